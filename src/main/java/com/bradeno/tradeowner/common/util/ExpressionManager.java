/*
 * Holds a process-wide emoticon registry and renders emoticons inside text. init loads resource
 * and display-name pairs once into two stores. A name-to-resource map serves rendering, and the
 * list of resolved drawables is cut into fixed-size pages for a picker, each page ending in a
 * delete entry. buildExpressionText finds bracketed tokens such as "[smile]" and overlays 50x50
 * image spans on the registered ones. createImageText covers a whole string with one image scaled
 * to chat_expression_size.
 */
package com.bradeno.tradeowner.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradeowner.tfmessage.business.model.chat.MessageExtra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具
 * 
 */
public class ExpressionManager {

    /**
     * Created on the first getInstance call and reused afterwards, so the maps and pages persist
     * across callers.
     */
    private static ExpressionManager instance;
    /**
     * Number of emoticon slots per page; the delete entry comes on top, so each page holds 21
     * items.
     */
    private int                      pageSize             = 20;
    /**
     * Maps display name to drawable resource name, including names whose drawable could not be
     * resolved.
     */
    private HashMap<String, String>  expressionResNames   = new HashMap<String, String>();
    private List<MessageExtra>       expressionList       = new ArrayList<MessageExtra>();
    public List<List<MessageExtra>>  pages                = new ArrayList<List<MessageExtra>>();

    // 默认构造函数
    private ExpressionManager() {

    }

    /**
     * 获取实例对象
     */
    public static ExpressionManager getInstance() {
        if (instance == null) {
            instance = new ExpressionManager();
        }
        return instance;
    }

    /**
     * 展示表情 处理表情 [...]这里为表情
     */
    public SpannableString buildExpressionText(Context context, String text) {
        SpannableString spannableString = new SpannableString(text);
        // Matches '[' followed by one or more non-']' characters and then ']', so "[]" is not a
        // token; the pattern has no letters, so CASE_INSENSITIVE has no effect.
        String regex = "\\[[^\\]]+\\]";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        try {
            // Any exception is logged, and the string is returned with the spans set so far.
            applyExpressionSpans(context, spannableString, pattern, 0);
        } catch (Exception e) {
            LogUtil.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    /**
     * 获取图文并茂的Text
     */
    public SpannableString createImageText(Context context, int imageId, String text) {
        SpannableString spannableString = null;
        if (!TextUtils.isEmpty(text)) {
            // getDimension returns pixels; the cast truncates the fraction.
            float size = context.getResources().getDimension(R.dimen.chat_expression_size);
            int intSize = (int) size;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
            bitmap = Bitmap.createScaledBitmap(bitmap, intSize, intSize, true);
            ImageSpan imageSpan = new ImageSpan(context, bitmap);
            spannableString = new SpannableString(text);
            // Returns null for null or empty text; otherwise the image covers every character of
            // text.
            spannableString.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 初始化
     */
    public void init(String[] expressionResArray, String[] expressionNameArray, Context context) {
        loadExpressions(expressionResArray, expressionNameArray, context);
    }

    /**
     * 加载表情列表
     */
    private void loadExpressions(String[] expressionResArray, String[] expressionNameArray, Context context) {
        if (expressionResArray != null && expressionNameArray != null) {
            // After a successful load pages is non-empty, so later calls are ignored, even with
            // different arrays.
            if (pages.size() <= 0) {
                try {
                    // The name array must be at least as long as the resource array; a shorter one
                    // throws, and the exception is caught below after the earlier entries were
                    // added.
                    for (int index = 0; index < expressionResArray.length; index++) {
                        int id = context.getResources().getIdentifier(expressionResArray[index], "drawable",
                                context.getPackageName());
                        String name = expressionNameArray[index];
                        // The name is mapped before the id check, so rendering resolves the id
                        // again and skips unresolved drawables.
                        expressionResNames.put(name, expressionResArray[index]);
                        if (id != 0) {
                            MessageExtra expression = new MessageExtra();
                            // type carries the drawable resource id and content carries the
                            // resource name.
                            expression.setType(id);
                            expression.setTitle(name);
                            expression.setContent(expressionResArray[index]);
                            expressionList.add(expression);
                        }
                    }
                    // The integer division runs before the 0.1 is added. With 45 items, 45/20=2,
                    // so the ceiling of 2.1 is 3 pages. With 40 items it is also 3 pages, the last
                    // one blank. With 0 items it is 1 page.
                    int pageCount = (int) Math.ceil(expressionList.size() / pageSize + 0.1);
                    for (int i = 0; i < pageCount; i++) {
                        pages.add(getPage(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * 获取一页表情，末尾附加删除按钮
     */
    private List<MessageExtra> getPage(int page) {
        int start = page * pageSize;
        // end is clamped to the list size; with 40 items, page 2 has start=end=40 and an empty
        // subList.
        int end = start + pageSize > expressionList.size() ? expressionList.size() : start + pageSize;
        List<MessageExtra> list = new ArrayList<MessageExtra>();
        list.addAll(expressionList.subList(start, end));
        // Empty MessageExtra entries pad short pages up to pageSize.
        if (list.size() < pageSize) {
            for (int i = list.size(); i < pageSize; i++) {
                MessageExtra ex = new MessageExtra();
                list.add(ex);
            }
        }
        // After the padding this always holds, so the delete entry always sits at index pageSize.
        if (list.size() == pageSize) {
            MessageExtra ex = new MessageExtra();
            ex.setType(R.drawable.chat_del_expression);
            list.add(ex);
        }
        return list;
    }

    /**
     * 处理表情
     */
    private void applyExpressionSpans(Context context, SpannableString spannableString, Pattern pattern, int startIndex) throws Exception {
        // 查找表情
        Matcher matcher = pattern.matcher(spannableString);
        // Each call restarts the matcher from 0 and skips matches before startIndex; unknown
        // tokens fall through to the next match.
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < startIndex) {
                continue;
            }
            String drawable = expressionResNames.get(key);
            if (!TextUtils.isEmpty(drawable)) {
                // 通过图片资源id来得到bitmap，用一个ImageSpan来包装
                int resId = context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
                if (resId != 0) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                    // A fixed 50x50 size, unlike createImageText, which uses the dimension
                    // resource.
                    bitmap = Bitmap.createScaledBitmap(bitmap, 50, 50, true);// 50,50分别是你想要的图片的大小
                    ImageSpan imageSpan = new ImageSpan(context, bitmap);
                    // 计算该图片名字的长度，也就是要替换的字符串的长度
                    int end = matcher.start() + key.length();
                    // 将该图片替换字符串中规定的位置中
                    spannableString.setSpan(imageSpan, matcher.start(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The rest of the text is handled by a recursive call starting at end, one
                    // recursion level per rendered emoticon.
                    if (end < spannableString.length()) {
                        // 如果整个字符串还未验证完，则继续。。
                        applyExpressionSpans(context, spannableString, pattern, end);
                    }
                    // The break is needed because the recursive call already covered the remaining
                    // matches; continuing would set duplicate spans on them.
                    break;
                }
            }
        }
    }
}
