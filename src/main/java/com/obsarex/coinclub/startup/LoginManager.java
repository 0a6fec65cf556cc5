/*
 * Runs Google and Facebook sign-in for a BaseActivity and turns the provider identity into either
 * a server login or, in bind mode, a link of that social account to the current user. The
 * constructor registers this object as the activity's result handler. Google's result arrives in
 * onActivityResult, and Facebook's is passed on to the SDK's callback manager. Facebook data then
 * flows through the profile tracker into handleFacebookProfile. Each handler posts to UserApi and
 * ends in onLoginSuccess, onBindSuccess or onLoginError, which report to the callback stored by
 * the most recent login call.
 */
package com.obsarex.coinclub.startup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.model.account.Login;
import com.obsarex.coinclub.api.UserApi;

import io.reactivex.Observable;

import java.util.Arrays;

public class LoginManager implements CallbackManager {
    public interface LoginCallback {
        void onSuccess();
        void onFail();
    }

    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;

    private BaseActivity activity;
    private GoogleSignInClient googleClient;

    /**
     * Fixed by the factory method used: false logs in with the social account, true binds it to
     * the user who is already logged in.
     */
    private boolean isBinding;

    private LoginCallback callback;

    private LoginManager(BaseActivity activity, boolean isBinding) {
        this.activity = activity;
        this.isBinding = isBinding;

        // Lets the activity hand its activity results to onActivityResult here, which both sign-in
        // flows depend on.
        this.activity.setCallbackManager(this);

        //google client
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        this.googleClient = GoogleSignIn.getClient(this.activity, gso);

        //facebook
        this.callbackManager = CallbackManager.Factory.create();
        // The Facebook success callback only logs. The server request starts when the profile
        // tracker sees the new profile.
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(LoginResult result) {
                Logger.debug("facebook id = " + result.getAccessToken().getUserId());
            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        // A non-null profile change triggers the server request. The tracker is stopped in
        // onLoginSuccess and onLoginError.
        this.profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                if (currentProfile != null) {
                    handleFacebookProfile(currentProfile);
                }
            }
        };
    }

    public static LoginManager newLoginManager(BaseActivity activity) {
        return new LoginManager(activity, false);
    }

    public static LoginManager newBindManager(BaseActivity activity) {
        return new LoginManager(activity, true);
    }

    /**
     * Token and user are stored before push registration runs, because registerPushTokens does
     * nothing unless logged in and reads the user id.
     */
    private void onLoginSuccess(Login login) {
        //login succeed
        MyApplication.setToken(login.getToken());
        MyApplication.setUser(login.getUser());
        AppConfigLoader.loadAppConfig();

        if (this.activity != null) {
            this.activity.hideProgress();
        }

        if (!isBinding) {
            ToastUtil.showToast(this.activity.getString(R.string.login_success));
        }
        if (callback != null) {
            callback.onSuccess();
        }
        this.profileTracker.stopTracking();
        PushRegistrar.registerPushTokens();
    }

    /**
     * Binding only reports success; token, user and the profile tracker are left as they were.
     */
    private void onBindSuccess(Object login) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void onLoginError(Throwable throwable) {
        throwable.printStackTrace();

        this.profileTracker.stopTracking();
        if (callback != null) {
            callback.onFail();
        }
    }

    public void loginWithFacebook(LoginCallback callback) {
        this.callback = callback;

        // Logging out first clears any current Facebook session, so the permission request starts
        // a new login.
        com.facebook.login.LoginManager.getInstance().logOut();
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public void login(LoginCallback callback) {
        this.callback = callback;

        // Signing out first makes Google show the account choice again. The request code 1001 is
        // what onActivityResult matches.
        this.googleClient.signOut();
        this.activity.startActivityForResult(googleClient.getSignInIntent(), 1001);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Google results are handled here, then every result, including 1001, is also passed to
        // Facebook's callback manager, and true is returned in every case.
        if (requestCode == 1001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled, and that goes
                // to onLoginError.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                handleGoogleAccount(account);
            } catch (ApiException e) {
                onLoginError(e);
            }
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);

        return true;
    }

    @SuppressLint("CheckResult")
    private void handleFacebookProfile(Profile profile) {
        if (profile == null) return;
        Uri uri = profile.getProfilePictureUri(300, 300);
        String headPic = uri != null ? uri.toString() : null;

        if (!TextUtils.isEmpty(headPic)) {
            // Strips the query string, e.g. "a/b.jpg?w=1" becomes "a/b.jpg" because the substring
            // from the first "?" onward is replaced with nothing.
            if (headPic.contains("?")) {
                int index = headPic.indexOf("?");
                String s = headPic.substring(index);
                headPic = headPic.replace(s, "");
            }
        }

        Logger.debug("fb id = " + profile.getId());
        Logger.debug("fb name = " + profile.getName());
        Logger.debug("fb headPic = " + headPic);
        Logger.debug("ffff = " + activity.toString() + "bind = " + isBinding);

        Observable observable;
        if (!isBinding) {
            // The Facebook path passes 1 as the second argument, where the Google path below
            // passes 2.
            observable = ServiceFactory.create(UserApi.class)
                    .socialMediaLogin(profile.getId(), 1, 1, profile.getName(), headPic, null)
                    .compose(RxTransformers.networkTransformer());
            observable.subscribe(l -> onLoginSuccess((Login) l), throwable -> onLoginError((Throwable) throwable));
        } else {
            // Binding reads the current user's id, so it requires someone to be logged in already.
            observable = ServiceFactory.create(UserApi.class)
                    .bindSnsAccount(MyApplication.getUserInfo().getUserId(), profile.getId(), 1, profile.getName(), headPic, null)
                    .compose(RxTransformers.networkTransformer());
            observable.subscribe(this::onBindSuccess, throwable -> onLoginError((Throwable) throwable));
        }
    }

    @SuppressLint("CheckResult")
    private void handleGoogleAccount(GoogleSignInAccount account) {
        // A null account ends silently, without calling the callback.
        if (account == null) return;
        Uri uri = account.getPhotoUrl();
        String headPic = uri != null ? uri.toString() : null;

        Logger.debug("g id = " + account.getId());
        Logger.debug("g name = " + account.getDisplayName());
        Logger.debug("g headPic = " + headPic);
        Logger.debug("gggg = " + activity.toString() + "bind = " + isBinding);

        Observable observable;
        if (!isBinding) {
            observable = ServiceFactory.create(UserApi.class)
                    .socialMediaLogin(account.getId(), 2, 1, account.getDisplayName(), headPic, null)
                    .compose(RxTransformers.networkTransformer());
            observable.subscribe(l -> onLoginSuccess((Login) l), throwable -> onLoginError((Throwable) throwable));
        } else {
            observable = ServiceFactory.create(UserApi.class)
                    .bindSnsAccount(MyApplication.getUserInfo().getUserId(), account.getId(), 2, account.getDisplayName(), headPic, null)
                    .compose(RxTransformers.networkTransformer());
            observable.subscribe(this::onBindSuccess, t -> onLoginError((Throwable) t));
        }
    }
}
