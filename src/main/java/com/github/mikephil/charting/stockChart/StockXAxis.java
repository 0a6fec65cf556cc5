/*
 * Extends XAxis with a sparse map from integer x values to label text; StockXAxisRenderer reads it
 * to place labels and grid lines.
 */
package com.github.mikephil.charting.stockChart;

import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;

public class StockXAxis extends XAxis
{
	private SparseArray<String> labels;

	public SparseArray<String> getLabels()
	{
		return labels;
	}

	public void setLabels(SparseArray<String> labels)
	{
		this.labels = labels;
	}
}
