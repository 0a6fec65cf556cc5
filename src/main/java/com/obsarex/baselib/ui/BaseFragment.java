/*
 * Fragment counterpart of BaseActivity: onCreateView inflates contentLayoutId(), runs config(),
 * binds views, sets up the toolbar from the protected fields, and then calls initViews. When the
 * host is a BaseActivity, the fragment's toolbar becomes the activity's action bar and the
 * activity styles the fragment's status_bar_view. Progress and status-bar color requests are also
 * forwarded to that activity. A back click goes to the activity's onBackPressed. Disposables added
 * with addDisposable are disposed in onDestroy.
 */
package com.obsarex.baselib.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.R;
import com.obsarex.baselib.config.AppConfig;
import com.obsarex.baselib.ui2.RippleHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    private Set<Disposable> disposables;
    private View rootView;
    private TextView toolbarTitle;
    private TextView rightText;

    /**
     * Unlike BaseActivity, the back icon is hidden by default.
     */
    protected boolean showBackIcon = false;
    protected boolean showRightIcon = false;
    protected boolean showRightText = false;
    protected boolean showToolBarBottomLine = true;
    protected String titleContent = "";
    protected String rightContent = "";
    protected int backResId = 0;
    protected int rightIconResId = 0;
    protected int titleTextColorResId = 0;
    protected int rightTextColorResId = 0;
    /**
     * Becomes true on the first onResume; this class never resets it.
     */
    protected boolean resumed;
    /**
     * Called last in onCreateView with the same inflated root.
     */
    protected abstract void initViews(View rootView);
    /**
     * A value of 0 or less skips inflation and returns the superclass view.
     */
    protected abstract int contentLayoutId();

    protected void config() {

    }

    public void request() {

    }

    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Local root; the rootView field is set only when inflation succeeds.
        View rootView = null;
        if (contentLayoutId() > 0) {
            rootView = inflater.inflate(contentLayoutId(), container, false);
        }
        if (rootView != null) {
            // Unlike in BaseActivity, config() runs after the view has been inflated but before
            // binding and toolbar setup.
            config();
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            initToolbar(rootView);
            initViews(rootView);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initToolbar(View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        // The toolbar is wired only when the host is a BaseActivity; otherwise only the title and
        // buttons below are configured.
        if (toolbar != null && getActivity() instanceof BaseActivity) {
            final BaseActivity activity = ((BaseActivity)getActivity());
            if (activity != null) {
                // Needed so the fragment receives options-menu callbacks for its toolbar.
                setHasOptionsMenu(true);
                activity.setSupportActionBar(toolbar);
                toolbar.setOnMenuItemClickListener(menuItem -> {
                            onMenuItemClick(menuItem);
                            return true;
                        }
                );

                // Uses the activity's statusBarType and color resource, not fields of this
                // fragment.
                activity.configStatusBar(rootView.findViewById(R.id.status_bar_view));
            }


        }


        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            toolbarTitle.setText(titleContent);
            if (titleTextColorResId > 0) {
                toolbarTitle.setTextColor(getResources().getColor(titleTextColorResId));
            }
        }

        ImageView back = rootView.findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(this);
            rippleViewBorderLess(back);
            if (showBackIcon) {
                back.setVisibility(View.VISIBLE);
            } else {
                back.setVisibility(View.INVISIBLE);
            }
            if (backResId > 0) {
                back.setImageResource(backResId);
            }
        }

        toolbarTitle = rootView.findViewById(R.id.toolbar_title);

        ImageView rightIcon = rootView.findViewById(R.id.right_icon);
        if (rightIcon != null) {
            rightIcon.setOnClickListener(this);
            rippleViewBorderLess(rightIcon);
            if (showRightIcon) {
                rightIcon.setVisibility(View.VISIBLE);
            } else {
                rightIcon.setVisibility(View.INVISIBLE);
            }
            if (rightIconResId > 0) {
                rightIcon.setImageResource(rightIconResId);
            }
        }

        rightText = rootView.findViewById(R.id.right_text);
        if (rightText != null) {
            rightText.setText(rightContent);
            rightText.setOnClickListener(this);
            rippleViewBorderLess(rightText);
            if (showRightText) {
                rightText.setVisibility(View.VISIBLE);
            } else {
                rightText.setVisibility(View.INVISIBLE);
            }
            if (rightTextColorResId > 0) {
                rightText.setTextColor(getResources().getColor(rightTextColorResId));
            }
        }

        View bottom = rootView.findViewById(R.id.toolbar_bottom_line);
        if (bottom != null) {
            if (showToolBarBottomLine) {
                bottom.setVisibility(View.VISIBLE);
            } else {
                bottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Disposes each registered disposable, skipping null entries.
        super.onDestroy();
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }

    }

    /**
     * Does nothing if the layout has no toolbar_title.
     */
    protected void setTitle(String str) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(str);
        }
    }

    protected void onMenuItemClick(MenuItem menuItem) {

    }

    protected void onRightIconClick(View view) {

    }

    protected void onRightTextClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new HashSet<>();
        }
        disposables.add(disposable);
    }

    public void onError(Throwable e) {
        // Hides progress on the host activity, then prints the stack trace only in debug builds.
        hideProgress2();
        if (AppConfig.debugEnabled && e != null) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    protected void rippleViewBorderLess(View view) {
        RippleHelper.setRippleBackground(getActivity(), view);
    }

    @Override
    public void onClick(View v) {
        // The back view goes to the host's onBackPressed; for a BaseActivity that ends in
        // onBackClick.
        if (v.getId() == R.id.back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (v.getId() == R.id.right_icon) {
            onRightIconClick(v);
        } else if (v.getId() == R.id.right_text) {
            onRightTextClick(v);
        }
    }

    /**
     * Does nothing when the host is not a BaseActivity.
     */
    protected void showProgress2(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showProgress(message);
        }
    }

    protected void hideProgress2() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).hideProgress();
        }
    }

    /**
     * Colors this fragment's status_bar_view; does nothing until onCreateView has produced a root.
     */
    protected void changeStatusBarColor2(int statusBarColor) {
        if (getActivity() instanceof BaseActivity && rootView != null) {
            ((BaseActivity)getActivity()).changeStatusBarColor(statusBarColor, rootView.findViewById(R.id.status_bar_view));
        }
    }

}
