/*
 * Draws line data sets onto a canvas and then marks the anchor point of the line. b builds segment
 * coordinates in the shared float buffer o, transforms them with trans.a, and draws them with the
 * shared paint j_2. When dataSet.Q() holds, b then calls drawHighlighted, which reads the anchor
 * point back from the transformed values left in o. It draws a dashed guide line, a value label,
 * and the point bitmap, then posts the point's position through EventBus.
 */
package com.github.mikephil.charting.stockChart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.d.a.g;
import com.github.mikephil.charting.d.b.f;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.f.j;
import com.github.mikephil.charting.g.h;
import com.github.mikephil.charting.g.l;
import com.github.mikephil.charting.g.m;
import com.github.mikephil.charting.stockChart.event.HighlightEvent;
import com.github.mikephil.charting.stockChart.model.CirclePositionTime;

public class StockHighlightRenderer extends j
{
	/**
	 * Stays null until setPointBitmap is called; a null bitmap skips the image but not the event
	 * post.
	 */
	private Bitmap pointBitmap;

	public StockHighlightRenderer(g chart, ChartAnimator animator, m viewPortHandler)
	{
		super(chart, animator, viewPortHandler);
	}

	/**
	 * The image drawn centred on the anchor point.
	 */
	public void setPointBitmap(Bitmap bitmap)
	{
		pointBitmap = bitmap;
	}

	public void drawHighlighted(Canvas c, f set, int shiftX)
	{
		// Dashes of 5 on and 5 off, starting at phase 1.
		DashPathEffect dashPathEffectDotted = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		Path path = new Path();
		// The pair at endIndex - 2 and endIndex - 1 is read as the x and y of the anchor point;
		// for a single-colour set with h_3.c = 9, endIndex is 40, so o[38] and o[39] are used.
		int endIndex = set.m().size() > 1 ? 4 : (h_3.c + 1) * 4;
		// The dashed line and the label are drawn only for sets whose H() is nonzero; the bitmap
		// and the event are always handled.
		if ((set.H() != 0))
		{
			path.moveTo(o[endIndex - 2], o[endIndex - 1]);
			path.lineTo(t.h(), o[endIndex - 1]);
			j_2.setPathEffect(dashPathEffectDotted);
			// b passes H() as shiftX, so the entry at index H() - 1 supplies the label value.
			Entry hightlightEntry = set.k(shiftX - 1);
			j_2.setTextSize(l.a(10f));
			String text = h.b(hightlightEntry.b(), set.E());

			int textWidth = l.a(j_2, text);
			int textHeight = l.b(j_2, text);

			// Right-aligns the label so that it ends at t.h(), with l.a(4f) of padding before the
			// text.
			float textX = t.h() - textWidth - l.a(4f);

			// the last point reaches into the label area: draw the label as a callout above or below it
			if (o[endIndex - 2] >= textX)
			{

				j_2.setStyle(Paint.Style.FILL);

				float textY;
				float screemMiddleY = (t.f() + t.n() / 2f);

				float xLabelX = o[endIndex - 2];
				float xLabelY = o[endIndex - 1];

				// Canvas y grows downward, so a point below the middle gets its box above it, with
				// a triangle pointing down at the point, and the reverse otherwise.
				if (xLabelY > screemMiddleY)
				{
					// draw value label
					c.drawRect(textX, xLabelY - l.a(22f), t.h(), xLabelY - l.a(6f), j_2);

					Path triangle = new Path();
					triangle.moveTo(xLabelX, xLabelY - l.a(3f));
					triangle.lineTo(xLabelX - l.a(3f), xLabelY - l.a(6f));
					triangle.lineTo(xLabelX + l.a(3f), xLabelY - l.a(6f));
					triangle.close();

					c.drawPath(triangle, j_2);

					// The box and triangle are filled in the series colour, so the text is
					// switched to white to stand out on it.
					j_2.setColor(Color.WHITE);
					textY = (xLabelY - l.a(10f));
				} else
				{
					// draw value label
					c.drawRect(textX, xLabelY + l.a(6f), t.h(), xLabelY + l.a(22f), j_2);

					Path triangle = new Path();
					triangle.moveTo(xLabelX, xLabelY + l.a(1f));
					triangle.lineTo(xLabelX - l.a(3f), xLabelY + l.a(6f));
					triangle.lineTo(xLabelX + l.a(3f), xLabelY + l.a(6f));
					triangle.close();

					c.drawPath(triangle, j_2);

					j_2.setColor(Color.WHITE);
					// The baseline is placed one text height lower because this label sits below
					// the point.
					textY = xLabelY + l.a(10f) + textHeight;
				}
				c.drawText(text, textX + l.a(2f), textY, j_2);

			} else
			{

				c.drawPath(path, j_2);
				j_2.setStyle(Paint.Style.FILL);
				// draw value label
				c.drawRect(textX, o[endIndex - 1] - l.a(8f), t.h(), o[endIndex - 1] + l.a(8f), j_2);
				j_2.setColor(Color.WHITE);
				c.drawText(text, textX + l.a(2f), o[endIndex - 1] + l.a(3f), j_2);
			}
		}
		if (pointBitmap != null)
			c.drawBitmap(pointBitmap, o[endIndex - 2] - pointBitmap.getWidth() / 2f, o[endIndex - 1] - pointBitmap.getHeight() / 2f, null);
		// Leaves the shared paint red; b sets the colour again before each of its own line draws.
		j_2.setColor(Color.RED);
		postHighlight(set, o[endIndex - 2], o[endIndex - 1]);
	}

