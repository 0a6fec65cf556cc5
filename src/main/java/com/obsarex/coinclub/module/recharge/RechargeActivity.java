/*
 * Shows the user's deposit wallet address as text and as a QR code, along with the recharge rules
 * from app config. onCreate fills in the rules and calls request, whose getWalletInfo response
 * reaches showWalletInfo. That method encodes the address into qrBitmap, which save later writes
 * to storage. Both copy and save also send an activateWallet request for the current user and
 * ignore its result and errors. qrBitmap is the only state shared between the load path and save.
 */
package com.obsarex.coinclub.module.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.image.BitmapScaler;
import com.obsarex.image.BitmapUtils;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.WalletApi;
import com.obsarex.coinclub.model.wallet.WalletInfoData;
import com.obsarex.common.dialog.PermissionDialogHelper;
import com.yanzhenjie.permission.AndPermission;

public class RechargeActivity extends BaseActivity {

  @BindView(R.id.qr_code)
  ImageView qrCode;
  @BindView(R.id.address)
  TextView  address;
  @BindView(R.id.rules)
  TextView  rules;
  /**
   * Null until showWalletInfo encodes an address; save returns at once while it is null.
   */
  private Bitmap qrBitmap;

  @Override protected void config() {
    super.config();
    titleContent = getString(R.string.recharge_to_title);
  }

  @Override protected int contentLayoutId() {
    return R.layout.recharge_activity;
  }



  /**
   * Starts the screen with no extras, because everything it shows is fetched in onCreate.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, RechargeActivity.class));
  }

  @Override protected void onCreate() {
    // The rules text comes from app config, not from the wallet response, so it appears even when
    // the wallet request fails.
    rules.setText(MyApplication.getAppConfig().getRechargeDescription());
    request();
  }

  @OnClick(R.id.copy) public void copy() {
    // Copies whatever the address view holds; before wallet info arrives, that is the layout's
    // initial text.
    InputUtils.copyToClipboard(address.getText().toString());
    ToastUtil.showToast(getString(R.string.recharge_copy_success));
    // Sent on every copy tap. Success goes to the empty onRecordLoaded and errors are swallowed,
    // so the copy toast never depends on this call.
    addDisposable(ServiceFactory.create(WalletApi.class)
        .activateWallet(MyApplication.getUserInfo().getUserId())
        .compose(RxTransformers.networkTransformer())
        .subscribe(this::onRecordLoaded, e -> {
        }));
  }

  @OnClick(R.id.save) public void save() {
    if (qrBitmap == null) {
      return;
    }
    // The permission check is asynchronous. The image is saved only in onGranted, while the
    // activateWallet call below is sent right away whatever the user decides.
    AndPermission.with(this).runtime().permission(
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").onDenied(permissions -> {
      PermissionDialogHelper.showPermissionDialog(RechargeActivity.this,
          getString(R.string.permission_storage_denied));
    }).onGranted(permissions -> {
      // The toast reports whether BitmapScaler.saveImage returned true for the fixed file name.
      ToastUtil.showToast(
          getString(BitmapScaler.saveImage(RechargeActivity.this, qrBitmap, "ccethaddress.jpg")
              ? R.string.save_qr_success
              : R.string.save_qr_fail));
    }).start();
    addDisposable(ServiceFactory.create(WalletApi.class)
        .activateWallet(MyApplication.getUserInfo().getUserId())
        .compose(RxTransformers.networkTransformer())
        .subscribe(this::onRecordLoaded, e -> {
        }));
  }

  @Override public void request() {
    // A successful response goes to showWalletInfo and a failure to the base class's onError.
    addDisposable(ServiceFactory.create(WalletApi.class)
        .getWalletInfo(MyApplication.getUserInfo().getUserId())
        .compose(
            RxTransformers.networkTransformer())
        .subscribe(this::showWalletInfo, this::onError));
  }

  private void onRecordLoaded(Object object) {
  }

  /**
   * Returns early on a null response or a null chain account, leaving the QR image and the address
   * text as they were.
   */
  private void showWalletInfo(WalletInfoData walletInfo) {
    if (walletInfo == null) {
      return;
    }
    if (walletInfo.getChainAccount() == null) {
      return;
    }
    try {
      // The QR matrix is square, 160 dp converted to pixels on each side.
      int qrCodeDimension = (int) ScreenUtil.dpToPx(160);
      MultiFormatWriter writer = new MultiFormatWriter();
      BitMatrix bm = writer.encode(walletInfo.getChainAccount().getExchangeWalletAddress(),
          BarcodeFormat.QR_CODE, qrCodeDimension, qrCodeDimension, null);
      qrBitmap = BitmapUtils.toBitmap(bm);
    } catch (Exception ignored) {
      ThrowableExtension.printStackTrace(ignored);
    }
    // Needed because qrBitmap stays null when the first encoding attempt fails.
    if (qrBitmap != null) {
      qrCode.setImageBitmap(qrBitmap);
    }
    address.setText(walletInfo.getChainAccount().getExchangeWalletAddress());
  }

}
