// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.d.a;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.g.j;

/** BarLineScatterCandleBubbleDataProvider */
public interface b {
    /** getTransformer */
    j a(YAxis.AxisDependency axis);

    /** isInverted */
    boolean d(YAxis.AxisDependency axis);
}
