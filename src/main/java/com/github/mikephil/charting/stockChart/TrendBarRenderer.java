/*
 * Draws the bars of a trend bar set, giving each bar a colour and paint style by direction: one
 * pair for rising bars, another for falling or flat ones. Direction comes from the object each
 * entry returns from h(), read as a float where positive means rising. When that object is null,
 * direction comes from comparing the entry's b() value with the previous entry's. Optional shadows
 * are drawn behind the bars, and a border is stroked over each bar when the set's border width is
 * above zero.
 */
package com.github.mikephil.charting.stockChart;

import android.graphics.Canvas;

import com.github.mikephil.charting.g.j;
import com.github.mikephil.charting.g.l;
import com.github.mikephil.charting.g.m;

public class TrendBarRenderer extends com.github.mikephil.charting.f.b {

    // colour value meaning "no colour set"
    private static final int COLOR_NONE = 1122867;

    public TrendBarRenderer(com.github.mikephil.charting.d.a.a_2 chart, com.github.mikephil.charting.animation.a_2 animator, m viewPortHandler) {
        super(chart, animator, viewPortHandler);

    }


    @Override
    protected void a(Canvas c, com.github.mikephil.charting.d.b.a_2 dataSet, int index) {
        j trans = a.a(dataSet.D());

        e.setColor(dataSet.e());
        e.setStrokeWidth(l.a(dataSet.d()));

        // A border width of 0 means no border. The border paint is still set up above but is only
        // used when the width is positive.
        final boolean drawBorder = dataSet.d() > 0.f;

        final float phaseX = i.b();
        final float phaseY = i.a();

        // draw the bar shadow before the values
        if (a.e()) {
            d.setColor(dataSet.c());

            // Half the bar width, so each shadow spans from x minus this value to x plus this
            // value.
            float barWidth = a.getBarData().a() / 2f;

            // The shadow count follows the X phase: 30 entries at phaseX 0.5 give ceil(15)=15. The
            // min keeps the count within the entry count.
            int count = (int) Math.ceil((float) (dataSet.H()) * phaseX);
            count = Math.min(count, dataSet.H());

            for (int k = 0; k < count; k++) {
                int i = k;

                float x = dataSet.k(i).i() + f;

                g_3.left = x - barWidth;
                g_3.right = x + barWidth;

                trans.a(g_3);

                if (!t.g(g_3.right))
                    continue;

                // A break here ends the loop for all later entries, not only the current one.
                if (!t.h(g_3.left))
                    break;

                g_3.top = t.f();
                g_3.bottom = t.i();

                c.drawRect(g_3, d);
            }
        }

        // initialize the buffer
        com.github.mikephil.charting.a.b buffer = this.c[index];
        buffer.a(phaseX, phaseY);
        buffer.a(index);
        buffer.a(a.d(dataSet.D()));
        buffer.a(a.getBarData().a());
        buffer.a(dataSet);

        trans.a(buffer.b);

        // The buffer holds four floats per bar (left, top, right, bottom), so j / 4 is the entry
        // index. For example, j=8 is the third bar.
        for (int j = 0; j < buffer.b(); j += 4) {

            if (!t.g(buffer.b[j + 2]))
                continue;

            if (!t.h(buffer.b[j]))
                break;
            // Set the color for the currently drawn value.
            j_2.setColor(dataSet.e(j / 4));
            // When present, the attached object is unboxed as a Float, so any other type throws
            // ClassCastException.
            Object obj = dataSet.k(j / 4).h();

            // without attached data, colour by comparing with the previous bar
            if (obj == null) {
                // The first bar has no predecessor, so it takes the rising colour and style.
                if (j / 4 > 0) {
                    // For example, values 120 then 100 give -20, so the bar is drawn as falling.
                    // Equal values give 0 and also count as falling.
                    float compare = dataSet.k(j / 4).b() - (dataSet.k((j / 4) - 1).b());
                    if (compare > 0) {
                        // When g() or h() returns COLOR_NONE, the colour falls back to
                        // dataSet.e(j / 4).
                        j_2.setColor(dataSet.g() != COLOR_NONE ? dataSet.g()
                                : dataSet.e(j / 4));
                        j_2.setStyle(dataSet.i());
                    } else {
                        j_2.setColor(dataSet.h() == COLOR_NONE ?
                                dataSet.e(j / 4) : dataSet.h());
                        j_2.setStyle(dataSet.j());
                    }
                } else {
                    j_2.setColor(dataSet.g() != COLOR_NONE ? dataSet.g()
                                        : dataSet.e(j / 4));
                    j_2.setStyle(dataSet.i());
                }
            } else {
                if ((float) obj > 0f) {
                    j_2.setColor(dataSet.g() != COLOR_NONE ? dataSet.g()
                            : dataSet.e(j / 4));
                    j_2.setStyle(dataSet.i());
                } else if ((float) obj<=0f) {
                    j_2.setColor(dataSet.h() == COLOR_NONE ?
                            dataSet.e(j / 4) : dataSet.h());
                    j_2.setStyle(dataSet.j());
                }
            }

            //繪製矩形
            c.drawRect(
                    buffer.b[j],
                    buffer.b[j + 1],
                    buffer.b[j + 2],
                    buffer.b[j + 3],
                    j_2);

            // The border reuses the same rectangle, stroked over the filled bar.
            if (drawBorder) {
                c.drawRect(
                        buffer.b[j],
                        buffer.b[j + 1],
                        buffer.b[j + 2],
                        buffer.b[j + 3],
                        e);
            }
        }
    }
}
