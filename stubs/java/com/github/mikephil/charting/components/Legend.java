// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.components;

/**
 * Keeps only the placement settings; the library's Legend also holds the legend entries and the
 * sizes computed for drawing them.
 */
public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private boolean drawInside;

    public void a(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public void a(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public void a(LegendOrientation value) {
        orientation = value;
    }

    public void a(LegendDirection value) {
        direction = value;
    }

    /** setDrawInside */
    public void a(boolean value) {
        drawInside = value;
    }
}
