/*
 * Checks FormatUtils' text formatting under Robolectric. It covers compact k/m/b abbreviations
 * with two or one decimals, and small numbers cut to their first significant digit. It also covers
 * timestamps, shown either as a fixed UTC+8 clock time or as a phrase relative to now, with the
 * phrases read from app string resources.
 */
package com.obsarex.coinclub.format;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obsarex.baselib.BaseApplication;
import com.obsarex.coinclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs under the app's BaseApplication, which holds the context FormatUtils reads its strings from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FormatUtilsTest {

    @Test
    public void bigNumbersAreAbbreviatedByThousandsMillionsAndBillions() {
        assertEquals("-.-", FormatUtils.formatCompact(0));
        // Worked values: 2500 / 1000 = 2.5 is padded to two decimals as 2.50k, and 2.5e8 / 1e6 =
        // 250 gives 250.00m.
        assertEquals("2.50k", FormatUtils.formatCompact(2500));
        assertEquals("250.00m", FormatUtils.formatCompact(2.5e8));
        assertEquals("2.50b", FormatUtils.formatCompact(2.5e9));
        assertEquals("1.5k", FormatUtils.formatCompactOneDecimal(1500));
        assertEquals("120.0m", FormatUtils.formatCompactOneDecimal(1.2e8));
        // Below a thousand the one-decimal form drops the decimals, so 3.0 is expected as plain 3.
        assertEquals("3", FormatUtils.formatCompactOneDecimal(3.0));
    }

    @Test
    public void smallNumbersKeepTheirFirstSignificantDigit() {
        assertEquals("0.0003", FormatUtils.formatSmallNumber(0.000345));
        // 12.3456 gives 12.34, not the rounded 12.35, so decimals are cut rather than rounded.
        assertEquals("12.34", FormatUtils.formatSmallNumber(12.3456));
        // 1.0E-7 must come out in plain decimal notation, not as the exponent form Double.toString
        // would give.
        assertEquals("0.0000001", FormatUtils.formatSmallNumber(1.0E-7));
        assertEquals("3.10", FormatUtils.trimZeros(3.1));
    }

    @Test
    public void timesAreShownInUtcPlus8OrRelativeToNow() {
        // Epoch zero in UTC+8 is 08:00 on 1970-01-01, so this passes whatever the machine's
        // default zone is.
        assertEquals("1970-01-01 08:00:00", FormatUtils.formatTimestamp(0));
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // Relative cases are built back from the current time. One minute ago is just_now, ten
        // minutes fills the minutes string with 10, and thirty hours falls in the one-day bucket.
        assertEquals(context.getString(R.string.just_now), FormatUtils.formatRelativeTime(now - 60_000));
        assertEquals(String.format(context.getString(R.string.xx_minutes_ago), 10L),
                FormatUtils.formatRelativeTime(now - 10 * 60_000));
        assertEquals(context.getString(R.string.one_day_ago), FormatUtils.formatRelativeTime(now - 30 * 3600_000L));
    }
}
