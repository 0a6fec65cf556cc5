// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.d.a;

/** CombinedDataProvider */
public interface f extends a_2, c, d, g, h {
}
