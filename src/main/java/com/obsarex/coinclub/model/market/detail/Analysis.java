/*
 * Holds one labelled row for display: a name, a text value, an int color and a flag that marks the
 * row as a title. It is a plain mutable holder, and nothing ties the four values to each other.
 */
package com.obsarex.coinclub.model.market.detail;

public class Analysis {
    private int color;
    private String name;
    private String value;
    private boolean isTitle;

    /**
     * Leaves isTitle at its default false, so rows built this way are ordinary rows unless
     * setTitle(true) is called later.
     */
    public Analysis(int color, String name, String value) {
        this.color = color;
        this.name = name;
        this.value = value;
    }

    public Analysis(int color, String name, String value, boolean isTitle) {
        this.color = color;
        this.name = name;
        this.value = value;
        this.isTitle = isTitle;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