	/**
	 * The first argument is stored as centerX and the second as centerY. The event type is
	 * set.F(), the same value that b compares with 5.
	 */
	public void postHighlight(f set, float posY, float posX)
	{
		CirclePositionTime circlePositionTime = new CirclePositionTime();
		circlePositionTime.centerX = posY;
		circlePositionTime.centerY = posX;
		HighlightEvent highlightEvent = new HighlightEvent(set.F());
		highlightEvent.highlight = circlePositionTime;
		org.greenrobot.eventbus.EventBus.getDefault().post(highlightEvent);
	}

	@Override
	protected void b(Canvas c, f dataSet)
	{

		int dataSetIndex = dataSet.H();
		boolean stepped = dataSet.h() ? true : false;

		// points per line segment
		int cnt = stepped ? 4 : 2;

		com.github.mikephil.charting.g.j trans = a.a(dataSet.D());

		float phaseY = i.a();

		j_2.setStyle(Paint.Style.STROKE);

		Canvas canvas = null;

		if (dataSet.e())
			canvas = this.e;
		else
			canvas = c;

		// Fills h_3; the loops below run from h_3.a to h_3.a + h_3.c inclusive.
		h_3.a(a, dataSet);
		if (dataSet.W() && dataSetIndex > 0)
		{
			a(c, dataSet, trans, h_3);
		}

		if (dataSet.m().size() > 1)
		{

			// Grows the buffer when it cannot hold one segment. For example, with cnt 2, a length
			// of 4 or less is replaced by 8 floats.
			if (o.length <= cnt * 2) o = new float[cnt * 4];

			for (int j = h_3.a; j <= h_3.c + h_3.a; j++)
			{

				Entry e = dataSet.k(j);

				if (e == null) continue;

				// x is offset by b, and y is scaled by the animator phase.
				o[0] = e.i() + b;
				o[1] = e.b() * phaseY;

				// Entries at or past h_3.b have no successor, so their segment collapses to a
				// single point.
				if (j < h_3.b)
				{

					e = dataSet.k(j + 1);

					if (e == null) break;

					if (stepped)
					{
						o[2] = e.i() + b;
						o[3] = o[1];
						o[4] = o[2];
						o[5] = o[3];
						o[6] = e.i() + b;
						o[7] = e.b() * phaseY;
					} else
					{
						o[2] = e.i() + b;
						o[3] = e.b() * phaseY;
					}
				} else
				{
					o[2] = o[0];
					o[3] = o[1];
				}

				// make sure the lines don't do shitty things outside
				// bounds
				trans.a(o);

				// break ends the loop for all later entries, while the continues below skip only
				// this segment.
				if (!t.h(o[0])) break;

				if (!t.g(o[2])) continue;

				if (!t.i(o[1]) && !t.j(o[3])) continue;

				j_2.setColor(dataSet.e(j));
				// cnt * 2 floats means one line for plain segments and two lines for stepped ones.
				canvas.drawLines(o, 0, cnt * 2, j_2);
			}

		} else
		{ // only one color per dataSet

			// Example: with cnt 2 and index 3, a buffer shorter than 12 floats is replaced by one
			// of 24.
			if (o.length < Math.max(cnt * dataSetIndex, cnt) * 2) o = new float[Math.max(cnt * dataSetIndex, cnt) * 4];

			Entry e1, e2;

			e1 = dataSet.k(h_3.a);

			if (e1 != null)
			{

				int j = h_3.a;

				int x = 0;

				for (int index = j; index <= h_3.c + h_3.a; index++)
				{

					// The previous entry starts each segment; index 0 pairs entry 0 with itself,
					// which gives a zero-length segment.
					e1 = dataSet.k(index == 0 ? 0 : (index - 1));

					e2 = dataSet.k(index);

					if (e1 == null || e2 == null) continue;

					o[x++] = e1.i() + b;
					o[x++] = e1.b() * phaseY;

					if (stepped)
					{
						o[x++] = e2.i() + b;
						o[x++] = e1.b() * phaseY;
						o[x++] = e2.i() + b;
						o[x++] = e1.b() * phaseY;
					}

					// For type 5, a previous index found in P() at a position above 0 ends the
					// segment at e1 instead of e2.
					if (dataSet.F() == 5)
					{
						if (dataSet.P().indexOfKey((index == 0 ? 0 : index - 1)) > 0)
						{
							o[x++] = e1.i() + b;
							o[x++] = e1.b() * phaseY;
						} else
						{
							o[x++] = e2.i() + b;
							o[x++] = e2.b() * phaseY;
						}
					} else
					{
						o[x++] = e2.i() + b;
						o[x++] = e2.b() * phaseY;
					}
				}

				if (x > 0)
				{

					trans.a(o);

					// Example: with h_3.c = 9 and cnt 2, 40 floats (10 segments) are drawn in the
					// set's single colour.
					int size = Math.max((h_3.c + 1) * cnt, cnt) * 2;

					j_2.setColor(dataSet.n());

					canvas.drawLines(o, 0, size, j_2);
				}
			}
		}

		if (dataSet.Q())
		{
			drawHighlighted(canvas, dataSet, dataSetIndex);
		}

		// Clears the dotted effect that drawHighlighted may set, so that later strokes with j_2
		// are solid.
		j_2.setPathEffect(null);
	}
}
