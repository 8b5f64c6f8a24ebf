/*
 * Static helpers for the wallet screens: money strings rounded to two decimals, coloured and
 * resized SpannableString labels, date parsing and relative display, transaction signs and code
 * lookups, and bitmap scaling and sampling. The lookup maps and the single date format are
 * class-level state shared by every caller. formatDateTime and parseDateTime use the same
 * minute-precision pattern, so text produced by one parses with the other, and BillDateComparator
 * orders bills through parseDateTime.
 */
package tf56.wallet.api;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import tf56.wallet.AppResources;

public class WalletUtils {

    /**
     * Maps the string keys "1" and "2" to 0 and 1. It is built with double-brace initialisation,
     * which creates an anonymous HashMap subclass, and getIntCodes returns it without copying.
     */
    private static Map<String, Integer> intCodes = new HashMap<String, Integer>() {
        {
            put("1", 0);
            put("2", 1);
        }
    };

    /**
     * Six-digit transaction codes mapped to Chinese type labels. It is read by lookupStringCode
     * and returned as the same instance by getStringCodes, so a change made through the getter is
     * seen by every later lookup.
     */
    private static Map<String, String> stringCodes = new HashMap<String, String>() {
        {
            put("100000", "站内直冲");
            put("100001", "充值");
            put("100002", "消费撤销");
            put("100003", "提现");
            put("100004", "消费");
            put("100006", "转账");
            put("100007", "退款");
            put("100008", "退票");
            put("100009", "冻结");
            put("100010", "充值撤销");
            put("100011", "解冻");
            put("110001", "车贷冻结");
            put("110002", "红包冻结");
            put("110003", "红包解冻");
            put("110004", "唯一码解冻");
            put("110005", "充值撤销解冻返还");
            put("110006", "优惠券消费");
            put("110007", "充值绑定返现");
            put("110008", "充值限制");
            put("110009", "终极红包冻结");
            put("100014", "易配货保险费");
            put("110011", "红包余额退回");
            put("120000", "充值解锁");
            put("120001", "余额解锁");
            put("120002", "站内直冲解锁");
        }
    };

