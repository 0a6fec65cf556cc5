/*
 * Opens a screen for one exchange, identified by its slug. start puts the slug into the intent and
 * config reads it back. onCreate then uses it as the title and passes it to a new
 * CommonExchangesFragment through that fragment's arguments.
 */
package com.obsarex.coinclub.module.market.exchanges.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.R;

public class CommonExchangesActivity extends BaseActivity {
    private String slug;

    /**
     * The slug travels under the key "slug" here, in config and in the fragment's Bundle. If the
     * key is renamed in only one place, the reader gets null.
     */
    public static void start(Context context, String slug) {
        Intent intent = new Intent(context, CommonExchangesActivity.class);
        intent.putExtra("slug", slug);
        context.startActivity(intent);
    }

    @Override
    protected void config() {
        super.config();
        slug = getIntent().getStringExtra("slug");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_fragment_container_with_toolbar;
    }

    @Override
    protected void onCreate() {
        setTitle(slug);

        CommonExchangesFragment fragment = new CommonExchangesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .show(fragment)
                .commit();
    }
}
