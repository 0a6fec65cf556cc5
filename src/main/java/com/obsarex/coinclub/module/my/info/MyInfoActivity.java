/*
 * Fills the form from the cached user in MyApplication, keeps the avatar path in headPic, and lets
 * a tap on the head image pick a picture. A picked image is compressed on the io scheduler and
 * then sent as a signed multipart upload whose returned path replaces headPic. Saving sends
 * headPic, the trimmed name and the resume to the server and, on success, writes them into the
 * cached user and closes.
 */
package com.obsarex.coinclub.module.my.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.signing.SignedRequest;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.UploadApi;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.common.album.PicSingleSelectActivity;
import com.obsarex.imagecache.ImageCompressor;

import java.io.File;

import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Edits the user's own avatar, name and resume. A picked picture is compressed and uploaded at
 * once; the right-hand text saves all three through updateUserDetail.
 */
public class MyInfoActivity extends PicSingleSelectActivity {
    private EditText name;
    private EditText resume;
    /**
     * Server-side avatar path: it starts as the user's current one and is replaced only when an
     * upload succeeds, so saving before an upload finishes sends the old path.
     */
    private String headPic;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyInfoActivity.class));
    }

    @Override
    protected void config() {
        super.config();
        titleContent = getString(R.string.edit_profile);
        rightContent = getString(R.string.done);
        showRightText = true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.my_info_activity;
    }

    @Override
    protected void onCreate() {
        User user = MyApplication.getUserInfo();
        headPic = user.getHeadPic();
        ImageView head = findViewById(R.id.head);
        name = findViewById(R.id.name);
        resume = findViewById(R.id.resume);
        name.setText(user.getUserName());
        resume.setText(user.getResume());
        ImageLoader.loadAvatar(this, head, headPic);
        setPhotoTrigger(head, head);
    }

    @Override
    protected void onImagePicked(String imagePath) {
        addDisposable(new ImageCompressor(this).compress(new File(imagePath))
                .subscribeOn(Schedulers.io())
                .subscribe(this::upload, this::onError));
    }

    private void upload(File file) {
        // The same SignedRequest goes to createWithParams and also supplies the appId, version,
        // timestamp, nonce and content arguments of the call, so both come from one request.
        SignedRequest sr = SignedRequest.create(MyApplication.initDeviceId());
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        addDisposable(ServiceFactory.createWithParams(UploadApi.class, sr)
                .uploadImage(sr.appId, sr.version, sr.timestamp, sr.nonce, sr.content, body)
                .compose(RxTransformers.networkTransformer())
                .subscribe(image -> headPic = image.getPicpath(), this::onError));
    }

    @Override
    protected void onRightTextClick(View view) {
        User user = MyApplication.getUserInfo();
        // Name and resume are trimmed, and the trimmed values are what get both sent and cached.
        String userName = name.getText().toString().trim();
        String sign = resume.getText().toString().trim();
        addDisposable(ServiceFactory.create(UserApi.class)
                .updateUserDetail(MyApplication.initDeviceId(), user.getUserId(), headPic, userName, sign)
                .compose(RxTransformers.networkTransformer())
                .subscribe(o -> {
                    // The cached user changes only after the server accepts the update; a failed
                    // save leaves it untouched and reports through onError.
                    user.setHeadPic(headPic);
                    user.setUserName(userName);
                    user.setResume(sign);
                    MyApplication.setUser(user);
                    finish();
                }, this::onError));
    }
}
