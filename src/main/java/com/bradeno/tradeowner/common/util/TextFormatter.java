/*
 * Text helpers for display. They pull the first URL out of a string or remove it, turn a
 * yyyy-MM-dd HH:mm:ss timestamp into a relative Chinese label, and format a numeric string with
 * two decimals.
 */
package com.bradeno.tradeowner.common.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatter {

    private static final long ONE_MINUTE_MS = 60 * 1000;
    private static final long ONE_HOUR_MS = ONE_MINUTE_MS * 60;
    private static final String SECONDS_AGO_SUFFIX = "秒前";
    private static final String MINUTES_AGO_SUFFIX = "分钟前";
    private static final String HOURS_AGO_SUFFIX = "小时前";

    /**
     * Matches either an http, https or ftp scheme followed by host, optional port and path, or a
     * host starting with www followed by the same tail. Case is ignored.
     */
    private static Pattern URL_PATTERN =
            Pattern.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)", Pattern.CASE_INSENSITIVE);


    public static String extractUrl(String source) {

        if (TextUtils.isEmpty(source)) {
            return "";
        }

        Matcher matcher = URL_PATTERN.matcher(source);

        // Only the first match is returned; any later URLs in source are ignored.
        if (matcher.find())
            return matcher.group();

        return "";
    }

    public static String removeUrl(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        String url = extractUrl(source);
        if (!TextUtils.isEmpty(url)) {
            // replace removes every occurrence of the first URL's text, but a different URL
            // elsewhere in source stays.
            source = source.replace(url, "");
        }
        return source;
    }

    public static String formatRelativeTime(String src) {

        String dest = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date destDate = format.parse(src);
            Date now = new Date();


            // A timestamp in the future gives a negative diff, which lands in the first branch and
            // shows as 1秒前. As a normal case, 30,500 ms truncates to 30 and gives 30秒前.
            long diff = now.getTime() - destDate.getTime();

            if (diff < ONE_MINUTE_MS) { // 小于一分钟
                long seconds = TextFormatter.toSeconds(diff);
                dest = (seconds > 0 ? seconds : 1) + SECONDS_AGO_SUFFIX;
            } else if (diff < ONE_MINUTE_MS * 45) { // 小于45分钟
                long minutes = TextFormatter.toMinutes(diff);
                dest = (minutes > 0 ? minutes : 1) + MINUTES_AGO_SUFFIX;
            } else if (diff < ONE_HOUR_MS * 24) { // 小于24小时
                // Any diff from 45 minutes up to one hour truncates to 0 hours and is shown as
                // 1小时前. A diff of 90 minutes also shows 1小时前.
                long hours = TextFormatter.toHours(diff);
                dest = (hours > 0 ? hours : 1) + HOURS_AGO_SUFFIX;
            } else if (diff < ONE_HOUR_MS * 48) { // 小于48小时
                // Counted as 24 to 48 elapsed hours, not by calendar day.
                dest = "昨天";
            } else {
                dest = format.format(destDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves dest as the empty string.
        return dest;
    }

    private static long toSeconds(long date) {
        return date / 1000;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60;
    }

    private static long toDays(long date) {
        return toHours(date) / 24;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30;
    }

    private static long toYears(long date) {
        return toMonths(date) / 365;
    }

    /**
     * For example, "5" becomes "5.00" and "3.456" becomes "3.46". Empty or null input returns
     * null, and a non-numeric string throws NumberFormatException from parseDouble.
     */
    public static String formatPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            price = decimalFormat.format(Double.parseDouble(price));
            return price;
        }
        return null;
    }
}
