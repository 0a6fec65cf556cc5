/*
 * Publishes a link post in two requests. The post button requires a non-empty, valid link and at
 * least one topic, then shows progress and asks the server to parse the link. The parsed page goes
 * to publishFromWebUrl, which sends the title, the topics, the page's image, the link content and
 * the link URL. Topics come from the launch extra or from the topic picker, and showPublishResult
 * finishes the activity directly or when the award dialog is dismissed.
 */
package com.obsarex.coinclub.module.home.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.baselib.util.UrlUtils;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.dialog.AwardsDialog;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.home.post.Publish;
import com.obsarex.coinclub.model.home.post.parse.WebUrl;
import com.obsarex.coinclub.model.home.post.parse.WebUrlData;
import com.obsarex.coinclub.model.topic.Topic;
import com.obsarex.coinclub.model.topic.TopicParam;
import com.obsarex.coinclub.module.topic.v14.TopicMultiSelectActivity;
import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.obsarex.ui.TopicChipHelper;
import com.obsarex.widget.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishLinkActivity extends BaseActivity {

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.link)
    EditText link;
    @BindView(R.id.community)
    TextView community;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    /**
     * Replaced by whatever list the topic picker returns, which is why publishFromWebUrl checks it
     * for null.
     */
    private List<Topic> selectedTopics = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PublishLinkActivity.class));
    }

    public static void launchWithTopics(Context context, List<Topic> topics) {
        // The list must implement Serializable or this cast throws. onCreate reads it back under
        // "list".
        context.startActivity(new Intent(context, PublishLinkActivity.class).putExtra("list",
                (Serializable) topics));
    }

    private void showPublishResult(Publish publish) {
        hideProgress();
        // The award dialog appears only for a nonzero sequence with a positive award; otherwise a
        // toast is shown and the activity finishes at once.
        if (publish.getSequence() != 0 && publish.getAward() > 0) {
            ThemedLayoutDialog dialog = new AwardsDialog(this, getString(R.string
                    .task_publish), FormatUtils.trimZeros(publish.getAward())).showAwardsDialog();
            // OK only dismisses. The dismiss listener finishes the activity however the dialog is
            // closed.
            dialog.findViewById(R.id.dialog_ok).setOnClickListener(v1 -> {
                dialog.dismiss();
            });
            dialog.setOnDismissListener(dialog1 -> {
                dialog1.dismiss();
                finish();
            });
            MobclickAgent.onEvent(PublishLinkActivity.this, "content_created_succes");
        } else {
            ToastUtil.showToast(getString(R.string.post_success));
            finish();
        }
    }

    // Publishes the parsed link; the page title is used when no title was entered.
    private void publishFromWebUrl(WebUrlData data) {
        WebUrl url = data.getWebUrl();
        final String titleText = title.getText().toString().trim();
        // Example: with a blank title and a parsed page titled "News", both text arguments of the
        // post are "News".
        final String factTitle = TextUtils.isEmpty(titleText) ? url.getTitle() : titleText;
        List<TopicParam> topics = new ArrayList<>();
        if (selectedTopics != null) {
            for (Topic t : selectedTopics) {
                topics.add(new TopicParam(t.getId(), t.getTitle(),
                        String.valueOf(t.getType())));
            }
        }
        // The post carries exactly one image, the one reported by the parse.
        List<String> images = new ArrayList<>();
        images.add(url.getImageUrl());
        // The last argument is "2", where the image screen sends "3". Link content and URL fill
        // the two positions the image screen leaves null.
        addDisposable(ServiceFactory.create2(PostApi.class).publishPost
                (MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(),
                        JsonUtils.toJsonList(topics), factTitle, factTitle,
                        JsonUtils.toJsonList(images), url.getLinkContent(),
                        url.getLinkUrl(), String
                                .valueOf(2)).compose
                (RxTransformers.networkTransformer()).subscribe(publish -> {
            showPublishResult(publish);
        }, PublishLinkActivity.this::onError));
    }

    @Override
    protected void config() {
        super.config();
        titleContent = getString(R.string.title_link);
        rightContent = getString(R.string.post);
        rightTextColorResId = R.color.color_common_purple;
        showRightText = true;
        showToolBarBottomLine = false;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.post_publish_link;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Selected topics come back under the "topics" extra
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data == null) {
                return;
            }
            // Request code 1000 with RESULT_OK is taken as the topic picker's answer. The
            // selection and chips are replaced with it, and any other result goes to the base
            // class.
            selectedTopics = (List<Topic>) data.getSerializableExtra("topics");
            TopicChipHelper.addTopicChips(this, flowLayout, selectedTopics);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onBackClick(View v) {
        // Both fields drop the keyboard before the base back handling runs.
        InputUtils.hideKeyboard(title);
        InputUtils.hideKeyboard(link);
        super.onBackClick(v);
    }

    @Override
    protected void onCreate() {
        // Any non-null list from launchWithTopics, even an empty one, is added to the selection
        // and drawn as chips.
        Intent intent = getIntent();
        List<Topic> topics = (List<Topic>) intent.getSerializableExtra("list");
        if (topics != null) {
            selectedTopics.addAll(topics);
            TopicChipHelper.addTopicChips(this, flowLayout, selectedTopics);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Parse and publish errors both land here, so the progress is hidden before the base
        // handling.
        hideProgress();
        super.onError(e);
    }

    @Override
    protected void onRightTextClick(View v) {
        // The title may be blank here because publishFromWebUrl falls back to the page title.
        final String titleText = title.getText().toString().trim();
        final String linkText = link.getText().toString().trim();

        if (TextUtils.isEmpty(linkText)) {
            ToastUtil.showToast("link can not be empty");
            return;
        }

        // The validity check runs only after the emptiness check, so each case gets its own
        // message.
        if (!UrlUtils.isValid(linkText)) {
            ToastUtil.showToast("invalid link");
            return;
        }

        if (selectedTopics.size() == 0) {
            ToastUtil.showToast("community can not be empty");
            return;
        }

        showProgress("posting...");
        // The parse result starts the publish request. An error in either request reaches onError.
        addDisposable(ServiceFactory.create2(PostApi.class).parseWebUrl
                (MyApplication.initDeviceId(), linkText).compose(RxTransformers
                .networkTransformer()).subscribe(data -> {
            publishFromWebUrl(data);
        }, PublishLinkActivity.this::onError));
    }

    @OnClick(R.id.community_layout)
    public void selectCommunity() {
        // The selection comes back through onActivityResult.
        TopicMultiSelectActivity.start(this, selectedTopics);
    }
}
