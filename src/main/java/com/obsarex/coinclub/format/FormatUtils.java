/*
 * Static formatters that turn numbers, timestamps and user input into display text. Number
 * formatting goes through formatNumber, which forces the decimal separator to a point so the
 * output never uses a locale comma. trimZeros, trimTrailingZeros, formatSmallNumber and the
 * compact formats then cut or scale that text. Time formatting uses either a fixed GMT+8 calendar
 * or the device's default zone through SimpleDateFormat and Date. formatRelativeTime chooses
 * between localized relative phrases and a month-name date, reading the strings from the context
 * given by MyApplication.getAppContext.
 */
package com.obsarex.coinclub.format;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class FormatUtils {
    /**
     * Boxes the int into a Double of the same value; every int fits exactly in a double.
     */
    public static Double toDouble(final int value) {
        return new Double(value);
    }

    /**
     * Formats with exactly two decimals, then drops the fraction only when both digits are zero: 3
     * gives "3.00" and then "3", while 2.5 stays "2.50".
     */
    public static String trimZeros(final double d) {
        String format = formatNumber(d, "0.00");
        String replaced = format;
        if (format.endsWith(".00")) {
            replaced = format.replace(".00", "");
        } else {
            if (format.endsWith(".0")) {
                replaced = format.replace(".0", "");
            }
        }
        return replaced;
    }

    /**
     * A new DecimalFormat is built on each call, so callers share no formatter state. Only the
     * decimal separator is forced; the other symbols come from the default locale. Rounding
     * follows DecimalFormat's default half-even mode, so 0.125 with "0.00" gives "0.12" and 0.375
     * gives "0.38".
     */
    public static String formatNumber(final double d, final String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        return decimalFormat.format(d);
    }

    /**
     * Builds "yyyy-MM-dd HH:mm:ss" by hand in the fixed GMT+8 zone, whatever zone the device uses.
     * Each field below 10 gets a leading zero, so month index 2 becomes 3 and then "03". The year
     * is not padded.
     */
    public static String formatTimestamp(final long timeInMillis) {
        final Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        instance.setTimeInMillis(timeInMillis);
        final int year = instance.get(Calendar.YEAR);
        // Calendar months run from 0 to 11, so one is added.
        final int month = instance.get(Calendar.MONTH) + 1;
        String monthText;
        if (String.valueOf(month).length() == 1) {
            monthText = "0" + month;
        } else {
            monthText = String.valueOf(month);
        }
        final int day = instance.get(Calendar.DATE);
        String dayText;
        if (String.valueOf(day).length() == 1) {
            dayText = "0" + day;
        } else {
            dayText = String.valueOf(day);
        }
        // HOUR_OF_DAY is the 24-hour clock, 0 to 23.
        final int hour = instance.get(Calendar.HOUR_OF_DAY);
        String hourText;
        if (String.valueOf(hour).length() == 1) {
            hourText = "0" + hour;
        } else {
            hourText = String.valueOf(hour);
        }
        final int minute = instance.get(Calendar.MINUTE);
        String minuteText;
        if (String.valueOf(minute).length() == 1) {
            minuteText = "0" + minute;
        } else {
            minuteText = String.valueOf(minute);
        }
        final int second = instance.get(Calendar.SECOND);
        String secondText;
        if (String.valueOf(second).length() == 1) {
            secondText = "0" + second;
        } else {
            secondText = String.valueOf(second);
        }
        return year + "-" + monthText + "-" + dayText + " " + hourText + ":" + minuteText + ":" + secondText;
    }

    /**
     * Applies the pattern in the device's default locale and time zone, unlike the fixed zone in
     * formatTimestamp.
     */
    public static String formatDate(final long l, final String s) {
        return new SimpleDateFormat(s).format(new Date(l));
    }

    /**
     * Removes a fraction made only of one to four zeros: "2.000" gives "2", while "1.50" and
     * "1.00000" are returned unchanged. A null value becomes the empty string. Each suffix
     * includes the point, so at most one test can match.
     */
    public static String trimTrailingZeros(String value) {
        String s = value;
        if (value == null) {
            s = "";
        }
        String result;
        if (s.endsWith(".0000")) {
            result = s.replace(".0000", "");
        } else if (s.endsWith(".000")) {
            result = s.replace(".000", "");
        } else if (s.endsWith(".00")) {
            result = s.replace(".00", "");
        } else {
            result = s;
            if (s.endsWith(".0")) {
                result = s.replace(".0", "");
            }
        }
        return result;
    }

    /**
     * Removes the last typed character when the input exceeds five integer digits
     * (without a point), seven integer digits or five decimal digits.
     */
    public static void limitDecimalInput(final Editable editable, final EditText editText) {
        final String string = editable.toString();
        final int index = string.indexOf(".");
        final int selectionStart = editText.getSelectionStart();
        // n is only a flag: 2 marks the text as over its limit, and the values 5 and 7 are never
        // read.
        int n;
        if (index < 0) {
            n = 5;
            if (string.length() > 5) {
                n = 2;
            }
        } else {
            n = 7;
            if (index > 7) {
                n = 2;
            } else if (string.length() - index - 1 > 5) {
                n = 2;
            }
        }
        if (n == 2) {
            // Deletes the character just before the cursor, taken to be the one just typed.
            // "123456" with the cursor at the end loses its 6.
            editable.delete(selectionStart - 1, selectionStart);
        }
    }

    /**
     * Rounds to at most five decimals, then passes the text through BigDecimal. That text has no
     * exponent and at most five fraction digits, so toString keeps it plain: 0.1234567 gives
     * "0.12346".
     */
    public static String toPlainString(final double d) {
        return new BigDecimal(formatUpToFiveDecimals(d)).toString();
    }

    /**
     * Maps a 0-based month, as returned by Date.getMonth, to its localized name. Any other value
     * gives the empty string.
     */
    private static String monthName(final int n) {
        String s;
        switch (n) {
            case 0: {
                s = MyApplication.getAppContext().getString(R.string.January);
                break;
            }
            case 1: {
                s = MyApplication.getAppContext().getString(R.string.February);
                break;
            }
            case 2: {
                s = MyApplication.getAppContext().getString(R.string.March);
                break;
            }
            case 3: {
                s = MyApplication.getAppContext().getString(R.string.April);
                break;
            }
            case 4: {
                s = MyApplication.getAppContext().getString(R.string.May);
                break;
            }
            case 5: {
                s = MyApplication.getAppContext().getString(R.string.June);
                break;
            }
            case 6: {
                s = MyApplication.getAppContext().getString(R.string.July);
                break;
            }
            case 7: {
                s = MyApplication.getAppContext().getString(R.string.August);
                break;
            }
            case 8: {
                s = MyApplication.getAppContext().getString(R.string.September);
                break;
            }
            case 9: {
                s = MyApplication.getAppContext().getString(R.string.October);
                break;
            }
            case 10: {
                s = MyApplication.getAppContext().getString(R.string.November);
                break;
            }
            case 11: {
                s = MyApplication.getAppContext().getString(R.string.December);
                break;
            }
            default: {
                s = "";
                break;
            }
        }
        return s;
    }

    /**
     * Chooses a phrase by whole elapsed seconds: under 3 minutes "just now", under an hour the
     * minute count, under two hours one hour, under a day the hour count, under two days one day,
     * under three days the day count, and after that a month-name date. A future timestamp gives a
     * negative gap and so shows "just now".
     */
    public static String formatRelativeTime(final long timeMillis) {
        final long elapsedSeconds = (System.currentTimeMillis() - timeMillis) / 1000L;
        if (elapsedSeconds < 180L) {
            return MyApplication.getAppContext().getString(R.string.just_now);
        }
        if (elapsedSeconds < 3600L) {
            // Integer division truncates: 2700 seconds gives 45 minutes, and 3599 gives 59.
            return String.format(MyApplication.getAppContext().getString(R.string.xx_minutes_ago), elapsedSeconds / 60L);
        }
        if (elapsedSeconds < 7200L) {
            return MyApplication.getAppContext().getString(R.string.one_hour_ago);
        }
        if (elapsedSeconds < 86400L) {
            return String.format(MyApplication.getAppContext().getString(R.string.xx_hours_ago), elapsedSeconds / 3600L);
        }
        if (elapsedSeconds < 172800L) {
            return MyApplication.getAppContext().getString(R.string.one_day_ago);
        }
        if (elapsedSeconds < 259200L) {
            // Only gaps from 172800 to 259199 seconds reach this line, so the division always
            // gives 2.
            return String.format(MyApplication.getAppContext().getString(R.string.xx_days_ago), elapsedSeconds / 86400L);
        }
        // The month name in the device's time zone, then a space, a two-digit day, a comma and a
        // four-digit year.
        return monthName(new Date(timeMillis).getMonth()) + formatDate(timeMillis, " dd, yyyy");
    }

    public static String formatTwoDecimals(final double n) {
        return formatNumber(n, "0.00");
    }

    /**
     * Rounds to at most five decimals and drops trailing zeros, so 1.5 gives "1.5" and 2 gives
     * "2".
     */
    public static String formatUpToFiveDecimals(final double n) {
        return formatNumber(n, "0.#####");
    }

    /**
     * Shows at most two fraction digits for ordinary values. For a fraction that starts with
     * zeros, it keeps every digit up to the first non-zero one. In both cases it truncates rather
     * than rounds.
     */
    public static String formatSmallNumber(final double n) {
        String s = "";
        // BigDecimal turns the exponent form of String.valueOf into plain digits: 3.45E-4 becomes
        // "0.000345" and 1.0E-7 "0.00000010".
        final String[] split = new BigDecimal(String.valueOf(n)).toPlainString().split("\\.");
        if (split.length == 0) {
            return trimZeros(n);
        }
        if (split.length == 2 && split[1].length() > 0) {
            if (split[1].charAt(0) == '0') {
                // keep the fraction up to its first non-zero digit
                int index = 0;
                while (true) {
                    if (index >= split[1].length()) {
                        break;
                    }
                    if (split[1].charAt(index) != '0') {
                        // For "0.000345" the first non-zero digit is at index 3, so s is "0003"
                        // and the result is "0.0003". A fraction of only zeros, as in "3.0",
                        // leaves s empty, and the method returns "3".
                        s = split[1].substring(0, index + 1);
                        break;
                    }
                    ++index;
                }
            } else {
                int length;
                // Keeps at most two digits without rounding: "12.3456" gives "12.34", and "0.5"
                // stays "0.5".
                if (split[1].length() > 2) {
                    length = 2;
                } else {
                    length = split[1].length();
                }
                s = split[1].substring(0, length);
            }
            final int exponentIndex = split[1].indexOf("E-");
            if (exponentIndex > 0 && exponentIndex + 2 < split[1].length()) {
                final String substring = split[1].substring(exponentIndex + 2);
                if (!TextUtils.isEmpty(substring)) {
                    final Integer exponent = Integer.valueOf(substring);
                    if (exponent > 7) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("0.");
                        for (int i = 0; i <= exponent; ++i) {
                            sb.append(0);
                        }
                        return sb.toString() + split[0];
                    }
                }
            }
        }
        if (TextUtils.isEmpty(s)) {
            return split[0];
        }
        return String.format("%s.%s", split[0], s);
    }

    /**
     * Zero and negative values show "-.-". Other values are scaled by the largest of billion,
     * million or thousand they reach and given two decimals, so 1234567 gives "1.23m" and 999
     * gives "999.00".
     */
    public static String formatCompact(final double n) {
        String s;
        if (n <= 0.0) {
            s = "-.-";
        } else if (n >= 1.0E9) {
            s = formatTwoDecimals(n / 1.0E9) + "b";
        } else if (n >= 1000000.0) {
            s = formatTwoDecimals(n / 1000000.0) + "m";
        } else if (n >= 1000.0) {
            s = formatTwoDecimals(n / 1000.0) + "k";
        } else {
            s = "" + formatTwoDecimals(n);
        }
        return s;
    }

    /**
     * Uses the same scaling but one decimal, and has no guard for zero or negatives, which fall
     * through to trimZeros. 2500 gives "2.5k", 1000 gives "1.0k", 12.5 gives "12.50" and 7 gives
     * "7".
     */
    public static String formatCompactOneDecimal(final double n) {
        String s;
        if (n >= 1.0E9) {
            s = formatNumber(n / 1.0E9, "0.0") + "b";
        } else if (n >= 1000000.0) {
            s = formatNumber(n / 1000000.0, "0.0") + "m";
        } else if (n >= 1000.0) {
            s = formatNumber(n / 1000.0, "0.0") + "k";
        } else {
            s = "" + trimZeros(n);
        }
        return s;
    }
}
