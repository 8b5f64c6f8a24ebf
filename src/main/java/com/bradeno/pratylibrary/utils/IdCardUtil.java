/*
 * Validates Chinese resident ID numbers and masks ID-like strings with asterisks. isValidIdCard
 * runs a chain of checks (format, region prefix, birth year, calendar date, a short blocklist) and
 * returns false at the first failure. A 15-digit number is first expanded into an 18-digit form,
 * so the later checks read the year at the same offset. The mask methods pick a masked length and
 * a kept tail by the ID's length and delegate the character replacement to maskString.
 */
package com.bradeno.pratylibrary.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 身份证相关工具类
 */
public class IdCardUtil {
    /**
     * A null argument throws NullPointerException, because toLowerCase is called on it without a
     * check.
     */
    public static boolean isValidIdCard(String idCard) {
        boolean res = true;// 最终返回值
        // 地址映射
        final Map addMap = new HashMap<String, String>() {
            {
                put("11", "北京");
                put("12", "天津");
                put("13", "河北");
                put("14", "山西");
                put("15", "内蒙古");
                put("21", "辽宁");
                put("22", "吉林");
                put("23", "黑龙江");
                put("31", "上海");
                put("32", "江苏");
                put("33", "浙江");
                put("34", "安徽");
                put("35", "福建");
                put("36", "江西");
                put("37", "山东");
                put("41", "河南");
                put("42", "湖 北");
                put("43", "湖南");
                put("44", "广东");
                put("45", "广西");
                put("46", "海南");
                put("50", "重庆");
                put("51", "四川");
                put("52", "贵州");
                put("53", "云南");
                put("54", "西 藏");
                put("61", "陕西");
                put("62", "甘肃");
                put("63", "青海");
                put("64", "宁夏");
                put("65", "新疆");
                put("71", "台湾");
                put("81", "香港");
                put("82", "澳门");
                put("91", "国 外");
            }
        };

        String id = idCard;
        // Lower-casing lets the pattern below accept a final X in either case.
        id = id.toLowerCase();// 小写

        int len = id.length();
        // 身份证长度只能为15位或18位
        // 15位身份证全部为数字
        // 18位身份证前17位为数字，第18位为校验位（校验位可以为数字或字符X）
        Pattern p = Pattern.compile("^\\d{17}(\\d|x)$");
        Pattern p15 = Pattern.compile("^\\d{15}$");
        // Accepts either 17 digits followed by a digit or x, or exactly 15 digits; any other
        // length or character returns false.
        if (!(p.matcher(id).matches() || p15.matcher(id).matches())) {
            res = false;
            return res;
        }

        // 地区
        if (addMap.get(id.substring(0, 2)) == null) {
            res = false;
            return res;
        }

        if (len == 15) {
            // 15位身份证转换为18位进行校验算法的
            String temp10 = "";
            String temp19 = "";
            // Inserting "19" after the six-digit prefix turns a two-digit year into a four-digit
            // one, so 85 becomes 1985 and the year sits at indexes 6–10 as in 18-digit numbers.
            temp10 = id.substring(0, 6) + "19" + id.substring(6);
            // 校验码加权因子
            List<Integer> wi = new ArrayList<Integer>();
            wi.addAll(Arrays.asList(2, 4, 8, 5, 10, 9, 7, 3, 6, 1, 2, 4, 8, 5, 10, 9, 7));
            // 校验算法计算结果 验证校验码的因子
            String checkCode = "10X98765432";
            int sfc = 0;
            int i = 0;
            // 加权求和
            for (int pos = 16; pos >= 0; pos--) {
                int ai = Integer.parseInt(temp10.substring(pos, pos + 1));
                sfc = sfc + ai * wi.get(i++);
            }
            temp19 = temp10 + (int) checkCode.charAt(sfc % 11);
            id = temp19;
        }
        // Only years from 1900 to 2078 inclusive pass.
        Integer year = Integer.parseInt(id.substring(6, 10));
        if (year < 1900 || year > 2078) {
            res = false;
            return res;
        }
        // 校验码为x时，将其转换为a进行检验
        String idFinal = id.replace("x", "a");
        // Month and day go through parseInt to drop leading zeros, so 19850307 becomes 1985-3-7,
        // the same unpadded form that the Calendar fields print below.
        String birDate = idFinal.substring(6, 10) + "-" + Integer.parseInt(idFinal.substring(10, 12)) + "-"
                + Integer.parseInt(idFinal.substring(12, 14));
        try {
            Date temp_date = new Date(birDate.replace("-", "/"));
            Calendar cal = Calendar.getInstance();
            cal.setTime(temp_date);
            // A date that does not print back to the same text, such as 30 February rolling into
            // March, makes the method return false. A parse exception returns false as well.
            if (!birDate.equals(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
                    + cal.get(Calendar.DAY_OF_MONTH))) {
                if (1986 <= cal.get(Calendar.YEAR) && cal.get(Calendar.YEAR) <= 1991) {
                    if (!birDate.equals(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
                            + cal.get(Calendar.DAY_OF_MONTH))) {
                        res = false;
                        return res;
                    }
                } else {
                    res = false;
                    return res;
                }
            }
        } catch (Exception e) {
            res = false;
            return res;
        }
        // 不识别的身份证
        List<String> un_ids = new ArrayList<String>();
        // Rejects any number that contains either listed digit run anywhere in it.
        un_ids.addAll(Arrays.asList("11111119111111111", "12121219121212121"));
        for (int i = 0; i < un_ids.size(); i++) {
            if (idFinal.indexOf(un_ids.get(i)) != -1) {
                res = false;
                return res;
            }
        }
        return res;
    }

