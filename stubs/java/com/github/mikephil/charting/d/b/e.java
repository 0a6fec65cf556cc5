// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.d.b;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** IDataSet */
public interface e {
    /** getEntryCount */
    int H();

    /** getEntryForIndex */
    Entry k(int index);

    /** getEntryIndex */
    int f(Entry e);

    /** getAxisDependency */
    YAxis.AxisDependency D();

    /** getColor(index) */
    int e(int index);

    /** getColor */
    int n();

    /** getColors */
    List<Integer> m();

    /** getPrecision */
    int E();

    /** getTimeDayType */
    int F();
}
