// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.g;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Transformer: chart values to pixels (value matrix, then touch matrix, then offset) and back. */
public class j {
    private final Matrix matrixValueToPx = new Matrix();
    private final Matrix matrixOffset = new Matrix();
    private final m viewPortHandler;

    public j(m viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Maps [xMin, xMin + deltaX] x [yMin, yMin + deltaY] onto the content rect. */
    public void prepareMatrixValuePx(float xMin, float deltaX, float deltaY, float yMin) {
        float scaleX = viewPortHandler.j() / (deltaX == 0 ? 1 : deltaX);
        float scaleY = viewPortHandler.k() / (deltaY == 0 ? 1 : deltaY);
        matrixValueToPx.reset();
        matrixValueToPx.postTranslate(-xMin, -yMin);
        matrixValueToPx.postScale(scaleX, -scaleY);
    }

    /** Moves the origin to the content rect's bottom left (top left when inverted). */
    public void prepareMatrixOffset(boolean inverted) {
        matrixOffset.reset();
        if (!inverted) {
            matrixOffset.postTranslate(viewPortHandler.g(), viewPortHandler.i());
        } else {
            matrixOffset.setTranslate(viewPortHandler.g(), -viewPortHandler.f());
            matrixOffset.postScale(1f, -1f);
        }
    }

    private Matrix valueToPixel() {
        Matrix matrix = new Matrix(matrixValueToPx);
        matrix.postConcat(viewPortHandler.q());
        matrix.postConcat(matrixOffset);
        return matrix;
    }

    /** pointValuesToPixel */
    public void a(float[] pts) {
        valueToPixel().mapPoints(pts);
    }

    /** rectValueToPixel */
    public void a(RectF r) {
        valueToPixel().mapRect(r);
    }

    /** pixelsToValue */
    public void b(float[] pixels) {
        Matrix inverse = new Matrix();
        valueToPixel().invert(inverse);
        inverse.mapPoints(pixels);
    }
}
