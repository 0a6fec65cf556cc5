/*
 * Binds CheckPhoneActivity's views to its fields and routes view events to its methods. Edits to
 * the phone field call onTextChanged. Taps on next, close, the region row, terms and privacy
 * policy go through debounced click listeners to the matching methods. The views that get
 * listeners are kept so unbind can detach them and null every bound field, and a second unbind
 * throws. Every lookup is required, so a layout missing one of these ids fails during binding.
 */
package com.obsarex.coinclub.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;

public class CheckPhoneActivity_ViewBinding implements Unbinder {
    private CheckPhoneActivity target;

    /**
     * These views are kept only so unbind can remove the listeners set on them.
     */
    private View phoneView;
    private TextWatcher phoneTextWatcher;
    private View nextView;
    private View closeView;
    private View regionsLayoutView;
    private View termsView;
    private View privacyView;

    @UiThread
    public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target) {
        // Binds against the window's decor view, so the activity's content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.areaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'areaCode'", TextView.class);
        // The view is looked up once and used for both the field and the text watcher. The
        // description names both for error messages.
        view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onTextChanged'");
        target.phone = Utils.castView(view, R.id.phone, "field 'phone'", EditText.class);
        phoneView = view;
        // Only onTextChanged forwards, so the activity sees every text change, including changes
        // made in code.
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        nextView = view;
        // Debounced, so a quick second tap is ignored rather than sending a second check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });

        // These views have no field on the activity; they are found only to attach a click
        // handler.
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });

        view = Utils.findRequiredView(source, R.id.regions_layout, "method 'regionCode'");
        regionsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.regionCode();
            }
        });

        view = Utils.findRequiredView(source, R.id.term_of_service, "method 'termsOfService'");
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.termsOfService();
            }
        });

        view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'privacyPolicy'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.privacyPolicy();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is cleared before anything else, so a repeated call reaches the exception
        // above.
        CheckPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The watcher must still be removed below. It would keep calling onTextChanged, which
        // reads the shadow and next fields that are nulled here.
        target.areaCode = null;
        target.phone = null;
        target.shadow = null;
        target.next = null;
        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;

        // Clearing each click listener drops the handlers that hold the activity.
        nextView.setOnClickListener(null);
        nextView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        regionsLayoutView.setOnClickListener(null);
        regionsLayoutView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
