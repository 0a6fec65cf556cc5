/*
 * Holds the x and y coordinates of a circle's center, with a toString that prints both.
 */
package com.github.mikephil.charting.stockChart.model;

public class CirclePositionTime {
    public float centerX;
    public float centerY;

    @Override
    public String toString() {
        return "CirclePositionTime{" +
                "cx=" + centerX +
                ", cy=" + centerY +
                '}';
    }
}
