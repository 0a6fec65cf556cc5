/*
 * Shows the user's invitation program: a header with reward totals and an invite code, above a
 * paged list of invited users drawn by InvitationAdapter. The base list activity calls
 * requestForPage for each page, which fires two independent requests. One fetches the summary,
 * which bindInfo writes into the header views; the other fetches the history page, which bindList
 * hands back to the base list. The summary is kept in invitationInfo, and the invite button reads
 * what bindInfo last stored. Dialogs blur the screen while open and remove the blur on dismiss.
 */
package com.obsarex.coinclub.module.my.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.InvitationApi;
import com.obsarex.coinclub.dialog.InvitationDialog;
import com.obsarex.coinclub.dialog.ShareMenu;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.my.invitation.Invitation;
import com.obsarex.coinclub.model.my.invitation.InvitationInfo;
import com.obsarex.coinclub.model.my.invitation.InvitationInfoData;
import com.obsarex.coinclub.model.my.invitation.InvitationList;
import com.obsarex.coinclub.model.system.AppConfigMy;
import com.obsarex.common.blurring.BlurringListActivity;
import com.umeng.analytics.MobclickAgent;

public class InvitationActivity extends BlurringListActivity<Invitation> {
    /**
     * Null until the first summary response arrives, and set back to null if a later response has
     * none; showInviteDialog does nothing while it is null.
     */
    private InvitationInfo invitationInfo;
    private TextView inviteGet;
    private TextView inviteTotalCcc;
    private TextView inviteTotal;
    private TextView inviteCode;
    private TextView inviteFriends;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for non-Activity contexts such as the application, because
     * Android will not start an activity from those without a new task.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, InvitationActivity.class);
        if (!(context instanceof Activity)) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * Opens the share menu with the invite URL and the configured share text, then logs an
     * analytics event; the blur is removed by the dismiss listener, not here.
     */
    private void showInviteDialog(View v) {
        if (invitationInfo != null) {
            showBlurring();
            new ShareMenu(invitationInfo.getInviteUrl(), MyApplication.getAppConfig().getShareCopywriter(), "", "", 0)
                    .show(this)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            hideBlurring();
                        }
                    });
            MobclickAgent.onEvent(this, "invitation_invitefriend");
        }
    }

    /**
     * With no summary, only the two totals are reset to 0, and the code, button label and button
     * state keep whatever they showed before. Otherwise the invite button is enabled with 20dp of
     * bottom padding while the remaining count is above zero, and disabled with no padding at zero
     * or below.
     */
    private void bindInfo(InvitationInfoData data) {
        invitationInfo = data.getUserInvitation();
        if (invitationInfo == null) {
            inviteTotalCcc.setText("0");
            inviteTotal.setText("0");
            // Nothing more to show without invitation info
            return;
        } else {
            inviteTotalCcc.setText(FormatUtils.trimZeros(invitationInfo.getInviteAward()));
            inviteTotal.setText(String.valueOf(invitationInfo.getFrequency()));
        }
        inviteCode.setText(invitationInfo.getInviteCode());
        // The remaining invite count fills the placeholder in the format string.
        inviteFriends.setText(String.format(getString(R.string.invite_friends_form), invitationInfo.getRemainFrequency()));
        if (invitationInfo.getRemainFrequency() > 0) {
            inviteFriends.setEnabled(true);
            inviteFriends.setPadding(0, 0, 0, (int) ScreenUtil.dpToPx(20.0F));
        } else {
            inviteFriends.setEnabled(false);
            inviteFriends.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Passes the page's invite list to the base list, which handles appending and paging.
     */
    private void bindList(InvitationList data) {
        requestSuccess(data.getInvite_list());
    }

    @Override
    protected int listLayoutId() {
        return R.layout.my_invitation_activity;
    }

    @Override
    protected BaseRecyclerAdapter<Invitation> bindAdapter() {
        return new InvitationAdapter(this);
    }

    @Override
    protected void config() {
        super.config();
        titleContent = getString(R.string.invitation_program);
        showRightText = true;
        rightContent = getString(R.string.rules);
        // An emptyResId of 0 gives the base list no empty-state resource.
        emptyResId = 0;
    }

    /**
     * Copies whatever the code view currently shows, which is the layout's own text until bindInfo
     * has run.
     */
    public void onCopy(View v) {
        InputUtils.copyToClipboard(inviteCode.getText().toString());
        ToastUtil.showToast(getString(R.string.copy_success));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Inflated without a parent so it can be added as a list header. The reward views are
        // found inside this header, while the code, copy and invite views are looked up in the
        // activity's own layout.
        View headerView = LayoutInflater.from(this).inflate(R.layout.my_invitation_header2, null);
        swipeRecyclerView.addHeaderView(headerView);

        inviteGet = headerView.findViewById(R.id.invite_get);
        inviteTotalCcc = headerView.findViewById(R.id.invite_total_ccc);
        inviteTotal = headerView.findViewById(R.id.invite_total);

        AppConfigMy appConfigMy = MyApplication.getAppConfig();
        // A level-one reward of zero or less leaves the layout's text in place.
        if (appConfigMy.getLevel1Reward() > 0) {
            inviteGet.setText(FormatUtils.trimZeros(appConfigMy.getLevel1Reward()));
        }

        inviteCode = findViewById(R.id.invite_code);
        ImageView copy = findViewById(R.id.copy);
        TextView copyTv = findViewById(R.id.copy_tv);
        inviteFriends = findViewById(R.id.invite_friends);
        copy.setOnClickListener(this::onCopy);
        copyTv.setOnClickListener(this::onCopy);
        inviteFriends.setOnClickListener(v -> showInviteDialog(v));
    }

    @Override
    protected void onRightTextClick(View v) {
        AppConfigMy appConfigMy = MyApplication.getAppConfig();
        if (appConfigMy != null) {
            showBlurring();
            // Shows both reward levels from the app config; the blur comes off when the dialog
            // closes.
            new InvitationDialog().showInvitation(this, appConfigMy.getLevel1Reward(), appConfigMy.getLevel2Reward()).setOnDismissListener(dialog -> hideBlurring());
        }
    }

    @Override
    protected void requestForPage(int page) {
        // The summary is fetched again for every page, not only the first, so the header refreshes
        // with each load. Its errors go to onError, while history errors go to onListError.
        addDisposable(ServiceFactory.create2(InvitationApi.class).getInvitationInfo(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.networkTransformer())
                .subscribe(invitationInfoData -> bindInfo(invitationInfoData), this::onError));
        // History pages are requested 20 items at a time.
        addDisposable(ServiceFactory.create2(InvitationApi.class).getInvitationHistory(MyApplication.getUserInfo().getUserId(), page, 20)
                .compose(RxTransformers.networkTransformer())
                .subscribe(list -> bindList(list), this::onListError));
    }
}
