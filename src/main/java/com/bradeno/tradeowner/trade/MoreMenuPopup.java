/*
 * A dropdown popup with two text buttons inflated from a layout, whose click handlers come from
 * the caller. The constructor sets content, size, focus, outside-touch dismissal and a transparent
 * background. Once that is done, toggle opens the popup under an anchor view or closes it if it is
 * already open.
 */
package com.bradeno.tradeowner.trade;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

/**
 * 首页 更多菜单
 */
public class MoreMenuPopup extends PopupWindow {

    private TextView scanButton;
    private TextView voiceSearchButton;
    private View contentView;

    /**
     * Either listener may be null, which leaves that button with no click handler. Width and
     * height go straight to the window.
     */
    public MoreMenuPopup(Activity activity, View.OnClickListener listener_1, View.OnClickListener listener_2, int width, int height) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.trade_fragment_homehallmorelayout, null);
        scanButton = (TextView) contentView.findViewById(R.id.homehallmore_scan);
        voiceSearchButton = (TextView) contentView.findViewById(R.id.homehallmore_voicesearch);
        if (listener_1 != null) {
            scanButton.setOnClickListener(listener_1);
        }
        if (listener_2 != null) {
            voiceSearchButton.setOnClickListener(listener_2);
        }
        //设置弹出窗体的View
        setContentView(contentView);
        //设置弹出窗体的宽
        setWidth(width);
        //设置弹出窗体的高
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(0));
        //设置弹出窗体可获取焦点
        setFocusable(true);
        //设置点击外部可关闭
        setOutsideTouchable(true);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // ColorDrawable(0) is fully transparent, and giving the window a background lets it react
        // to outside touches on older platform releases.
        setBackgroundDrawable(dw);
        // Applies the new settings if the window is already showing; a popup that has never been
        // shown is unaffected.
        update();
    }

    /**
     * @param anchor  显示出来气泡的锚点View
     * @param xoff    显示弹出窗口的偏移
     * @param yoff    显示弹出窗口的偏移
     */
    public void toggle(View anchor, int xoff, int yoff) {
        // The current showing state decides what happens, so two calls in a row open the popup and
        // then close it. The offsets are pixels from the anchor's bottom-left corner.
        if (!isShowing()) {
            showAsDropDown(anchor, xoff, yoff);
        } else {
            dismiss();
        }
    }

}
