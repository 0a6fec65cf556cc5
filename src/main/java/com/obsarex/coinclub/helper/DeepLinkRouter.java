/*
 * Turns links into navigation. route chooses by link type: types 1, 2 and 4 open the in-app
 * browser (type 1 with a title), type 3 is resolved inside the app by handleUrl, and every other
 * type is ignored. handleUrl sends messenger links to two specific app packages in turn and then
 * to any handler. It maps the app's own scheme to post detail, news detail, the invitation screen,
 * or an activity page. openActivityPage needs a login, fetches the user's activity info, and
 * builds a page URL from the status it reports.
 */
package com.obsarex.coinclub.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.api.ActivityApi;
import com.obsarex.coinclub.module.activity.ActivityBrowserActivity;
import com.obsarex.coinclub.module.brief.BriefDetailActivity;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.my.invitation.InvitationActivity;
import com.obsarex.common.web.BrowserActivity;

public class DeepLinkRouter {

    /**
     * Only type 3 checks context for null; the browser types pass it on unchecked.
     */
    public static void route(Context context, int type, String linkUrl, String linkTitle){
        switch (type) {
            case 1:
                BrowserActivity.start(context, linkUrl, linkTitle);
                return;
            case 2:
            case 4:
                BrowserActivity.start(context, linkUrl);
                return;
            case 3:// 站内跳转
                if(context != null) handleUrl(context, linkUrl, linkTitle);
                return;
            default:
                return;
        }
    }

    /**
     * The returned Disposable is not stored, so the request is not cancelled if the caller goes
     * away.
     */
    @SuppressLint("CheckResult")
    public static void openActivityPage(Context context, String activityUrl) {
        // Without a logged-in user nothing is requested.
        if (!MyApplication.checkLogin()) {
            return;
        }
        ServiceFactory.create(ActivityApi.class).getActivityUserInfo(MyApplication.getUserInfo().getUserId())
                .compose(RxTransformers.networkTransformer())
                .subscribe(info -> {
                    if (info == null) {
                        return;
                    }
                    String url;
                    boolean isWin = false;
                    // activityStatus 1 takes precedence: with activityStatus 1 and status 1 the
                    // path is "/main/<userId>"; only status 1 gives "/win/<userId>" with isWin
                    // true; otherwise "/normal/<userId>".
                    if (info.getActivityStatus() == 1) {
                        url = activityUrl + "/main/" + MyApplication.getUserInfo().getUserId();
                    } else if (info.getStatus() == 1) {
                        url = activityUrl + "/win/" + MyApplication.getUserInfo().getUserId();
                        isWin = true;
                    } else {
                        url = activityUrl + "/normal/" + MyApplication.getUserInfo().getUserId();
                    }
                    ActivityBrowserActivity.start(context, url, "", info.getWalletAddress(), isWin);
                }, e -> e.printStackTrace());
    }

    /**
     * Returns true when it has started a screen or an external view, and false otherwise.
     */
    public static boolean handleUrl(Context context, String url, String linkTitle) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("https://t.me/")
                || url.startsWith("https://telegram.me/")) {
            // The shorter host prefix is rewritten to the longer one, so both forms produce the
            // same URI.
            url = url.replace("https://t.me/", "https://telegram.me/");
            // Each startActivity throws when no activity can handle the intent, for example when
            // the package is not installed, which falls through to the next attempt: first
            // package, second package, then no package restriction.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .setPackage("org.thunderdog.challegram");
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            .setPackage("org.telegram.messenger");
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return true;
                } catch (Exception e2) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e3) {
                        // If all three attempts fail, the trace is printed and the scheme checks
                        // below run; they do not match this URL, so the method returns false.
                        e3.printStackTrace();
                    }
                }
            }
        }
        if (url.startsWith("exampleapp://app.example/")) {
            if (url.startsWith("exampleapp://app.example/post/detail")) {
                // Keeps the text after the first "?"; without one, indexOf gives -1 and
                // substring(0) keeps the whole URL. "...post/detail?id=42&x=1" becomes
                // "id=42&x=1".
                url = url.substring(url.indexOf("?") + 1);
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // Only the first parameter counts: "id=42&x=1" becomes "id=42", then ["id", "42"].
                String[] arr = url.split("&")[0].split("=");
                if (arr.length < 2) {
                    return false;
                }
                // If the first key is not "id", the code reaches the final return false.
                if ("id".equals(arr[0])) {
                    PostDetailActivity.startPostDetail(context, arr[1]);
                    return true;
                }
            } else if (url.startsWith("exampleapp://app.example/news/detail")) {
                url = url.substring(url.indexOf("?") + 1);
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                String[] arr = url.split("&")[0].split("=");
                if (arr.length < 2) {
                    return false;
                }
                if ("id".equals(arr[0])) {
                    BriefDetailActivity.start(context, arr[1]);
                }
                return true;
            } else if (url.startsWith("exampleapp://app.example/invitation")) {
                InvitationActivity.start(context);
                return true;
            } else if (url.startsWith("exampleapp://app.example/activity")) {
                url = url.substring(url.indexOf("?") + 1);
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // The whole query is split on "=", not "&", so arr[1] holds only the text between
                // the first and second "="; "url=a/b" gives ["url", "a/b"].
                String[] arr = url.split("=");
                if (arr.length < 2) {
                    return false;
                }
                if ("url".equals(arr[0])) {
                    // openActivityPage works asynchronously, so true means the request was issued,
                    // or skipped at its login check, not that the page opened.
                    openActivityPage(context, arr[1]);
                    return true;
                }
            }
        }
        return false;
    }
}
