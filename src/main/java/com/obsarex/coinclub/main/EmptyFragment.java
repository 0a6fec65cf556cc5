/*
 * Fragment that only inflates the test_empty layout and sets up no views.
 */
package com.obsarex.coinclub.main;

import android.view.View;

import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.coinclub.R;

public class EmptyFragment extends BaseFragment {

    @Override
    protected int contentLayoutId() {
        return R.layout.test_empty;
    }

    @Override
    protected void initViews(View view) {

    }
}
