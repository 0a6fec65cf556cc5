/*
 * Full-screen host for the post search screen. onCreate places a fresh SearchFragment in the
 * shared fragment container. The fragment hands its search box back through setSearchInput, so the
 * back button can hide the keyboard before the activity finishes.
 */
package com.obsarex.coinclub.module.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obsarex.baselib.util.InputUtils;
import com.obsarex.coinclub.R;
import com.obsarex.common.fullscreen.FullScreenActivity;

public class SearchActivity extends FullScreenActivity {

    EditText searchInput;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int fullScreenContentLayoutId() {
        return R.layout.common_fragment_container;
    }

    /**
     * Called by SearchFragment.initViews; until then searchInput is null.
     */
    public void setSearchInput(EditText searchInput) {
        this.searchInput = searchInput;
    }

    @Override
    protected void onBackClick(View view) {
        InputUtils.hideKeyboard(searchInput);
        finish();
    }

    @Override
    protected void onCreate() {
        // The fragment gets empty arguments, because it takes its keyword from the search box
        // rather than from arguments.
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(new Bundle());
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .show(fragment)
                .commit();
    }
}
