/*
 * Binds PostDetailPagerActivity's input bar, tabs and pager views to its fields and attaches three
 * view callbacks. A text watcher calls onTextChanged, and click listeners call send and
 * addComment. The views that carry callbacks are also kept in private fields, so unbind can detach
 * exactly what was attached. A subclass binding calls this constructor first and this unbind last.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.widget.KeyboardLayout;

public class PostDetailPagerActivity_ViewBinding implements Unbinder {
    private PostDetailPagerActivity target;

    /**
     * These views are kept only so unbind can remove their listeners after the target's own fields
     * are nulled.
     */
    private View etView;
    private TextWatcher etTextWatcher;
    private View sendView;
    private View addCommentView;

    @UiThread
    public PostDetailPagerActivity_ViewBinding(PostDetailPagerActivity target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", KeyboardLayout.class);
        target.etLayout = Utils.findRequiredViewAsType(source, R.id.et_layout, "field 'etLayout'", ViewGroup.class);
        View view;
        // findRequiredView plus castView is used where the view also gets a listener. This keeps
        // the raw View alongside the typed field.
        view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onTextChanged'");
        target.et = Utils.castView(view, R.id.et, "field 'et'", EditText.class);
        etView = view;
        etTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged forwards to the activity. It fires on every edit, including
                // the activity's own setText and clear calls, which keeps the counter current.
                target.onTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(etTextWatcher);

        target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'send'");
        target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
        sendView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // main-thread message, so a quick double tap calls send once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });

        target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.add_comment, "field 'addComment' and method 'addComment'");
        target.addComment = Utils.castView(view, R.id.add_comment, "field 'addComment'", TextView.class);
        addCommentView = view;
        // Uses the same debouncing as send, so a double tap opens the input only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addComment();
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostDetailPagerActivity target = this.target;
        // A second call fails here. The target reference is dropped before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.etLayout = null;
        target.et = null;
        target.counter = null;
        target.tv_send = null;
        target.addLayout = null;
        target.addComment = null;
        target.tabLayout = null;
        target.viewPager = null;

        ((TextView) etView).removeTextChangedListener(etTextWatcher);
        etTextWatcher = null;
        etView = null;

        // Detaching the click listeners drops the captured target, so the views no longer call
        // into the unbound activity.
        sendView.setOnClickListener(null);
        sendView = null;
        addCommentView.setOnClickListener(null);
        addCommentView = null;
    }
}
