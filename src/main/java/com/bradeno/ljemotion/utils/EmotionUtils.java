package com.bradeno.ljemotion.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bradeno.res.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情名与图片的对应，以及把文字里的 [名称] 换成表情图片.
 */
public class EmotionUtils {

    private static final Pattern EMOTION_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static final Map<String, Integer> EMOTIONS = new LinkedHashMap<String, Integer>();

    static {
        EMOTIONS.put("[微笑]", R.drawable.emotion_smile);
        EMOTIONS.put("[大笑]", R.drawable.emotion_laugh);
        EMOTIONS.put("[流泪]", R.drawable.emotion_cry);
        EMOTIONS.put("[发怒]", R.drawable.emotion_angry);
        EMOTIONS.put("[赞]", R.drawable.emotion_good);
        EMOTIONS.put("[握手]", R.drawable.emotion_shake);
        EMOTIONS.put("[玫瑰]", R.drawable.emotion_rose);
        EMOTIONS.put("[再见]", R.drawable.emotion_bye);
    }

    /**
     * 没有这个表情时返回 0.
     */
    public static int getDrawableId(int type, String name) {
        Integer id = EMOTIONS.get(name);
        return id == null ? 0 : id;
    }

    public static List<String> getEmotionNames(int type) {
        return new ArrayList<String>(EMOTIONS.keySet());
    }

    /**
     * 表情图片按文字大小显示，不认识的 [名称] 原样保留.
     */
    public static SpannableString getEmotionContent(int type, Context context, TextView tv, String source) {
        SpannableString spannable = new SpannableString(source);
        int size = (int) tv.getTextSize();
        Matcher matcher = EMOTION_PATTERN.matcher(spannable);
        while (matcher.find()) {
            int id = getDrawableId(type, matcher.group());
            if (id == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(id);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
