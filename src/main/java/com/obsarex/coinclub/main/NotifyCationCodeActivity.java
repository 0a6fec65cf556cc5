/*
 * Shows counts of unread replies, upvotes and system messages, and opens the matching list screen
 * when a row is tapped. Each onResume requests the counts for the logged-in user from MessageApi,
 * and updateCountViews writes them into the dot labels. The system dot shows the server total
 * minus the total stored under "sys_count" the last time the message row was opened. Opening that
 * row therefore marks the current total as seen for the next load.
 */
package com.obsarex.coinclub.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.MessageApi;
import com.obsarex.coinclub.model.notification.NotifyCount;
import com.obsarex.coinclub.module.notification.v13.ActivityActivity;
import com.obsarex.coinclub.module.notification.v13.MessageActivity;
import com.umeng.analytics.MobclickAgent;

public class NotifyCationCodeActivity extends BaseActivity {

    @BindView(R.id.replies_tv)
    TextView repliesTv;
    @BindView(R.id.replies_arrow)
    ImageView repliesArrow;
    @BindView(R.id.replies_dot)
    TextView repliesDot;
    @BindView(R.id.replies_layout)
    RelativeLayout repliesLayout;
    @BindView(R.id.votes_tv)
    TextView votesTv;
    @BindView(R.id.votes_arrow)
    ImageView votesArrow;
    @BindView(R.id.votes_dot)
    TextView votesDot;
    @BindView(R.id.votes_layout)
    RelativeLayout votesLayout;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.message_arrow)
    ImageView messageArrow;
    @BindView(R.id.message_dot)
    TextView messageDot;
    @BindView(R.id.message_layout)
    RelativeLayout messageLayout;
    @BindView(R.id.image_gb)
    ImageView imageGb;
    /**
     * Server system-message total from the last load; the message-row click stores it as the seen
     * baseline.
     */
    private int unreadSystemCount;

    @Override
    protected int contentLayoutId() {
        return R.layout.notification_activity;
    }

    @Override
    protected void onCreate() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the dots each time the user returns from
        // a list screen.
        loadNotifyCount();
    }

    private void updateCountViews(NotifyCount notifyCount) {
        Logger.debug("sysCount = " + PreferenceUtil.getInt(this, "sys_count"));
        Logger.info("notifycount : " + notifyCount.toString());
        if (notifyCount == null) return;
        Logger.info("notifycountSP : " + PreferenceUtil.getInt(this, "sys_count"));
        // The unread system count is the server total minus the stored baseline. A total of 12
        // against a stored 9 shows 3, and any result of 0 or less clears the label.
        messageDot.setText((notifyCount.getSystemCount() - PreferenceUtil.getInt(this, "sys_count")) > 0 ? String.format("%d", (notifyCount.getSystemCount() - PreferenceUtil.getInt(this, "sys_count"))) : "");
        unreadSystemCount = notifyCount.getSystemCount();
        // Unlike the message dot, the reply and upvote dots are written only for positive counts,
        // so a zero count leaves whatever text they already had.
        if (notifyCount.getCommentCount() > 0) {
            repliesDot.setText(String.format("%d", notifyCount.getCommentCount()));
        }
        if (notifyCount.getLikeCount() > 0) {
            votesDot.setText(String.format("%d", notifyCount.getLikeCount()));
        }
    }
    @Override
    @OnClick({R.id.image_gb, R.id.replies_layout, R.id.votes_layout, R.id.message_layout})
    public void onClick(View view) {
        String s;
        switch (view.getId()) {
            case R.id.image_gb:
                finish();
                return;
            case R.id.replies_layout:
                // When checkLogin returns false, the row opens nothing and logs no event.
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // ActivityActivity receives 2 for the replies list here and 1 for upvotes in the
                // next case.
                ActivityActivity.start(NotifyCationCodeActivity.this, 2);
                s = "mypage_replies";
                break;
            case R.id.votes_layout:
                if (!MyApplication.checkLogin()) {
                    return;
                }
                ActivityActivity.start(NotifyCationCodeActivity.this, 1);
                s = "mypage_upvotes";
                break;
            case R.id.message_layout:
                if (!MyApplication.checkLogin()) {
                    return;
                }
                MessageActivity.start(NotifyCationCodeActivity.this);
                // Stores the total from the last load as seen, so the message dot clears on the
                // next load unless the server total has grown.
                PreferenceUtil.putInt(this, "sys_count", unreadSystemCount);
                s = "mypage_announcements";
                break;
            default:
                return;
        }
        // Only the three row cases reach this line; the back image and unknown ids return before
        // any event is logged.
        MobclickAgent.onEvent(this,s);
    }

    public void loadNotifyCount() {
        // With nobody logged in, nothing is requested and the dots keep their current text.
        if (!MyApplication.isLoggedIn()) {
            return;
        }
        // The subscription is handed to addDisposable, and a failure goes to onError without
        // touching the dots.
        addDisposable(ServiceFactory.create(MessageApi.class)
                .getNotifyCount(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.networkTransformer())
                .subscribe(notifyCount -> updateCountViews(notifyCount), this::onError));
    }
}
