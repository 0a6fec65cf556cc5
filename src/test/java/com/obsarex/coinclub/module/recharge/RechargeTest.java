package com.obsarex.coinclub.module.recharge;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.server.AppServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.obsarex.coinclub.module.task.ServerFields.get;
import static com.obsarex.coinclub.module.task.ServerFields.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deposit screen: the user's address as text and QR code, copied on a tap. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idle();
        Session.logout();
    }

    @Test
    public void showsTheDepositAddressAndItsQrAndCopiesIt() throws Exception {
        AppServer.reset();
        Session.login(2);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView address = recharge.findViewById(R.id.address);
        Session.waitFor(() -> address.getText().length() > 0);

        String erc20 = (String) get(user("2"), "erc20Address");
        assertTrue(erc20.startsWith("0x"));
        assertEquals(erc20, address.getText().toString());
        assertNotNull(((ImageView) recharge.findViewById(R.id.qr_code)).getDrawable());

        recharge.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) recharge.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(erc20, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
