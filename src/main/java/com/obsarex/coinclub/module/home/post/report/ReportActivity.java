/*
 * Shows a fixed list of six report reasons for one post, with refresh, paging and network loading
 * turned off. The post id comes from the "post_id" extra and goes to ReportAdapter, which handles
 * choosing a reason and submitting it.
 */
package com.obsarex.coinclub.module.home.post.report;

import android.content.Context;
import android.content.Intent;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.R;
import com.obsarex.common.list.ListActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends ListActivity<String> {
    private String postId;

    public static void start(Context context, String postId) {
        final Intent it = new Intent(context, ReportActivity.class);
        it.putExtra("post_id", postId);
        context.startActivity(it);
    }

    @Override
    protected void config() {
        super.config();
        // postId must be set before bindAdapter runs, because bindAdapter passes it to
        // ReportAdapter.
        postId = getIntent().getStringExtra("post_id");
        titleContent = getString(R.string.report);
        enableRefresh = false;
        enableLoadMore = false;
        emptyResId = 0;
        errorResId = 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The order matters: ReportAdapter sends the chosen position plus one as the reason, so
        // reordering these lines changes what is reported.
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.illegal_activity));
        data.add(getString(R.string.porn_or_corn));
        data.add(getString(R.string.profanity));
        data.add(getString(R.string.ads));
        data.add(getString(R.string.repeat));
        data.add(getString(R.string.not_related));
        requestSuccess(data);
    }

    @Override
    protected BaseRecyclerAdapter<String> bindAdapter() {
        return new ReportAdapter(this, postId);
    }

    @Override
    protected void requestForPage(int nextPage) {

    }
}
