/*
 * Downloads a new APK from the URL in the Version extra and hands it to the system installer.
 * onCreate asks for storage permission on Android 6.0 and later and starts the download once it is
 * granted; older versions start at once. The download runs on MyApplication.cachedExecutor and
 * posts progress to updateHandler on the main thread. When a message carries 100, the handler
 * checks the file and calls installApk. Cancel sets the volatile cancelled flag, which the
 * download loop checks before each read, and deletes the partial file.
 */
package com.obsarex.coinclub.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.config.AppConfig;
import com.obsarex.coinclub.format.FileUtils;
import com.obsarex.coinclub.format.PermissionRequester;
import com.obsarex.coinclub.model.system.Version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateActivity extends BaseActivity {
    @BindView(R.id.pb_update_down_load_progress)
    ProgressBar Progress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Written on the main thread by cleanupDownload and read by the download thread; volatile
     * makes the write visible to the loop.
     */
    private volatile boolean cancelled = false;
    Version version;
    /**
     * Same path that prepareApkFile writes to, so installApk opens the file the download produced.
     */
    File apkFile = new File(AppConfig.apkPath);
    @SuppressLint("HandlerLeak")
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Progress.setProgress(message.arg1);
                    if (message.arg1 == 100) {
                        // An arg1 of exactly 100 starts the install check. If the file is missing,
                        // a toast is shown and the screen closes.
                        if (isFileAvailable(AppConfig.apkPath)) {
                            installApk();
                        } else {
                            ToastUtil.showToast("The upgrade package was removed by malware. Please re-upgrade the download and install.");
                            finish();
                        }
                    }
                default:
                    break;
            }
        }
    };
    private Uri apkUri;

    @Override
    protected void config() {
        super.config();
        // Reads the Version passed in the intent; downloadApk later takes the download URL from
        // it.
        version = (Version) getIntent().getSerializableExtra("version");
    }

    /**
     * Request code handed to PermissionRequester and matched again when the permission result
     * returns.
     */
    public final int permissionRequestCode = 1;

    @Override
    protected void onCreate() {
        requestStoragePermission();
    }

    private void requestStoragePermission() {
        // Runtime permission prompts exist only from Android 6.0 (M); earlier versions hold the
        // manifest permissions from install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.requestPermissions2(this, permissionRequestCode, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted() {
                    downloadApk();
                }
            });
        } else {
            downloadApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionRequester can call onGranted, and thus downloadApk, for
        // the matching request.
        PermissionRequester.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * A fresh Message is posted to the handler, which was created on the main thread, so the
     * progress bar is only touched there.
     */
    private void sendHandlerMessage(Handler handler, int what, Object obj, int arg1) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = arg1;
        handler.sendMessage(msg);
    }

    private void downloadApk() {
        MyApplication.cachedExecutor.execute(new Thread() {
            @Override
            public void run() {

                // Clears the update directory first so a file from an earlier run cannot be taken
                // for this download.
                File dir = new File(AppConfig.updateDir);
                if (dir.exists()) {
                    FileUtils.delete(dir);
                }
                HttpURLConnection urlConnection = null;
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    URL url = new URL(version.getUrl());
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();
                    // getContentLength returns -1 when the server sends no length; that case is
                    // handled when the stream ends.
                    int totalLength = urlConnection.getContentLength();
                    Logger.info("apk size:" + totalLength);
                    // Size in megabytes to two decimals; for example, 5242880 bytes gives 5.00.
                    String totalLengthStr = String.format("%.2f", totalLength / (1024 * 1024d));
                    in = urlConnection.getInputStream();
                    out = new FileOutputStream(prepareApkFile());
                    byte[] buffer = new byte[1024];
                    int length;
                    int currentLength = 0;
                    // The flag is checked before every read of up to 1024 bytes, so a cancel stops
                    // within one buffer. A cancelled loop sends no 100 message, so nothing is
                    // installed.
                    while (!cancelled) {
                        length = in.read(buffer);
                        if (length == -1) {
                            // A host that sends no length (-1) is done at the end of the stream.
                            if (totalLength < 0) {
                                sendHandlerMessage(updateHandler, 1, currentLength + "B", 100);
                            }
                            break;
                        }
                        currentLength += length;
                        out.write(buffer, 0, length);
                        // When the bytes read equal the announced length, the loop ends at once
                        // with a 100 message instead of waiting for the end of the stream.
                        if (currentLength == totalLength) {
                            sendHandlerMessage(updateHandler, 1, totalLengthStr + "M/" +
                            totalLengthStr + "M", 100);
                            break;
                        }
                        String currentLengthStr = String.format("%.2f", currentLength / (1024 * 1024d));
                        // Percent of the announced length, truncated toward zero; for example,
                        // 3145728 of 5242880 bytes gives 60.
                        sendHandlerMessage(updateHandler, 1, currentLengthStr + "M/" +
                        totalLengthStr + "M",  (int) (((float) currentLength / totalLength) * 100));
                    }
                    // Any exception in the transfer is only printed. The handler then never gets
                    // 100, and the screen stays open.
                    out.flush();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                } finally {
                    // Both streams are closed here on completion, failure and cancel alike.
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        });
    }

    /**
     * Recreates the update directory that the download step deleted; mkdirs also creates any
     * missing parent directories.
     */
    private File prepareApkFile() {
        File apkDir = new File(AppConfig.updateDir);
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }
        return new File(AppConfig.apkPath);
    }

    private void installApk() {
        // ACTION_VIEW on a file with the package-archive MIME type opens the system installer.
        Intent install = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //版本在7.0以上是不能直接通过uri访问的
            //参数2:清单文件中provider节点里面的authorities,参数3:共享的文件，即apk文件
            apkUri = FileProvider.getUriForFile(this, "com.coinclub.android", apkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        // If the file is gone, the method returns without starting the installer and the screen
        // stays open.
        if (!apkFile.exists()) {
            return;
        }
        // The installer starts in its own task, and this activity finishes right after starting
        // it.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(install);
        finish();
    }

    private void cleanupDownload() {
        // Sets the flag first so the loop on the download thread stops at its next check, then
        // deletes the partial file.
        cancelled = true;
        File apkFile = new File(AppConfig.apkPath);
        if (apkFile.exists()) {
            apkFile.delete();
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.update_activity;
    }

    public boolean isFileAvailable(String filePath) {
        File file = new File(filePath);
        // Returns false and shows a toast when nothing exists at the path.
        if (file == null || !file.exists()) {
            ToastUtil.showToast("Installation package is removed");
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_cancel)
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancels the download and deletes its file, then closes the screen.
                cleanupDownload();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
