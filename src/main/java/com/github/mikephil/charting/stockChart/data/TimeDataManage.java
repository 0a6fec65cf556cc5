package com.github.mikephil.charting.stockChart.data;

/**
 * Data of the intraday time chart (TimeView). No screen fills it yet; it is the type the highlight
 * listener reports for that chart.
 */
public class TimeDataManage {
}
