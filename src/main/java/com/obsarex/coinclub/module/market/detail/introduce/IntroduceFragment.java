/*
 * Shows one token's introduction: a header holding the description text, above the
 * IntroduceAdapter list. Data is pushed in from outside through showTokenInfo, which fills the
 * header and hands a one-item list to the list machinery. config turns off automatic refresh and
 * load-more, and page requests do nothing.
 */
package com.obsarex.coinclub.module.market.detail.introduce;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.model.market.detail.Introduce;
import com.obsarex.coinclub.model.market.detail.IntroduceData;
import com.obsarex.common.list.ListFragment;

import java.util.ArrayList;
import java.util.List;

public class IntroduceFragment extends ListFragment<Introduce> {
    private String tokenId;
    private String tokenSymbol;

    private View headerView;
    private TextView descriptionView;

    public void showTokenInfo(IntroduceData info) {
        // A null argument or missing token info is ignored and leaves the screen as it was.
        if (info != null && info.getTokenInfo() != null) {
            // The description view is hidden when the text is null or empty, rather than showing a
            // blank block.
            if (!TextUtils.isEmpty(info.getTokenInfo().getDescription())) {
                descriptionView.setText(info.getTokenInfo().getDescription());
                descriptionView.setVisibility(View.VISIBLE);
            } else {
                descriptionView.setVisibility(View.GONE);
            }
            // The adapter reads only the first item, so a one-element list is enough.
            List<Introduce> datas = new ArrayList<>();
            datas.add(info.getTokenInfo());
            requestSuccess(datas);
        }
    }

    @Override
    protected void config() {
        super.config();
        Bundle arguments = getArguments();
        if (arguments != null) {
            tokenId = arguments.getString("token_id");
            tokenSymbol = arguments.getString("token_symbol");
        }
        autoRefresh = false;
        enableLoadMore = false;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        headerView = View.inflate(getActivity(), R.layout.market_detail_introduce_header, null);
        swipeRecyclerView.addHeaderView(headerView);
        // showTokenInfo writes to descriptionView, so it must not be called before initViews has
        // run.
        descriptionView = (TextView) headerView.findViewById(R.id.intro);
    }

    @Override
    protected BaseRecyclerAdapter<Introduce> bindAdapter() {
        return new IntroduceAdapter(getActivity());
    }

    @Override
    protected void requestForPage(int page) {

    }
}