    /**
     * 对字符串进行掩码操作
     *
     * @param orgStr    原始字符串
     * @param maskedLen 需要遮盖的长度
     * @param tailLen   尾部不需要遮盖的长度
     * @return 遮盖后的字符串
     */
    public static String maskString(String orgStr, int maskedLen, int tailLen) {
        // Replaces maskedLen characters with '*', moving leftward from the character just before
        // the last tailLen ones. A string shorter than tailLen + maskedLen comes back unchanged.
        String str;
        char[] chars = orgStr.toCharArray();
        if (orgStr.length() < (tailLen + maskedLen)) { // 如果长度不够，则不进行mask操作
            str = String.valueOf(orgStr);
        } else {
            for (int i = 0; i < maskedLen; i++) {
                chars[chars.length - 1 - tailLen - i] = '*';
            }
            str = String.valueOf(chars);
        }
        return str;
    }

    /**
     * 将身份证号中间的数字替换为*
     *
     * @param idNumber 原始身份证号
     * @return maskedIdNumber 遮盖后的身份证号
     */
    public static String maskIdCardNumber(String idNumber) {
        // Null or empty input becomes an empty string, and lengths other than 15 or 18 are
        // returned as given.
        if (TextUtils.isEmpty(idNumber)) {
            idNumber = "";
        } else if (idNumber.length() == 15) {
            // For 15 characters this masks indexes 5–8, keeping the first five and last six. For
            // 18 characters below, indexes 5–14 are masked, keeping the first five and last three.
            idNumber = maskString(idNumber, 4, 6);
        } else if (idNumber.length() == 18) {
            idNumber = maskString(idNumber, 10, 3);
        }
        return idNumber;
    }

    /**
     * 将身份证号后面的数字替换为*
     *
     * @param idNumber 原始身份证号
     * @return maskedIdNumber 遮盖后的身份证号
     */
    public static String maskIdCardTail(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) {
            idNumber = "";
        } else if (idNumber.length() == 15) {
            // For 15 characters indexes 5–10 are masked; for 18 characters indexes 5–13 are
            // masked. Both keep the last four.
            idNumber = maskString(idNumber, 6, 4);
        } else if (idNumber.length() == 18) {
            idNumber = maskString(idNumber, 9, 4);
        }
        return idNumber;
    }
}
