/*
 * Static, stateless helpers for display text. They pull the part inside brackets or the first run
 * of digits out of a string, build combined address labels, and colour part of a string with a
 * ForegroundColorSpan. They also choose a fallback string and format amounts to two decimals. The
 * edge cases on null, empty and out-of-range input differ by method and are noted at each one.
 */
package com.bradeno.tradeowner.trade.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.galdezo.chlogistics.phone.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {

    public static String extractParenthesisContent(String text) {
        String target = null;

        if (!TextUtils.isEmpty(text)) {
            // The text runs from the first "(" to the last ")", so nested text stays whole:
            // "a(b(c))" gives "b(c)". Without both characters the result is null. If the last ")"
            // comes before the first "(", substring throws StringIndexOutOfBoundsException.
            final int l = text.indexOf("(");
            final int r = text.lastIndexOf(")");
            if (l > -1 && r > -1) {
                target = text.substring(l + 1, r);
            }

        }

        return target;
    }

    public static String extractBracketContent(String text) {
        String target = null;

        if (!TextUtils.isEmpty(text)) {
            // Same rule with square brackets, so "[x][y]" gives "x][y".
            final int l = text.indexOf("[");
            final int r = text.lastIndexOf("]");
            if (l > -1 && r > -1) {
                target = text.substring(l + 1, r);
            }

        }

        return target;
    }

    /**
     * @param t
     * @return 完善全称的市
     */
    public static String expandMunicipality(final String t) {
        String target = t;
        if (!TextUtils.isEmpty(t)) {
            // Only the exact short names of the four municipalities are expanded. Any other value,
            // including a full form, is returned unchanged.
            if (target.equals("北京")) {
                target = "北京-北京市";
            } else if (target.equals("上海")) {
                target = "上海-上海市";
            } else if (target.equals("天津")) {
                target = "天津-天津市";
            } else if (target.equals("重庆")) {
                target = "重庆-重庆市";
            }
        }
        return target;
    }


    public static String joinAddress(final String province, final String aliasProvince, final String city, final String aliasCity
            , final String area, final String aliasArea) {
        String fullP = null;
        String fullC = null;

        // An empty province leaves fullP null, and an empty aliasCity does the same for fullC.
        if (!TextUtils.isEmpty(province)) {
            if (!TextUtils.isEmpty(aliasProvince) && !TextUtils.isEmpty(city)) {
                fullP = aliasProvince + city;
            } else {
                fullP = province + aliasProvince;
            }
        }

        if (!TextUtils.isEmpty(aliasCity)) {
            if (!TextUtils.isEmpty(area) && !TextUtils.isEmpty(aliasArea)) {
                fullC = area + aliasArea;
            } else {
                fullC = aliasCity + area;
            }
        }

        // String concatenation writes a null part as the text "null", so six empty arguments
        // produce "null-null".
        String target = fullP + "-" + fullC;

        return target;
    }

    /**
     * @param origin
     * @return 取得字符串中的数字
     */
    public static String extractDigits(String origin) {
        String target = "";
        // The pattern is compiled on every call, and matcher throws NullPointerException for a
        // null origin.
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(origin);
        // The loop stops after the first match, so only the first run of digits is returned:
        // "ab12cd345" gives "12". With no digits the result is the empty string.
        while (m.find()) {
            target = m.group(0);

            break;
        }
        return target;
    }

    public static SpannableStringBuilder highlightSuffix(Context ctx, String input, int len) {
        SpannableStringBuilder ssb = null;
        if (input != null) {
            ssb = new SpannableStringBuilder(input);
            // len counts characters from the end: input "total 30" with len 2 colours "30". A len
            // greater than the input length gives a negative start, and setSpan throws
            // IndexOutOfBoundsException.
            ssb.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.warning_color)), input.length() - len,
                    input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    public static SpannableStringBuilder highlightPrefixedText(String prefix, String suffix, final int color) {

        SpannableStringBuilder ssb = null;

        if (prefix != null && suffix != null) {
            String target = prefix + suffix;
            ssb = new SpannableStringBuilder(target);
            // Only the suffix part is coloured, using the colour value passed in rather than a
            // resource. If either argument is null, the result is null.
            ssb.setSpan(new ForegroundColorSpan(color), prefix.length(),
                    target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    public static SpannableStringBuilder highlightFrom(Context ctx, String input, int from) {
        SpannableStringBuilder ssb = null;
        if (input != null) {
            ssb = new SpannableStringBuilder(input);
            // from must lie between 0 and the input length, otherwise setSpan throws
            // IndexOutOfBoundsException.
            ssb.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.warning_color)), from,
                    input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * @param target
     * @param second
     * @param third
     * @Description 确定返回的非空字符串
     */
    public static String chooseNonEmpty(String target, String second, String third) {
        // An empty target gives null whatever else is passed. Otherwise a non-empty third wins,
        // then a non-empty second, then target. For ("a", "b", "") the result is "b", and for
        // ("a", "", "") it is "a".
        if (!TextUtils.isEmpty(target)) {
            if (TextUtils.isEmpty(third)) {
                if (!TextUtils.isEmpty(second)) {
                    third = second;
                } else {
                    third = target;
                }
            }
        } else {
            third = null;
        }
        return third;
    }

    /**
     * @param money
     * @Description 将金额格式化为字符串
     */
    public static String formatMoney(double money) {
        final String SAMPLE_DECIMAL_FORMAT = "%.2f";//设缺省金额显示
        // String.format uses the default locale, so the decimal separator may be a comma. 3.456
        // becomes "3.46".
        return String.format(SAMPLE_DECIMAL_FORMAT, money);
    }


}
