/*
 * Wraps one ActivityBean read-only; no member here assigns it.
 */
package com.obsarex.coinclub.model.activity;

public class ActivityData {
    private ActivityBean activity;

    public ActivityBean getActivity() {
        return activity;
    }
}
