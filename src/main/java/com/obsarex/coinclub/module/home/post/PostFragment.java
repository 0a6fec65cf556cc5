/*
 * Shows one post feed whose type comes from the fragment arguments and pages through recommended
 * posts of that type. config reads the type, and requestForPage fetches each page and hands its
 * posts to requestSuccess. onCustomBind wraps the list adapter with native ads only for types 2
 * and 3, and onPostClick logs an analytics event for types 2 and 3.
 */
package com.obsarex.coinclub.module.home.post;

import android.os.Bundle;
import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.Logger;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.ads.NativeAdAdapter;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.coinclub.model.home.post.PostList;
import com.umeng.analytics.MobclickAgent;

public class PostFragment extends CommonPostFragment {


    /**
     * Stays 1 when there are no arguments. If arguments exist but lack "post_type", Bundle.getInt
     * gives 0, which gets no ads and no click event.
     */
    private int postType = 1;


    @Override
    protected void config() {
        super.config();
        Bundle bundle = getArguments();
        if (bundle != null) {
            postType = bundle.getInt("post_type");
        }
        adapterDeferred = false;
    }


    @Override
    protected void requestForPage(int pageNum) {

        addDisposable(ServiceFactory.create2(PostApi.class)
                .getRecommendPosts(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), postType, pageNum)
                .compose(RxTransformers.<PostList>networkTransformer())
                .subscribe((final PostList postList) -> {
                    handlePostList(postList);
                }, v -> onListError(v)));
    }

    private void handlePostList(PostList postList) {
        requestSuccess(postList.getPosts());
    }

    @Override
    protected void onCustomBind() {
        if (getActivity() == null) {
            return;
        }
        String id;

        // Type 1 and any other type keep the plain adapter with no ad wrapper.
        if(postType == 2){
            id = "YOUR_PLACEMENT_ID_LATEST";
        } else if(postType == 3){
            id = "YOUR_PLACEMENT_ID_MEDIA";
        } else {
            return;
        }

        // Requests up to 5 native ads for the chosen placement id, then wraps the post adapter
        // with them below.
        NativeAdsManager mNativeAdScrollView = new NativeAdsManager(getActivity(), id, 5);

        mNativeAdScrollView.loadAds();
        mNativeAdScrollView.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Logger.debug("native ad load");
            }

            @Override
            public void onAdError(AdError inAdError) {
                Logger.debug("native ad error =" + inAdError.getErrorMessage());

            }
        });

        NativeAdAdapter ad = new NativeAdAdapter(getActivity(), mNativeAdScrollView, adapter);
        swipeRecyclerView.setAdapter(ad);
    }

    @Override
    public void onPostClick(View view, int position, Post post) {
        super.onPostClick(view, position, post);

        // Type 1 returns after the shared click handling without logging; types 2 and 3 log their
        // own events.
        switch (postType) {
            case 1:
                return;
            case 2:
                MobclickAgent.onEvent(getActivity(), "content_latest_detail");
                break;
            case 3:
                MobclickAgent.onEvent(getActivity(), "content_media_play");
                break;
            default:
                break;
        }


    }

    @Override
    public void onItemClick(View view, int position, Object viewData) {
        onPostClick(view, position, (Post) viewData);
    }
}
