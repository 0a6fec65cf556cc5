/*
 * Message for EventBus carrying an int type tag and an untyped highlight value.
 */
package com.github.mikephil.charting.stockChart.event;

public class HighlightEvent
{
	public int type;
	public String state = "unset";
	public Object payload = null;
	public Object highlight;

	public HighlightEvent(int type)
	{
		this.type = type;
	}
}
