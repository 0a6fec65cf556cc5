/*
 * Covers the account settings flows: forgot password, change password, binding a phone, an invite
 * code and social accounts. The type and click helpers drive the screens, and verification codes
 * are read straight from the server's state. Outcomes are checked with direct api logins that use
 * the new credentials. The @Before hook fixes the region to +86, and the @After hook logs out and
 * resets the server, so changed passwords or bound phones do not carry over to the next test.
 */
package com.obsarex.coinclub.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.Profile;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.coinclub.account.bind.BindInvitationCodeActivity;
import com.obsarex.coinclub.account.bind.BindMobileCodeActivity;
import com.obsarex.coinclub.account.bind.BindMobilePhoneActivity;
import com.obsarex.coinclub.account.forgot.FindPasswordResetActivity;
import com.obsarex.coinclub.account.forgot.FindPasswordVerifyActivity;
import com.obsarex.coinclub.account.login.LoginActivity;
import com.obsarex.coinclub.account.reset.ResetPasswordActivity;
import com.obsarex.coinclub.api.UserApi;
import com.obsarex.coinclub.model.account.Login;
import com.obsarex.coinclub.module.my.setting.SettingActivity;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot and change password, bind phone, invite code and a social account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void chinaRegion() {
        // The screens put this code in front of the typed number: "138 0000-0003" becomes
        // "+8613800000003", the key the server stores its code under.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "region_code", "+86");
    }

    @After
    public void restore() {
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's click debounce
        Session.logout();
        // Restores the server's seeded accounts after a password change or bind.
        AppServer.reset();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs the work the click posted to the main looper; network
        // replies still need Session.waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Login login(String phone, String password) {
        // A blocking call on the calling thread; it returns the login data, or throws if the
        // server refuses the credentials.
        return ServiceFactory.create(UserApi.class).login(phone, password).blockingFirst().getData();
    }

    static String toast() throws Exception {
        // Waits until any toast exists, then returns the text of the latest one.
        Session.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void forgotPasswordSetsANewOneByCode() throws Exception {
        String phone = "+8613800000003";
        FindPasswordVerifyActivity verify = Robolectric.buildActivity(FindPasswordVerifyActivity.class).setup().get();
        type(verify, R.id.phone, "138 0000-0003");
        click(verify, R.id.send_code);
        // The code is generated by the server after send_code, so the test waits until it shows up
        // in the server's state.
        Session.waitFor(() -> AppServer.state().codeFor(phone) != null);
        type(verify, R.id.code, AppServer.state().codeFor(phone));
        click(verify, R.id.next);
        // The next step is read from the intent the verify screen started, not opened directly.
        Intent next = shadowOf(verify).getNextStartedActivity();

        FindPasswordResetActivity reset = Robolectric.buildActivity(FindPasswordResetActivity.class, next).setup().get();
        type(reset, R.id.password, "newpass1");
        click(reset, R.id.submit);
        Session.waitFor(reset::isFinishing);
        // A successful reset also closes the verify screen that opened it.
        assertTrue(verify.isFinishing());
        // Logging in with the new password resolving to user 3 shows the password was replaced.
        assertEquals("3", login(phone, "newpass1").getUser().getUserId());
    }

    @Test
    public void changingThePasswordLogsOutToTheLoginScreen() throws Exception {
        Session.login(4);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.current_password, "123456");
        type(reset, R.id.new_password, "abcdef1");
        type(reset, R.id.verify_password, "abcdef1");
        click(reset, R.id.submit);
        Session.waitFor(reset::isFinishing);
        // After a password change the session is dropped and the login screen is started.
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MyApplication.isLoggedIn());
        assertEquals("4", login("+8613800000004", "abcdef1").getUser().getUserId());
    }

    @Test
    public void changingThePasswordRefusesAMismatchAndAWrongCurrentOne() throws Exception {
        Session.login(4);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.current_password, "999999");
        type(reset, R.id.new_password, "abcdef1");
        type(reset, R.id.verify_password, "abcdef2");
        click(reset, R.id.submit);
        // The mismatch is rejected at once: only click's idle ran before this toast, with no reply
        // awaited.
        assertEquals(reset.getString(R.string.password_not_match), toast());
        type(reset, R.id.verify_password, "abcdef1");
        click(reset, R.id.submit);
        // The mismatch toast stays the latest until a new one appears, so the wait is for the text
        // to change; the new text comes from the server.
        Session.waitFor(() -> !reset.getString(R.string.password_not_match).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong old password", ShadowToast.getTextOfLatestToast());
        // On a wrong current password the screen stays open and the session is kept.
        assertFalse(reset.isFinishing());
        assertTrue(MyApplication.isLoggedIn());
    }

    @Test
    public void bindingAPhoneVerifiesItByCode() throws Exception {
        Session.login(2);
        BindMobilePhoneActivity first = Robolectric.buildActivity(BindMobilePhoneActivity.class).setup().get();
        type(first, R.id.phone, "139 0000-0002");
        type(first, R.id.password, "123456");
        click(first, R.id.submit);
        // The first screen does not bind anything itself; it starts the code screen with the
        // number in the intent.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(BindMobileCodeActivity.class.getName(), next.getComponent().getClassName());

        String phone = "+8613900000002";
        BindMobileCodeActivity code = Robolectric.buildActivity(BindMobileCodeActivity.class, next).setup().get();
        // The code screen shows the full number with the +86 prefix added.
        assertTrue(((TextView) code.findViewById(R.id.verify_phone)).getText().toString().contains(phone));
        // No send click happens on this screen, yet a code is expected, so opening the screen is
        // what requests it.
        Session.waitFor(() -> AppServer.state().codeFor(phone) != null);
        type(code, R.id.code, AppServer.state().codeFor(phone));
        click(code, R.id.next);
        Session.waitFor(code::isFinishing);
        assertTrue(first.isFinishing());
        // Logging in with the new phone resolving to user 2 shows the number was bound to that
        // account.
        assertEquals("2", login(phone, "123456").getUser().getUserId());
    }

    @Test
    public void bindingAnInviteCodeClosesAndAnUnknownCodeIsRefused() throws Exception {
        Session.login(3);
        BindInvitationCodeActivity wrong = Robolectric.buildActivity(BindInvitationCodeActivity.class).setup().get();
        type(wrong, R.id.invite_code, "NOPE");
        click(wrong, R.id.next);
        // The server's refusal message is shown as a toast, and the screen stays open.
        assertEquals("Invite code not found", toast());
        assertFalse(wrong.isFinishing());

        BindInvitationCodeActivity bind = Robolectric.buildActivity(BindInvitationCodeActivity.class).setup().get();
        type(bind, R.id.invite_code, "CC1");
        click(bind, R.id.next);
        Session.waitFor(bind::isFinishing);
        assertTrue(bind.isFinishing());
        // The setting read back reports the invite code as bound, with the value 1.
        assertEquals(1, ServiceFactory.create(UserApi.class).getSetting("3").blockingFirst().getData().getBindInviteCode());
    }

    /** Settings, once its rows are loaded. */
    static SettingActivity settings() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // mobile_sub gets its text only after the settings reply arrives, so non-empty text marks
        // the rows as loaded.
        Session.waitFor(() -> ((TextView) settings.findViewById(R.id.mobile_sub)).getText().length() > 0);
        return settings;
    }

    @Test
    public void settingsBindAFacebookAccount() throws Exception {
        Session.login(1);
        SettingActivity settings = settings();
        click(settings, R.id.facebook_layout);
        // Setting the current profile after the click is what lets the screen finish the Facebook
        // binding.
        Profile.setCurrentProfile(new Profile("fb-1", "Sat FB", null));
        TextView facebook = settings.findViewById(R.id.facebook_sub);
        // facebook_sub switches to the profile's name once the binding reply has been handled.
        Session.waitFor(() -> "Sat FB".equals(facebook.getText().toString()));
        assertEquals("Sat FB", facebook.getText().toString());
    }

    @Test
    public void cancelledGoogleBindingTakesTheProgressDown() throws Exception {
        Session.login(1);
        SettingActivity settings = settings();
        click(settings, R.id.google_layout);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is already showing when the Google result is still pending.
        assertTrue(progress.isShowing());
        ShadowActivity.IntentForResult google = shadowOf(settings).getNextStartedActivityForResult();
        // A cancelled result without data must take the progress dialog down and show the row's
        // arrow again.
        shadowOf(settings).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.google_arrow).getVisibility());
    }
}
