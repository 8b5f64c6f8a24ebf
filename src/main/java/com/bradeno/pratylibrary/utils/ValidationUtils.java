/*
 * Static helpers for checking and formatting user input, pulling a numeric code out of received
 * SMS messages, and signing request parameters. No state is shared; readSmsCode hands the newest
 * matching message to extractDigits, and signParams computes sign before it changes the map. Each
 * check compiles its Pattern on every call.
 */
package com.bradeno.pratylibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {

    /**
     * 判断字符串是否为空
     *
     * @param text
     * @return true 不为空， false 为空
     */
    private static boolean isNotEmpty(String text) {
        if (text != null && !text.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * 取出括号里内容
     *
     * @param text 输入字符串
     * @return 括号内字符串
     */
    public static String extractBetweenParentheses(String text) {
        // Takes the text between the first "(" and the last ")", so "a(b(c)d)" gives "b(c)d";
        // empty input or a missing parenthesis gives null, and a ")" before the first "(" makes
        // substring throw.
        String content = null;
        if (isNotEmpty(text)) {
            int startIndex = text.indexOf("(");
            int endIndex = text.lastIndexOf(")");
            if (startIndex > -1 && endIndex > -1) {
                content = text.substring(startIndex + 1, endIndex);
            }
        }
        return content;
    }

    //隐藏手机号中间四位
    public static String maskPhoneNumber(String text) {
        String resultText = text;
        if (!TextUtils.isEmpty(text)) {
            if (text.length() == 11) {
                // For the 11-character case, 11 - 8 leaves the first three characters, so
                // "13812345678" becomes "138****5678"; other lengths are returned unchanged.
                String firstPart = text.substring(0, text.length() - text.substring(3).length());
                String lastPart = text.substring(7);
                resultText = firstPart + "****" + lastPart;
            }
        }
        return resultText;
    }

    /**
     * Checks length only; letters or spaces still pass.
     */
    public static boolean isElevenChars(String inputText) {
        boolean valid = false;

        if (!TextUtils.isEmpty(inputText)) {
            if (inputText.length() == 11) {
                valid = true;
            }
        }
        return valid;
    }

    public static boolean isMobileNumber(String mobileNumbers) {
        // matches() needs the whole string to fit: a 1, then one of 3, 4, 5, 7 or 8, then nine
        // digits, so "13812345678" passes and "16812345678" fails.
        Pattern pattern = Pattern.compile("[1][34578]\\d{9}");
        Matcher m = pattern.matcher(mobileNumbers);
        boolean isMatch = m.matches();
        boolean isSuccess = false;
        if (isMatch && mobileNumbers.length() == 11) {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Only exactly four digits pass; any other length returns false without running the pattern,
     * which itself accepts any run of one or more digits.
     */
    public static boolean isFourDigitCode(String inputText) {
        boolean valid = true;
        Pattern pattern = Pattern.compile("^[0-9]*[0-9][0-9]*$"); //正整数
        if (inputText.length() == 4) {
            Matcher m = pattern.matcher(inputText);
            return m.matches();
        }

        return !valid;
    }

    public static boolean isFourDigitCode(CharSequence inputText) {
        boolean valid = true;
        Pattern pattern = Pattern.compile("^[0-9]*[0-9][0-9]*$"); //正整数
        if (inputText.length() == 4) {
            Matcher m = pattern.matcher(inputText);
            return m.matches();
        }

        return !valid;
    }

    // 6到20位英文字母、数字或符号
    public static boolean isValidPassword(String inputText) {
        // Accepts 6 to 20 characters from digits, ASCII letters, underscore and the listed
        // punctuation; ",-." is a range from comma to period that covers the hyphen, while space,
        // double quote and backslash fail.
        Pattern pattern = Pattern.compile("^[0-9_a-zA-Z`!#$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~]{6,20}$");
        Matcher m = pattern.matcher(inputText);
        return m.matches();
    }

    // 6到20位英文字母、数字或符号
    public static boolean isValidPassword(CharSequence inputText) {
        Pattern pattern = Pattern.compile("^[0-9_a-zA-Z`!#$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~]{6,20}$");
        Matcher m = pattern.matcher(inputText);
        return m.matches();
    }

    /**
     * Returns "" unless READ_SMS is granted; otherwise queries the inbox newest first for bodies
     * containing the given text, takes only the first row, turns newlines into spaces and passes
     * it to extractDigits. Any exception, such as a null body, also yields "".
     */
    public static String readSmsCode(Context context, String body, int len) {
        int canReadSMS = context.getPackageManager().checkPermission("android.permission.READ_SMS", context.getPackageName());

        if (canReadSMS == PackageManager.PERMISSION_GRANTED) {
            String code = "";
            Cursor cursor = null;
            try {
                Uri uri = Uri.parse("content://sms/inbox");
                String[] projection = new String[]{"address"
                        , "person"
                        , "body"};
                String selection = "body like ?";
                // The % wildcards turn the LIKE into a contains-match, with body passed as a bound
                // argument rather than written into the selection.
                String[] args = new String[]{"%" + body + "%"};
                cursor = context.getContentResolver().query(uri, projection, selection, args, "date desc");

                if (null != cursor && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String messageBody = cursor.getString(cursor.getColumnIndex("body"));
                    messageBody = messageBody.replaceAll("\n", " ");
                    cursor.close();
                    code = extractDigits(messageBody, len);

                } else {
                    code = "";
                }
            } catch (Exception e) {
                code = "";
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return code;
        } else {
            return "";
        }
    }

    public static String extractDigits(String body, int len) {
        String code = "";
        // The lookbehind and lookahead reject digits on either side, so only standalone runs of
        // exactly len digits count, and the loop keeps the last one: with len 4, "1234 ref 567890
        // id 9876" gives "9876". No match returns "".
        Pattern p = Pattern.compile("(?<![0-9])([0-9]{" + len + "})(?![0-9])");
        Matcher m = p.matcher(body);

        while (m.find()) {
            System.out.print(m.group());
            code = m.group();
        }

        return code;
    }

    //手机号按3-4-4位分段，以空格分隔
    public static String formatPhoneNumber(String phoneNumber) {
        String resultText = phoneNumber;
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (phoneNumber.length() == 11) {
                // "13812345678" becomes "138 1234 5678"; null, empty or other lengths come back
                // unchanged.
                resultText = String.format("%1$s %2$s %3$s", phoneNumber.substring(0, 3), phoneNumber.substring(3, 7), phoneNumber.substring(7, 11));
            }
        }
        return resultText;
    }

    /**
     * 验证车牌
     *
     * @param plateNumber
     * @return
     */
    public static boolean isValidPlateNumber(String plateNumber) {
        // Exactly six characters: a letter, four letters or digits, then a letter, digit or one of
        // the listed suffix characters.
        Pattern regex = Pattern.compile("^[a-zA-Z]{1}[a-zA-Z0-9]{4}[a-zA-Z0-9挂学警军港澳]{1}$");
        Matcher matcher = regex.matcher(plateNumber);
        return matcher.matches();
    }

    public final static String formatDate(Date date, String format) {
        // A new SimpleDateFormat per call with the default locale; a malformed pattern throws
        // IllegalArgumentException.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format);
        StringBuffer sb = new StringBuffer();
        sb.append(mSimpleDateFormat.format(date));
        return sb.toString();
    }


    /**
     * 获取签名
     *
     * @param params 参数
     * @return 签名
     */
    public static String sign(Map<String, String> params) {
        // Keys are sorted ascending but values are appended from the last key back, so {a:"1",
        // b:"2"} hashes "21"; a null value appends "null". The MD5 of the UTF-8 text becomes 32
        // upper-case hex characters, and any exception returns "".
        Object[] arr = params.keySet().toArray();
        Arrays.sort(arr);

        String valueStr = "";
        try {
            StringBuffer signBuffer = new StringBuffer();
            for (int i = arr.length - 1; i >= 0; i--) {
                String param = params.get(arr[i]);
                signBuffer.append(param);
            }
            String temp = signBuffer.toString();

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(temp.getBytes("UTF-8"));
            byte[] bytes = md.digest("".getBytes("UTF-8"));

            temp = "";
            for (int i = 0; i < bytes.length; i++) {
                // OR-ing with 0xFFFFFF00 forces eight hex digits, so substring(6) keeps a
                // zero-padded byte: 0x0A gives "ffffff0a", then "0a".
                String hex = Integer.toHexString(0xFF & bytes[i] | 0xFFFFFF00);
                temp += hex.substring(6);
            }

            valueStr = temp.toUpperCase();

        } catch (Exception e) {
        }
        return valueStr;
    }

    /**
     * 给参数加签名
     *
     * @param params 参数
     * @return 加签后的参数
     */
    public static Map signParams(Map<String, String> params) {

        // Signing happens before "dog_sk" is removed, so its value is part of the hash but not
        // sent; the same map is changed in place, gains "tf_sign" and is returned.
        String sign = sign(params);
        if (params.containsKey("dog_sk")) {
            params.remove("dog_sk");
        }
        params.put("tf_sign", sign);

        return params;
    }
}
