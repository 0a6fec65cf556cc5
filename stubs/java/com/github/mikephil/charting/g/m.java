// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.g;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/** ViewPortHandler: the chart size, its content rect and the touch matrix. */
public class m {
    private final Matrix matrixTouch = new Matrix();
    private final RectF contentRect = new RectF();
    private float chartWidth, chartHeight;

    public void setChartDimens(float width, float height) {
        float left = b(), top = d(), right = c(), bottom = e();
        chartWidth = width;
        chartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
    }

    /** offsetLeft */
    public float b() {
        return contentRect.left;
    }

    /** offsetRight */
    public float c() {
        return chartWidth - contentRect.right;
    }

    /** offsetTop */
    public float d() {
        return contentRect.top;
    }

    /** offsetBottom */
    public float e() {
        return chartHeight - contentRect.bottom;
    }

    /** contentTop */
    public float f() {
        return contentRect.top;
    }

    /** contentLeft */
    public float g() {
        return contentRect.left;
    }

    /** contentRight */
    public float h() {
        return contentRect.right;
    }

    /** contentBottom */
    public float i() {
        return contentRect.bottom;
    }

    /** contentWidth */
    public float j() {
        return contentRect.width();
    }

    /** contentHeight */
    public float k() {
        return contentRect.height();
    }

    /** getChartHeight */
    public float n() {
        return chartHeight;
    }

    /** getMatrixTouch */
    public Matrix q() {
        return matrixTouch;
    }

    /** isInBounds */
    public boolean d(float x, float y) {
        return g(x) && h(x) && i(y) && j(y);
    }

    /** isInBoundsLeft */
    public boolean g(float x) {
        return contentRect.left <= x + 1;
    }

    /** isInBoundsRight */
    public boolean h(float x) {
        return contentRect.right >= (int) (x * 100f) / 100f - 1;
    }

    /** isInBoundsTop */
    public boolean i(float y) {
        return contentRect.top <= y;
    }

    /** isInBoundsBottom */
    public boolean j(float y) {
        return contentRect.bottom >= (int) (y * 100f) / 100f;
    }

    /** refresh: takes over the matrix and redraws the chart when asked */
    public Matrix a(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        if (invalidate) chart.invalidate();
        return matrixTouch;
    }
}
