/*
 * Lets the user pick images, enter a title and choose topics, then publishes an image post. The
 * post button checks the title and topics, resets the upload state and calls uploadImageAt(0).
 * That starts a chain that compresses and uploads one image at a time, and each success callback
 * either starts the next index or, after the last image, publishes with every returned path.
 * uploadedCount and uploadedPaths are the state shared along the chain, and selectedTopics is
 * filled from the launch extra or from the topic picker's result. Both publish paths end in
 * showPublishResult, which finishes the activity at once or when the award dialog is dismissed.
 */
package com.obsarex.coinclub.module.home.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.signing.SignedRequest;
import com.obsarex.baselib.network.upload.ProgressRequestBody;
import com.obsarex.baselib.network.upload.ProgressSubscriber;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.api.UploadApi;
import com.obsarex.coinclub.config.AppConfig;
import com.obsarex.coinclub.dialog.AwardsDialog;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.file.UploadImage;
import com.obsarex.coinclub.model.home.post.Publish;
import com.obsarex.coinclub.model.topic.Topic;
import com.obsarex.coinclub.model.topic.TopicParam;
import com.obsarex.coinclub.module.topic.v14.TopicMultiSelectActivity;
import com.obsarex.common.album.PicMultiSelectActivity;
import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.obsarex.imagecache.ImageCompressor;
import com.obsarex.ui.TopicChipHelper;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.widget.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishImageActivity extends PicMultiSelectActivity {

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.noScrollGridView)
    GridView noScrollGridView;
    @BindView(R.id.community)
    TextView community;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    /**
     * Replaced by whatever list the topic picker returns, which is why the publish loops check it
     * for null.
     */
    private List<Topic> selectedTopics = new ArrayList<>();
    /**
     * Number of images uploaded in the current attempt; it is also the index of the next image to
     * upload.
     */
    private int uploadedCount = 0;
    /**
     * Server paths returned by the uploads. They stay in selection order because only one upload
     * runs at a time.
     */
    private List<String> uploadedPaths = new ArrayList<>();

    // Collects the uploaded image paths and publishes the post once every selected image is uploaded.
    private ProgressSubscriber<UploadImage> createUploadCallback() {
        // A new subscriber is built for every image, but each one updates the same counter and
        // path list on the activity.
        return new ProgressSubscriber<UploadImage>() {
            // Receives progress from the ProgressRequestBody that wraps the upload; nothing is
            // shown.
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(UploadImage o) {
                uploadedPaths.add(o.getPicpath());
                uploadedCount++;
                // Example with three images: the first two successes set the count to 1 and 2,
                // which upload indexes 1 and 2. The third success makes it 3, equal to the
                // selection size, so the post is published.
                if (uploadedCount == selectedPaths.size()) {
                    final String titleText = title.getText().toString().trim();
                    List<TopicParam> topics = new ArrayList<>();
                    if (selectedTopics != null) {
                        for (Topic t : selectedTopics) {
                            // Each topic is sent as its id, its title and its type converted to a
                            // string.
                            topics.add(new TopicParam(t.getId(), t.getTitle(),
                                    String.valueOf(t.getType())));
                        }
                    }
                    // The trimmed title fills both text arguments and the uploaded paths go as a
                    // JSON list. The two arguments the link screen fills with link content and URL
                    // are null, and the last argument is "3".
                    Disposable disposable = ServiceFactory.create2(PostApi.class).publishPost
                            (MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(),
                                    JsonUtils.toJsonList(topics), titleText, titleText,
                                    JsonUtils.toJsonList(uploadedPaths), null, null, String
                                            .valueOf(3)).compose
                            (RxTransformers.networkTransformer()).subscribe(publish -> {
                        showPublishResult(publish);
                    }, PublishImageActivity.this::onError);
                    addDisposable(disposable);
                } else {
                    // The count doubles as the next index, so images upload one after another,
                    // never in parallel.
                    uploadImageAt(uploadedCount);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // On an upload failure the progress is hidden and the chain stops, so no later
                // image is uploaded and nothing is published.
                hideProgress();
                if (AppConfig.debugEnabled)
                    ThrowableExtension.printStackTrace(e);
            }
        };
    }

    // Compresses and uploads the image at the given index; past the last image the post is published.
    private void uploadImageAt(int i) {
        Disposable disposable;
        // This class calls it only with 0 from the post button and with a count below the
        // selection size from onSuccess, so the else branch runs only when no images are selected.
        if (i < selectedPaths.size()) {
            File f = new File(selectedPaths.get(i));
            // Compression is subscribed on the IO scheduler. A compression error goes to onError,
            // which hides the progress.
            disposable = new ImageCompressor(this).compress(f)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(compressedFile -> {
                        uploadFile(compressedFile);
                    }, PublishImageActivity.this::onError);
        } else {
            // With an empty selection this publishes the title and topics with an empty image
            // list.
            final String titleText = title.getText().toString().trim();
            List<TopicParam> topics = new ArrayList<>();
            if (selectedTopics != null && selectedTopics.size() > 0) {
                for (Topic t : selectedTopics) {
                    topics.add(new TopicParam(t.getId(), t.getTitle(),
                            String.valueOf(t.getType())));
                }
            }
            disposable = ServiceFactory.create2(PostApi.class).publishPost
                    (MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(),
                            JsonUtils.toJsonList(topics), titleText, titleText,
                            JsonUtils.toJsonList(uploadedPaths), null, null, String
                                    .valueOf(3)).compose
                    (RxTransformers.networkTransformer()).subscribe(publish -> {
                showPublishResult(publish);
            }, PublishImageActivity.this::onError);
        }
        addDisposable(disposable);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PublishImageActivity.class));
    }

    /**
     * The list is cast to Serializable, so a list type that does not implement it throws
     * ClassCastException here. onCreate reads it back under "list".
     */
    public static void launchWithTopics(Context context, List<Topic> topics) {
        context.startActivity(new Intent(context, PublishImageActivity.class).putExtra("list",
                (Serializable) topics));
    }

    private void showPublishResult(Publish publish) {
        hideProgress();
        // The award dialog appears only for a nonzero sequence with a positive award; otherwise a
        // toast is shown and the activity finishes at once.
        if (publish.getSequence() != 0 && publish.getAward() > 0) {
            ThemedLayoutDialog dialog = new AwardsDialog(this, getString(R.string
                    .task_publish), FormatUtils.trimZeros(publish.getAward())).showAwardsDialog();
            // OK only dismisses. The dismiss listener does the finishing, so closing the dialog
            // any way also ends the screen.
            dialog.findViewById(R.id.dialog_ok).setOnClickListener(v1 -> {
                dialog.dismiss();
            });
            dialog.setOnDismissListener(dialog1 -> {
                dialog1.dismiss();
                finish();
            });
            MobclickAgent.onEvent(PublishImageActivity.this, "content_created_succes");
        } else {
            ToastUtil.showToast(getString(R.string.post_success));
            finish();
        }
    }

    private void uploadFile(File compressedFile) {
        // The compressed file is sent raw as a form part named "file", carrying the file's own
        // name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                compressedFile);
        ProgressSubscriber<UploadImage> callback = createUploadCallback();
        // Wrapping the body with the callback lets the upload report progress to onProgress.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody<>(requestBody, callback);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", compressedFile
                .getName(), progressRequestBody);
        // One SignedRequest supplies both the service's parameters and the app id, version,
        // timestamp, nonce and content arguments of the call.
        SignedRequest sr = SignedRequest.create(MyApplication.initDeviceId());
        UploadApi api = ServiceFactory.createWithParams(UploadApi.class, sr);
        // The same callback receives the result in onSuccess or onFailure.
        api.uploadImage(sr.appId, sr.version, sr.timestamp, sr.nonce, sr.content, body).compose
                (RxTransformers.networkTransformer()).subscribe(callback);
    }

    /**
     * Toolbar values are set after super.config(): the screen title, a purple post button on the
     * right, and no bottom line.
     */
    @Override
    protected void config() {
        super.config();
        titleContent = getString(R.string.title_image);
        rightContent = getString(R.string.post);
        rightTextColorResId = R.color.color_common_purple;
        showRightText = true;
        showToolBarBottomLine = false;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.post_publish_image;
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
        // The keyboard is hidden before the base back handling runs.
        InputUtils.hideKeyboard(title);
        super.onBackClick(v);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Sets up the base class's image picker on the grid, passing the title field, after
        // super.onCreate().
        setupPicker(noScrollGridView, null, 9, true, title);
        Intent intent = getIntent();
        List<Topic> topics = (List<Topic>) intent.getSerializableExtra("list");
        // Topics passed by launchWithTopics preselect the community and are drawn as chips.
        if (topics != null && topics.size() > 0) {
            selectedTopics.addAll(topics);
            TopicChipHelper.addTopicChips(this, flowLayout, selectedTopics);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Compression and publish errors both land here, so the progress is hidden before the base
        // handling.
        hideProgress();
        super.onError(e);
    }

    @Override
    protected void onRightTextClick(View v) {
        // A title is required, but images are not, because an empty selection still publishes.
        if (TextUtils.isEmpty(title.getText().toString().trim())) {
            ToastUtil.showToast("title can not be empty");
            return;
        }

        if (selectedTopics.size() == 0) {
            ToastUtil.showToast("community can not be empty");
            return;
        }

        // Resetting is needed so that a retry after a failed upload does not count or send paths
        // from the earlier attempt.
        uploadedPaths.clear();
        uploadedCount = 0;
        showProgress("posting...");
        uploadImageAt(0);
    }

    @OnClick(R.id.community_layout)
    public void selectCommunity() {
        // The picker's result comes back through onActivityResult.
        TopicMultiSelectActivity.start(this, selectedTopics);
    }
}
