// Stands in for MPAndroidChart (modified 3.0.x build, not served): called members only, nothing drawn.
package com.github.mikephil.charting.components;

public class ComponentBase {
    protected boolean enabled = true;

    /** isEnabled */
    public boolean a() {
        return enabled;
    }

    /** setEnabled */
    public void e(boolean enabled) {
        this.enabled = enabled;
    }
}
