/*
 * Event that carries one public boolean flag, given when it is constructed.
 */
package com.obsarex.coinclub.event;

import com.obsarex.baselib.event.BaseEvent;

public class ToggleEvent extends BaseEvent {
    public boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
