// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.d.b.f;

/** LineData */
public class l extends ChartData<f> {
    public l(f... sets) {
        super(sets);
    }
}
