/*
 * Static helpers over one private SharedPreferences file named app_share_preference. Typed put
 * methods write a single key and commit synchronously. Get methods return 0, an empty string or
 * the caller's default when the key is absent. Objects are stored as Java-serialized bytes,
 * encoded with Base64Util into a string, and read back through ClassResolvingInputStream.
 */
package com.obsarex.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obsarex.baselib.serial.ClassResolvingInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class PreferenceUtil {

    private static SharedPreferences getPreferences(Context context) {
        int mode = Context.MODE_PRIVATE;
        return context.getSharedPreferences("app_share_preference", mode);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(key, value);
        // commit() writes to disk before returning; its boolean result is ignored.
        editor.commit();
    }

    public static int getInt2(Context context, String key) {
        // Returns 0 for a missing key, so a missing key cannot be told apart from a stored 0.
        return getPreferences(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key) {
        return getInt2(context, key);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString3(Context context, String key) {
        // A missing key yields an empty string, never null.
        return getPreferences(context).getString(key, "");
    }

    public static String getString(Context context, String key) {
        return getString3(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }


    /**
     * The object must be Serializable; otherwise the write throws an IOException, its trace is
     * printed, and nothing is stored under the key.
     */
    public static void putObject(Context context, String key, Object object){
        SharedPreferences preferences =getPreferences(context);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
        /*将对象
        放到OutputStream中*/
            oos.writeObject(object);

        /*
        将对 象转换成byte
        数组,并将其进行
        base64编码*/
            String objectVal = new String(Base64Util.encode(baos.toByteArray()));

        /*
        将base64转码后的
        字符串进行
        保存*/
            SharedPreferences.Editor editor = preferences.edit();
            // The stored value is the Base64 text produced by Base64Util from the serialized
            // bytes.
            editor.putString(key, (objectVal));
            editor.commit();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            try {
                if (baos != null)
                    baos.close();
                if (oos != null)
                    oos.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Returns null when the key is absent or when decoding or deserialization fails.
     */
    public static <T> T getObject(Context context, String key, Class<T> type){
        SharedPreferences preferences =getPreferences(context);
        T t = null;
        // The contains check ensures a missing key yields null instead of decoding a null string.
        if (preferences.contains(key)) {
            String productBase64 = preferences.getString(key, null);
            byte[] base64Bytes = Base64Util.decode(productBase64);

            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ClassResolvingInputStream ois = null;
            try {
                ois = new ClassResolvingInputStream(bais);
                t = (T)ois.readObject();
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                try {
                    if (bais != null)
                        bais.close();
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }

        return t;
    }

}
