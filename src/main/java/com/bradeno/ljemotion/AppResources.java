package com.bradeno.ljemotion;

import com.bradeno.res.R;

/**
 * 表情面板的资源ID.
 */
public final class AppResources {

    public static final class LayoutIds {
        public static final int emotionItem = R.layout.emotion_item;
    }

    public static final class ViewIds {
        public static final int emotionImage = R.id.emotion_image;
    }

    public static final class DrawableIds {
        public static final int lastItem = R.drawable.emotion_delete;
        public static final int indicatorDotNormal = R.drawable.emotion_dot_normal;
        public static final int indicatorDotSelected = R.drawable.emotion_dot_selected;
        public static final int toggleEmotionIcon = R.drawable.emotion_toggle_emotion;
        public static final int toggleKeyboardIcon = R.drawable.emotion_toggle_keyboard;
    }

    public static final class DimenIds {
        public static final int emotionPanelHeight = R.dimen.emotion_panel_height;
        public static final int indicatorDotSize = R.dimen.emotion_indicator_dot_size;
    }
}
