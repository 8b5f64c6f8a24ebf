/*
 * Sends text messages either directly through SmsManager or by handing a pre-filled message to an
 * installed SMS app via an intent, and pulls a four-digit code out of a message body. sendSms and
 * sendSmsSafe first check the recipient against an eleven-digit mobile-number pattern; sendSmsSafe
 * also accepts two fixed numbers. When no app can take the intent, a toast is shown instead.
 */
package com.bradeno.baselib.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsHelper {
    public static void sendSms(Context context, String destinationAddress, String text) {
        if (isMobileNumber(destinationAddress)) {
            SmsManager smsManager = SmsManager.getDefault();
            // Both intent arguments are null, so no sent or delivery result is reported back.
            smsManager.sendTextMessage(destinationAddress, null, text, null, null);
        } else {
            // Invalid numbers never reach SmsManager; the user only sees a short toast asking to
            // re-enter the number.
            Toast.makeText(context, "您输入的号码不规范，请重新输入~", Toast.LENGTH_SHORT).show();
        }
    }


    public static void sendSmsSafe(Context context, String destinationAddress, String text) {
        if (isMobileNumber(destinationAddress)) {
            sendSmsIntent(context, destinationAddress, text);
        } else if ("106550100000000000".equals(destinationAddress)) {
            sendSmsIntent(context, destinationAddress, text);
        } else if ("10658000000".equals(destinationAddress)) {
            sendSmsIntent(context, destinationAddress, text);
        } else {
            Toast.makeText(context, "您输入的号码不规范，请重新输入~", Toast.LENGTH_SHORT).show();
        }
    }

    public static void sendSmsIntent(Context context, String phone, String smsContent) {
        // An empty phone or message returns silently with no toast.
        if (context == null || TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsContent)) {
            return;
        }
        // The smsto: URI carries the recipient and the sms_body extra pre-fills the text.
        // ACTION_SENDTO is tried first; if no activity resolves it, the same URI is retried with
        // ACTION_VIEW. If neither works, a toast reports that no SMS app was found.
        Uri uri = Uri.parse("smsto:" + phone);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", smsContent);
        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(sendIntent);
            } catch (ActivityNotFoundException e) {
                AppUtil.showToast(context, "未检测到短信应用");
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("sms_body", smsContent);

            try {
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    AppUtil.showToast(context, "未检测到短信应用");
                }
            } catch (ActivityNotFoundException e) {
                AppUtil.showToast(context, "未检测到短信应用");
            }
        }
    }

    /**
     * 跳转默认短信编辑器，不需要写联系人
     */
    public static void openSmsComposer(Context context, String smsContent) {
        if (context == null || TextUtils.isEmpty(smsContent)) {
            return;
        }
        // An empty smsto: URI opens the composer with no recipient, following the same SENDTO then
        // VIEW fallback as sendSmsIntent.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", smsContent);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppUtil.showToast(context, "未检测到短信应用");
            }
        } else {
            try {
                Intent intentView = new Intent(Intent.ACTION_VIEW, uri);
                intentView.putExtra("sms_body", smsContent);
                if (intentView.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intentView);
                } else {
                    AppUtil.showToast(context, "未检测到短信应用");
                }
            } catch (ActivityNotFoundException e) {
                AppUtil.showToast(context, "未检测到短信应用");
            }
        }
    }

    private static boolean isMobileNumber(String num) {
        // Matches exactly eleven digits starting with 1 and then 3 to 9: "13812345678" passes,
        // while "12812345678" and "+8613812345678" fail.
        String regex = "^[1][3-9]\\d{9}$";
        return matchesPattern(regex, num);
    }

    private static boolean matchesPattern(String pattern, String match) {
        Pattern completePattern = Pattern.compile(pattern);
        Matcher matcher = completePattern.matcher(match);
        return matcher.matches();
    }

    public static String extractFourDigitCode(String smsBody) {
        String verifyCode = "";
        //匹配 连续四位数字且数字前后不是数字的数字串
        Pattern pattern = Pattern.compile("(?<![0-9])([0-9]{4})(?![0-9])");
        Matcher matcher = pattern.matcher(smsBody);
        while (matcher.find()) {
            System.out.print(matcher.group());
            verifyCode = matcher.group();
        }
        return verifyCode;
    }
}
