/*
 * News tab of the token detail screen. It is a BriefFragment whose pages are loaded from the news
 * service for the community id in its arguments. Results go to onNewsListLoaded and failures to
 * onListError.
 */
package com.obsarex.coinclub.module.topic.token;

import android.os.Bundle;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.NewsApi;
import com.obsarex.coinclub.module.brief.BriefFragment;

public class TokenNewsFragment extends BriefFragment {

    private String communityId;


    @Override
    protected void config() {
        super.config();
        Bundle bundle = getArguments();
        // Without arguments, communityId stays null and is sent as null with every page request.
        if (bundle != null) {
            communityId = bundle.getString("community_id");
        }
        errorResId = 0;
    }

    @Override
    protected void requestForPage(int page) {
        addDisposable(
                ServiceFactory.create(NewsApi.class).getTopicNewsList(
                        MyApplication.getUserInfo().getUserId(),
                        communityId, page)
                        .compose(RxTransformers.networkTransformer())
                        .subscribe(list -> onNewsListLoaded(list), this::onListError)
        );
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_list;
    }

}
