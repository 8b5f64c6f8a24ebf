/*
 * Placeholder with a message and one action button for empty or failed loads. setNetworkState
 * fills both with one of two fixed text pairs. When true, the button gets an
 * OpenSettingsClickListener built with this view and the listener argument goes unused. When
 * false, the button gets the caller's listener.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;

/**
 * 网络异常或无数据时的提示视图
 *
 */
public class PartyEmptyView extends RelativeLayout {

    private TextView messageView;

    private Button actionButton;

    public PartyEmptyView(Context context) {
        this(context, null);
    }
    public PartyEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceIds.Layout.party_empty_view, this, true);
        messageView = findViewById(ResourceIds.Id.empty_message);
        actionButton = findViewById(ResourceIds.Id.empty_action_button);
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    /**
     * Replaces any listener that setNetworkState put on the button, and the reverse holds too.
     */
    public void setActionListener(OnClickListener listener){
        actionButton.setOnClickListener(listener);
    }

    public void setNetworkState(boolean isSettingsNetWork,OnClickListener listener){
        if(isSettingsNetWork){
            messageView.setText("\u60a8\u7684\u7f51\u7edc\u8fde\u63a5\u5df2\u5173\u95ed\uff0c\u8bf7\u624b\u52a8\u5f00\u542f");
            actionButton.setText("\u8bbe\u7f6e");
            actionButton.setOnClickListener(new OpenSettingsClickListener(this));
        }else{
            actionButton.setText("\u91cd\u65b0\u52a0\u8f7d");
            messageView.setText("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u5565\u90fd\u5237\u4e0d\u51fa\u6765\u5462");
            actionButton.setOnClickListener(listener);
        }
    }
}
