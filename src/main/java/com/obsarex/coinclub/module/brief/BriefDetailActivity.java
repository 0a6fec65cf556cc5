/*
 * Shows one brief news item fetched by id and lets the user vote it up or down, open its link, or
 * share it. config reads the id from the intent, onCreate calls request, and the reply is stored
 * in news and drawn by bindNews. Each of the four click handlers returns early while news is still
 * null. A vote is sent only when the item has no side yet, and on success the local copy is
 * updated and redrawn without fetching again.
 */
package com.obsarex.coinclub.module.brief;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.NewsApi;
import com.obsarex.coinclub.dialog.ShareMenu;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.home.news.News;
import com.obsarex.coinclub.model.home.post.PostTopic;
import com.obsarex.coinclub.model.news.NewsData;
import com.obsarex.coinclub.model.news.NewsLike;
import com.obsarex.common.blurring.BlurringActivity;
import com.obsarex.common.web.BrowserActivity;
import com.obsarex.ui.TopicChipHelper;
import com.obsarex.widget.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import io.reactivex.functions.Consumer;

public class BriefDetailActivity extends BlurringActivity {

    /**
     * The item id comes from the start intent; news stays null until the detail reply arrives.
     */
    private String newsId;
    private News news;

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.linkLayout)
    ViewGroup linkLayout;
    @BindView(R.id.link_iv)
    ImageView linkIcon;
    @BindView(R.id.link)
    TextView link;
    @BindView(R.id.flowLayout)
    FlowLayout topic;
    @BindView(R.id.upLayout)
    ViewGroup upLayout;
    @BindView(R.id.upIcon)
    ImageView upIcon;
    @BindView(R.id.upText)
    TextView upText;
    @BindView(R.id.downLayout)
    ViewGroup downLayout;
    @BindView(R.id.downIcon)
    ImageView downIcon;
    @BindView(R.id.downText)
    TextView downText;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when started from a non-Activity context, which has no task to
     * join.
     */
    public static void start(Context context, String newsId) {
        Intent intent = new Intent(context, BriefDetailActivity.class);
        intent.putExtra("newsId", newsId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sets every view from the given item, writing each check's state in both arms, so calling it
     * again after a vote leaves no stale state. Unlike the list row, the link row here is keyed on
     * getLinkUrl, and content uses a single view.
     */
    private void bindNews(News news) {
        time.setText(FormatUtils.formatRelativeTime(news.getCtime()));
        if (!TextUtils.isEmpty(news.getTitle())) {
            title.setText(news.getTitle());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(news.getContent())) {
            content.setText(news.getContent());
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(news.getLinkUrl())) {
            link.setText(news.getLinkUrl());
            linkLayout.setVisibility(View.VISIBLE);
        } else {
            linkLayout.setVisibility(View.GONE);
        }
        List<PostTopic> label = news.getTopicList();
        if (label != null && label.size() > 0) {
            topic.setVisibility(View.VISIBLE);
            TopicChipHelper.addPostTopicChips(this, topic, label);
        } else {
            topic.setVisibility(View.GONE);
        }
        // onSide 1 selects the up views, 2 the down views, and any other value neither.
        if (news.getOnSide() == 1) {
            upLayout.setSelected(true);
            upIcon.setSelected(true);
            upText.setSelected(true);
            downLayout.setSelected(false);
            downIcon.setSelected(false);
            downText.setSelected(false);
        } else if (news.getOnSide() == 2) {
            upLayout.setSelected(false);
            upIcon.setSelected(false);
            upText.setSelected(false);
            downLayout.setSelected(true);
            downIcon.setSelected(true);
            downText.setSelected(true);
        } else {
            upLayout.setSelected(false);
            upIcon.setSelected(false);
            upText.setSelected(false);
            downLayout.setSelected(false);
            downIcon.setSelected(false);
            downText.setSelected(false);
        }
        upText.setText(String.valueOf(news.getWinCount()));
        downText.setText(String.valueOf(news.getLoseCount()));
    }

    /**
     * Keeps the item for the click handlers before drawing it.
     */
    private void onNewsLoaded(final NewsData newsData) {
        news = newsData.getNews();
        bindNews(news);
    }

    @Override
    protected int innerLayoutId() {
        return R.layout.home_brief_detail_activity;
    }

    @Override
    protected void config() {
        super.config();
        newsId = getIntent().getStringExtra("newsId");
        // titleContent is a field of the parent screen, set here to the brief title string.
        titleContent = getString(R.string.title_brief);
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.downLayout)
    public void down() {
        // The tap does nothing before the item loads. Once any vote has been made, onSide is
        // non-zero, so the tap only shows a toast.
        if (news == null) {
            return;
        }
        if (news.getOnSide() != 0) {
            ToastUtil.showToast(getString(R.string.have_expressed));
            return;
        }
        // Side 2 is a down vote, and downLayout is passed to disableViewWhileLoading around the
        // request. On success the local item gets side 2 and one more lose count (7 becomes 8, for
        // example) and is redrawn.
        ServiceFactory.create2(NewsApi.class)
                .likeNews(MyApplication.getUserInfo().getUserId(), news.getId(), 2)
                .compose(RxTransformers.networkTransformer())
                .compose(RxTransformers.disableViewWhileLoading(downLayout))
                .subscribe(new Consumer<NewsLike>() {
                    @Override
                    public void accept(NewsLike like) throws Exception {
                        news.setOnSide(2);
                        news.setLoseCount(news.getLoseCount() + 1);
                        bindNews(news);
                    }
                }, this::onError);
        // The analytics event is logged when the request is issued, whether or not the vote
        // succeeds.
        MobclickAgent.onEvent(BriefDetailActivity.this, "breaking_new_vote");
    }

    @OnClick({R.id.link_iv, R.id.link})
    public void link() {
        if (news == null) {
            return;
        }
        // Opens getNewsUrl in the browser, while the text shown for the link is getLinkUrl.
        BrowserActivity.start(this, news.getNewsUrl(), null);
        MobclickAgent.onEvent(BriefDetailActivity.this, "content_detail_bookmark");
    }

    /**
     * Only starts the detail request; the views are filled when it returns.
     */
    @Override
    protected void onCreate() {
        request();
    }

    @Override
    public void request() {
        // The subscription is registered through addDisposable. Errors go to onError and leave
        // news null, so the click handlers keep returning early.
        addDisposable(ServiceFactory.create2(NewsApi.class)
                .getNewsDetail(MyApplication.getUserInfo().getUserId(), newsId)
                .compose(RxTransformers.networkTransformer())
                .subscribe(new Consumer<NewsData>() {
                    @Override
                    public void accept(NewsData newsData) throws Exception {
                        onNewsLoaded(newsData);
                    }
                }, this::onError));
    }

    @OnClick({R.id.share_iv, R.id.share_tv})
    public void share() {
        if (news == null) {
            return;
        }
        // Blur is turned on before the menu opens and off in its dismiss listener. ShareMenu
        // receives the share URL, the title, the item id and share type 2.
        onBlurShown();
        new ShareMenu(news.getShareUrl(), news.getTitle(), "", news.getId(), 2)
                .show(this).setOnDismissListener(dialogInterface -> {
            hideBlurring();
        });
        MobclickAgent.onEvent(BriefDetailActivity.this, "breaking_new_share");
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.upLayout)
    public void up() {
        if (news == null) {
            return;
        }
        if (news.getOnSide() != 0) {
            ToastUtil.showToast(getString(R.string.have_expressed));
            return;
        }
        // Same flow as down, with side 1 and the win count, so 3 up votes become 4 on success.
        ServiceFactory.create2(NewsApi.class)
                .likeNews(MyApplication.getUserInfo().getUserId(), news.getId(), 1)
                .compose(RxTransformers.networkTransformer())
                .compose(RxTransformers.disableViewWhileLoading(upLayout))
                .subscribe(new Consumer<NewsLike>() {
                    @Override
                    public void accept(NewsLike like) throws Exception {
                        news.setOnSide(1);
                        news.setWinCount(news.getWinCount() + 1);
                        bindNews(news);
                    }
                }, this::onError);
        MobclickAgent.onEvent(BriefDetailActivity.this, "breaking_new_vote");
    }
}