    /**
     * Minute precision: formatting drops seconds, and parsing expects exactly this layout.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    public static SpannableString availableAmountText(String availableAmount, int textSize) {
        SpannableString text = new SpannableString("可用面额:" + availableAmount + "元");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
        // The size span starts after the five-character prefix and covers only the amount, so "50"
        // gets span 5..7. The true flag makes textSize count in dp.
        text.setSpan(sizeSpan, "可用面额:".length(), "可用面额:".length() + availableAmount.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static SpannableString availableBalanceText(String availableAmount) {
        if (availableAmount == null) {
            return new SpannableString("");
        }
        // The amount is reformatted before the span is placed, so the span length matches the
        // displayed digits. If formatting fails the amount becomes "" and the span is the empty
        // range 4..4.
        availableAmount = formatAmount(availableAmount);
        SpannableString text = new SpannableString("可用余额" + availableAmount + "元");
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FA632F")), "可用余额".length(),
                "可用余额".length() + availableAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Rounds a numeric string to two decimals, e.g. "3.456" gives "3.46" and "7" gives "7.00".
     * Null or unparsable input yields "", after the stack trace is printed for the unparsable
     * case.
     */
    public static String formatAmount(String amount) {
        String moneyStr = "";
        if (amount == null) {
            return moneyStr;
        }
        try {
            double d = Double.parseDouble(amount);
            moneyStr = String.format("%.2f", d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moneyStr;
    }

    /**
     * Red packet availabe amount string
     * @param available available count
     * @param total total money
     * @return SpannableString
     */
    public static SpannableString redPacketText(String available, String total) {
        SpannableString text = new SpannableString("收到" + available + "个红包，共计\n" + total + "元");

        // The first span colours only the red-packet count, which starts after the two-character
        // prefix.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6230")), "收到".length(),
                "收到".length() + available.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff6230"));
        // For available "3" and total "12.00": start is 2+1+7=10 and end is 15. The colour span
        // runs to 16 so it also covers the trailing "元", while the 30dp size span below stops at
        // 15 and enlarges only the total.
        int start = "收到".length() + available.length() + "个红包，共计\n".length();
        int end = "收到".length() + available.length() + "个红包，共计\n".length() + total.length();
        text.setSpan(colorSpan, start, "元".length() + end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        text.setSpan(new AbsoluteSizeSpan(30, true), "收到".length() + available.length() + "个红包，共计\n".length(), "收到".length() + available.length() + "个红包，共计\n".length() + total.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Removes every character outside ASCII letters and digits, including spaces and non-Latin
     * text, e.g. "AB-12 c" becomes "AB12c".
     */
    public static String stripNonAlphanumeric(String input) throws PatternSyntaxException {
        Pattern p = Pattern.compile("[^a-zA-Z0-9]");
        Matcher m = p.matcher(input);
        input = m.replaceAll("");
        return input.trim();
    }

    /**
     * Keeps only ASCII digits, e.g. "12-3 4" becomes "1234".
     */
    public static String digitsOnly(String input) throws PatternSyntaxException {
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(input);
        input = m.replaceAll("");
        return input.trim();
    }

    /**
     * @return +, -, or ""
     */
    public static String transactionSign(String type, String userid, String logusrid, String status) {
        String sign = "";

        // The substring groups are tested first, so a type containing any of these words never
        // reaches the later checks. For these types the sign depends on direction: when the
        // record's userid equals logusrid the money left the account ("-"), otherwise it arrived
        // ("+").
        if (type.contains("信息费") || type.contains("内部转账") || type.contains("商户消费") || type.contains("红包发放")
                || type.contains("运费") || type.contains("配货信息费") || type.contains("预授权")
                || type.contains("担保支付") || type.contains("电子小票预授权")) {
            sign = userid.equals(logusrid) ? "-" : "+";
        }

        else if (type.contains("停车费") || type.contains("卡消费") || type.contains("提现")
                || type.contains("易配货保险费") || type.contains("物业费") || type.equals("现金红包发放")
                || type.equals("门禁消费") || type.equals("门禁费") || type.equals("旅馆费") ){
            sign = "-";
        }

        else {
            // Only the part before the first hyphen is compared below, e.g. "消费-商户" is treated as
            // "消费".
            if (type.indexOf("-") >= 0) {
                type = type.split("-")[0];
            }

            // Freezes and unfreezes move no balance, so they get no sign.
            if (type.equals("冻结") || type.equals("解冻")) {
                sign = "";
            }
            else if (type.equals("消费撤销")) {
                sign = logusrid.equals(userid) ? "+" : "-";
            }
            else if (type.equals("消费")) {
                sign = logusrid.equals(userid) ? "-" : "+";
            }
            else if (type.equals("充值") || type.equals("网银充值")) {
                // A recharge still being processed ("处理中") gets no sign until it completes.
                if (status.equals("处理中")) {
                    sign = "";
                } else {
                    sign = "+";
                }
            }
            else if (type.equals("转账") || type.equals("内部转账")) {
                sign = logusrid.equals(userid) ? "-" : "+";
            }
            else if (type.equals("提现") || type.equals("现金提现") || type.equals("网银提现")) {
                sign = "-";
            }

            else if (type.equals("充值撤消")) {
                sign = "-";
            }

            else if (type.equals("冻结")) {
                sign = "-";
            }
            else if (type.equals("解冻")) {
                sign = "-";
            }
            else if (type.equals("充值撤销")) {
                sign = "-";
            }
            else if (type.equals("退票")) {
                sign = "+";
            }
            else {
                sign = "-";
            }
        }
        return sign;
    }

    public static String lookupStringCode(String code) {
        // Unknown codes, including null, return "" rather than null, so callers can display the
        // result directly.
        return stringCodes.containsKey(code) ? stringCodes.get(code) : "";
    }

    public static Map<String, Integer> getIntCodes() {
        return intCodes;
    }

    public static Map<String, String> getStringCodes() {
        return stringCodes;
    }

    /**
     * 银行名称到图标名的对照表（银行选择列表的数据源）
     */
    public static Map<String, String> getBankIcons() {
        return bankIcons;
    }

    /**
     * It is initialised when the class loads, so getBankIcons above already sees it even though it
     * is declared later.
     */
    private static Map<String, String> bankIcons = new BankIconMap();

    /**
     * Any parse failure, including a null or wrongly formatted string, returns the current time
     * instead of throwing. Such bills therefore sort as the most recent in BillDateComparator.
     */
    public static Date parseDateTime(String dateString) {
        Date date = new Date();
        try {
            date = dateTimeFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatRelativeDate(Date date) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);

        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);

        Calendar todayStart = Calendar.getInstance();
        todayStart.set(year, month, day, 0, 0 , 0); // 当天0点

        Calendar yesterdayStart = Calendar.getInstance();
        // Yesterday's start is today's midnight minus exactly 24 hours.
        yesterdayStart.setTime(new Date(todayStart.getTimeInMillis() - 1000 * 60 * 60 * 24));

        Calendar monthStart = Calendar.getInstance();
        monthStart.set(year, month, 1, 0, 0, 0);

        Calendar yearStart = Calendar.getInstance();
        yearStart.set(year, Calendar.JANUARY, 1, 0, 0, 0);

        String newStr = "";

        // Each after() check is strict, and any time after today's midnight, including a future
        // one, is shown as today. A time in yesterday shows "昨天" with the hour; an earlier time
        // this year shows month-day and time, and an older one shows the full date without time.
        if (c1.after(todayStart)) {
            newStr = "今天\t" + new SimpleDateFormat("HH:mm").format(date);
        } else if (c1.after(yesterdayStart)) {
            newStr = "昨天\t" + new SimpleDateFormat("HH:mm").format(date);
        } else if (c1.after(monthStart) || c1.after(yearStart)) {
            newStr = new SimpleDateFormat("MM-dd HH:mm").format(date);
        } else {
            newStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        }

        return newStr;
    }

    /**
     * The drawable is first rendered at its intrinsic size, then scaled per axis, e.g. 100x50 to
     * 200x200 uses factors 2 and 4. A drawable needs a positive intrinsic width and height for
     * this to work.
     */
    public static Drawable scaleDrawable(Drawable drawable, int width, int height) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        float scaleWidth = (float) width / w;
        float scaleHeight = (float) height / h;
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, w, h, matrix, true);

        return new BitmapDrawable(newbmp);
    }

    /**
     * Drawable到Bitmap
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // Opaque drawables use 16-bit RGB_565 to save memory; any transparency needs ARGB_8888 to
        // keep alpha.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    public static BitmapFactory.Options calculateSampleOptions(Resources resources, InputStream is) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        int maxImageSize = resources.getDimensionPixelOffset(AppResources.WalletDimenIds.maxImageSize);

        // This bounds-only pass reads the stream and fills outWidth and outHeight without
        // allocating pixels. The returned options still have inJustDecodeBounds set.
        BitmapFactory.decodeStream(is, null, options);

        int width = options.outWidth;
        int height = options.outHeight;

        // With a maximum of 1000, a 3000x1500 image gives max(3, 2) = 3, while 1200x800 rounds to
        // 1 on both axes and is not reduced.
        options.inSampleSize = width > maxImageSize || height > maxImageSize ? Math.max(Math.round(width * 1.0f / maxImageSize), Math.round(height * 1.0f / maxImageSize)) : 1;

        return options;
    }

    /**
     * BigDecimal.intValue drops the fraction toward zero, e.g. "12.99" gives "12" and "-3.7" gives
     * "-3". A non-numeric string makes the constructor throw NumberFormatException.
     */
    public static String toIntString(String amount) {
        BigDecimal bd = new BigDecimal(amount);
        return String.valueOf(bd.intValue());
    }

}
