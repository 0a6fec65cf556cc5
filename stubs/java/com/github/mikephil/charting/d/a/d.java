// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.d.a;

/** CandleDataProvider */
public interface d extends b {
    com.github.mikephil.charting.data.CandleData getCandleData();
}
