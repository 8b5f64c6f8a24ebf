package com.bradeno.ljemotion.utils;

import android.content.Context;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 表情面板输入的目标编辑框：点表情插入到光标处，点删除格删掉光标前一个字符或表情.
 */
public class EmotionManager {

    private static EmotionManager instance;

    private final Context context;
    private EditText editText;

    private EmotionManager(Context context) {
        this.context = context;
    }

    public static synchronized EmotionManager getInstance(Context context) {
        if (instance == null) {
            instance = new EmotionManager(context.getApplicationContext());
        }
        return instance;
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
    }

    public void insertEmotion(int type, String name) {
        if (editText == null) {
            return;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        Editable editable = editText.getEditableText();
        editable.insert(start, name);
        editText.setText(EmotionUtils.getEmotionContent(type, context, editText, editable.toString()));
        editText.setSelection(start + name.length());
    }

    public void deleteBeforeCursor() {
        if (editText == null) {
            return;
        }
        int start = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        if (start > 0 && start == editText.getSelectionEnd()) {
            for (ImageSpan span : editable.getSpans(start - 1, start, ImageSpan.class)) {
                if (editable.getSpanEnd(span) == start) {
                    editable.delete(editable.getSpanStart(span), start);
                    return;
                }
            }
        }
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
