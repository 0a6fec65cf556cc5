// Stand-in for ImageSelector's date helper (obfuscated c.a_2): b(ms) writes a time as a local date and time.
package com.donkingliang.imageselector.c;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class a_2 {
    public static String b(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }
}
