/*
 * Shows one topic: a header with a banner, a title, a post count and a description, followed by
 * the topic's posts. For page 1 it fetches the topic detail. showTopicData then colours the header
 * and status bar and fetches post page 1 itself. Later pages fetch posts directly. The toolbar
 * title stays empty until the list is scrolled past the header. The publish icon opens a bottom
 * dialog, with a blur effect when the host supports it.
 */
package com.obsarex.coinclub.module.topic.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.TopicApi;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.model.topic.Topic;
import com.obsarex.coinclub.model.topic.TopicData;
import com.obsarex.coinclub.module.home.post.CommonPostFragment;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.home.publish.PublishImageActivity;
import com.obsarex.coinclub.module.home.publish.PublishLinkActivity;
import com.obsarex.common.blurring.BlurringActivity;
import com.obsarex.common.dialog.DialogHelper;
import com.obsarex.common.dialog2.ThemedLayoutDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class TopicDetailFragment extends CommonPostFragment {

    private String communityId;
    private String communityTitle;

    private View headerView;
    private ImageView bannerView;
    private TextView titleView;
    private TextView postCountView;
    private TextView descriptionView;
    /**
     * This is the sum of every vertical scroll delta since the views were created, in pixels.
     */
    private int scrollOffset;

    @Override
    protected void config() {
        super.config();
        Bundle args = getArguments();
        // With no arguments, communityId stays null and that null is sent to the API.
        if (args != null) {
            communityId = args.getString("community_id");
            communityTitle = args.getString("community");
        }
        showBackIcon = true;
        backResId = R.drawable.ic_back_white;
        showToolBarBottomLine = false;
        // This must equal the number of header views added in initViews, which is one.
        this.headerViewsSize = 1;
        showRightIcon = true;
        rightIconResId = R.drawable.ic_publish_white;
    }

    @Override
    protected void requestForPage(int pageIndex) {
        // Both branches use one subscribe call, so the types are left open and each onNext casts
        // to the type its request returns.
        Observable<?> observable;
        Consumer<Object> onNext;
        Consumer<Throwable> onError;
        // Page 1 loads the topic detail rather than posts. Post page 1 is requested afterwards
        // from showTopicData.
        if (pageIndex == 1) {
            observable = ServiceFactory.create(TopicApi.class)
                    .getTopicDetail(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), communityId)
                    .compose(RxTransformers.networkTransformer());
            onNext = data -> showTopicData((TopicData) data);
            onError = this::onError;
        } else {
            observable = ServiceFactory.create(TopicApi.class)
                    .getTopicPostList(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), communityId, pageIndex)
                    .compose(RxTransformers.networkTransformer());
            onNext = data -> showPosts((PostList) data);
            // Post pages report errors through onListError, while the detail request uses onError.
            onError = this::onListError;
        }
        addDisposable(observable.subscribe(onNext, onError));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_list_with_toolbar_for_blurring;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The header is inflated without a parent, then added to the list and searched for its
        // child views.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.topic_detail_header, null);
        swipeRecyclerView.addHeaderView(headerView);
        bannerView = headerView.findViewById(R.id.icon);
        titleView = headerView.findViewById(R.id.title);
        postCountView = headerView.findViewById(R.id.post_count);
        descriptionView = headerView.findViewById(R.id.content);
        swipeRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down 300 and then up 100 gives an offset of 200. With a 250-pixel
                // header the title stays empty, and it appears once the offset goes above 250.
                scrollOffset += dy;
                if (scrollOffset > headerView.getHeight()) {
                    setTitle(communityTitle);
                } else {
                    setTitle("");
                }
            }
        });
    }

    @Override
    protected void onRightIconClick(View view) {
        // If checkLogin returns false, no dialog is shown.
        if (!MyApplication.checkLogin()) {
            return;
        }
        ThemedLayoutDialog publishDialog;
        // The blur is turned on only when the host is a BlurringActivity, and the dismiss listener
        // turns it off under the same check.
        if (getActivity() instanceof BlurringActivity) {
            ((BlurringActivity)getActivity()).onBlurShown();
        }
        publishDialog = DialogHelper.showBottomDialog(getActivity(), R.layout.dialog_publish);
        publishDialog.findViewById(R.id.publish_link).setOnClickListener(this);
        publishDialog.findViewById(R.id.publish_image).setOnClickListener(this);
        publishDialog.findViewById(R.id.publish_blog).setOnClickListener(this);
        publishDialog.findViewById(R.id.publish_close).setOnClickListener(this);
        publishDialog.setOnDismissListener(dialog1 -> {
            if (getActivity() instanceof BlurringActivity) {
                ((BlurringActivity)getActivity()).hideBlurring();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // publish_blog has no break, so after opening the blog post it continues into
        // publish_close and the dialog is dismissed there.
        switch (v.getId()) {
            case R.id.publish_image:
                DialogHelper.dismissDialog();
                if (getActivity() != null) {
                    PublishImageActivity.launch(getActivity());
                }
                break;
            case R.id.publish_link:
                DialogHelper.dismissDialog();
                if (getActivity() != null) {
                    PublishLinkActivity.launch(getActivity());
                }
                break;
            case R.id.publish_blog:
                if (getActivity() != null && MyApplication.getAppConfig() != null) {
                    PostDetailActivity.startPostDetail(getActivity(), MyApplication.getAppConfig().getBlogPostId());
                }
            case R.id.publish_close:
                DialogHelper.dismissDialog();
                break;
        }
    }

    private void showPosts(PostList response) {
        requestSuccess(response.getPosts());
    }

    /**
     * Runs after the detail request succeeds. It fills the header and then requests post page 1,
     * which requestForPage never does.
     */
    private void showTopicData(TopicData response) {
        Topic topic = response.getTopic();
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" strings and throws
        // IllegalArgumentException for any other form.
        int topicColor = Color.parseColor(topic.getColor());
        changeStatusBarColor2(topicColor);
        headerView.setBackgroundColor(topicColor);
        ImageLoader.loadSquarePicture(getActivity(), bannerView, topic.getBanner());
        titleView.setText(topic.getTitle());
        // The post_count string resource is used as a format pattern, with the reference count as
        // its only argument.
        postCountView.setText(String.format(getString(R.string.post_count), topic.getReferenceCount()));
        descriptionView.setText(topic.getDescription());
        // get topic posts
        addDisposable(ServiceFactory.create(TopicApi.class).getTopicPostList(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), communityId, 1)
                .compose(RxTransformers.networkTransformer())
                .subscribe(response1 -> showPosts(response1), this::onListError));
    }

}
