/*
 * Draws x-axis labels and vertical grid lines only at the keys of the StockXAxis label map. Each
 * key is converted to pixels in place by b.a before drawing. Labels are optionally shifted for
 * centring, clamped inside the viewport, and nudged inward at the ends. Both drawing methods
 * expect setLabels to have been called; a null map throws NullPointerException at size().
 */
package com.github.mikephil.charting.stockChart;

import android.graphics.Canvas;

import com.github.mikephil.charting.f.q;
import com.github.mikephil.charting.g.g;
import com.github.mikephil.charting.g.j;
import com.github.mikephil.charting.g.l;
import com.github.mikephil.charting.g.m;

public class StockXAxisRenderer extends q
{

	protected StockXAxis xAxis;
	private final com.github.mikephil.charting.charts.BarLineChartBase chart;

	public StockXAxisRenderer(m viewPortHandler, StockXAxis xAxis,
	                          j trans, com.github.mikephil.charting.charts.BarLineChartBase chart)
	{
		super(viewPortHandler, xAxis, trans);
		this.xAxis = xAxis;
		this.chart = chart;
	}

	@Override
	protected void a(Canvas c, float y, g anchor)
	{
		float[] position1 = new float[]{0, 0};
		int count = xAxis.getLabels().size();
		for (int i = 0; i < count; i++)
		{
			int label = xAxis.getLabels().keyAt(i);
			if (xAxis.c() && count > 1)
			{
				// Centring adds half the average key spacing, computed in float: a last key of
				// 240 with count 5 gives 60, then 30. A single label is not shifted.
				position1[0] = label + xAxis.getLabels().keyAt(count - 1) / (float) (count - 1) / 2.0f;
			} else
			{
				position1[0] = label;
			}

			// Converts position1 in place from a chart value to a screen x.
			b.a(position1);
			int xLabelWidth = l.a(d_3, xAxis.getLabels().valueAt(i))/2;
			String text = xAxis.getLabels().valueAt(i);
			// keep the label inside the viewport
			if (position1[0] + xLabelWidth > chart.getViewPortHandler().h()) {
				position1[0] = chart.getViewPortHandler().h() - xLabelWidth;
			} else if (position1[0] - xLabelWidth < chart.getViewPortHandler().g()) {
				position1[0] = chart.getViewPortHandler().g() + xLabelWidth;
			}

			// first draw
			if (i == 0)
				position1[0] += l.a(4);
			else if (i == count - 1)
				position1[0] -= l.a(4);
			c.drawText(text, position1[0], y + l.b(chart.getViewPortHandler().e()), d_3);
		}
	}

	/**
	 * Draw grid line
	 */
	@Override
	public void c(Canvas canvas)
	{
		// Grid lines are drawn only when both a() and A() hold.
		if (!xAxis.a()) return;

		if (!xAxis.A()) return;

		float[] position = new float[]{0, 0};

		// set grid color
		c.setColor(xAxis.d());
		c.setStrokeWidth(xAxis.f());
		c.setPathEffect(xAxis.q());

		int maxIndex = 0;
		int length = xAxis.getLabels().size();
		// The last key gets no grid line unless chart.n() holds; an empty map gives -1, and the
		// loop is skipped.
		maxIndex = chart.n() ? length : length - 1;
		for (int i = 0; i < maxIndex; i++)
		{
			position[0] = xAxis.getLabels().keyAt(i);
			b.a(position);
			canvas.drawLine(position[0], t.d(), position[0], t.i(), c);
		}
	}

}
