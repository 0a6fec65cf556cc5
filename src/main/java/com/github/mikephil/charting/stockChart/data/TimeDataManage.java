package com.github.mikephil.charting.stockChart.data;

/**
 * Data of an intraday time chart, which no screen has; it is the type the highlight listener
 * reports for that chart.
 */
public class TimeDataManage {
}
