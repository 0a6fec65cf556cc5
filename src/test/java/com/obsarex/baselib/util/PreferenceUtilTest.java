package com.obsarex.baselib.util;

import android.content.Context;

import com.obsarex.baselib.TestApplication;
import com.obsarex.coinclub.model.account.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PreferenceUtilTest {

    @Test
    public void storesAndReadsBackAnObjectAndAString() {
        Context context = RuntimeEnvironment.getApplication();
        User user = new User("u7", "head.png");
        PreferenceUtil.putObject(context, "user", user);
        PreferenceUtil.putString(context, "token", "tok-7");

        User read = PreferenceUtil.getObject(context, "user", User.class);
        assertEquals("u7", read.getUserId());
        assertEquals("head.png", read.getHeadPic());
        assertEquals("tok-7", PreferenceUtil.getString(context, "token"));
        assertEquals("", PreferenceUtil.getString(context, "missing"));
    }
}
