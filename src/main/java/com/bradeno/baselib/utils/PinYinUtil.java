package com.bradeno.baselib.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（系统 ICU 的 Han-Latin 转写），非汉字原样保留
 */
public class PinYinUtil {
    private static Transliterator transliterator;

    private static synchronized String toPinyinWords(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text);
    }

    /**
     * 全拼，不带空格，例如 "张三" → "zhangsan"
     */
    public static String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        return toPinyinWords(text).replace(" ", "");
    }

    /**
     * 每个字的拼音首字母，例如 "张三" → "zs"
     */
    public static String converterToFirstSpell(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String word = toPinyinWords(String.valueOf(text.charAt(i))).trim();
            if (word.length() > 0) {
                sb.append(word.charAt(0));
            }
        }
        return sb.toString();
    }
}
