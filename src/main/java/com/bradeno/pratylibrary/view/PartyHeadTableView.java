/*
 * Avatar row that renders one PartyCertInfoEntity: the value of getZstxrz is matched against five
 * literals, and each match sets the circular avatar, the status text and its colour, the click
 * indicator, the container background and the container's listener. The listener classes and the
 * load callback are built with this view. showReuploadDialog and requestRefresh are the public
 * entry points, and the getters expose the child views. A status matching none of the literals
 * leaves the display as it was.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.presenter.CertApi;
import com.bradeno.pratylibrary.service.UploadManager;
import com.bradeno.view.DialogBuilder;

/**
 * 头像认证视图，根据认证状态显示圆形头像或提示文字
 *
 */

public class PartyHeadTableView extends LinearLayout {

    /**
     * 圆形头像视图
     */
    private SimpleDraweeView avatarView;

    /**
     * 头像所在的容器视图
     */
    private RelativeLayout avatarContainer;

    /**
     * 提示文字
     */
    private TextView statusText;

    /**
     * Package-visible; showStatus clears it on every call, and isUploading reports it.
     */
    boolean uploading;

    public PartyHeadTableView(Context context) {
        this(context, null);
    }

    public PartyHeadTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceIds.Layout.party_head_table_view, this, true);
        avatarView = findViewById(ResourceIds.Id.head_avatar);
        avatarContainer = findViewById(ResourceIds.Id.head_avatar_container);
        statusText = findViewById(ResourceIds.Id.head_status_text);
        // The circular rounding is set once, so every avatar loaded later is clipped round.
        avatarView.getHierarchy().setRoundingParams(new RoundingParams().setRoundAsCircle(true));
    }

    /**
     * 显示资质状态
     */
    public void showStatus(PartyCertInfoEntity caqd) {
        uploading = false;
        // A null entity throws at this first comparison; a status outside the five literals
        // changes only the uploading flag.
        if ("\u672a\u7533\u8bf7".equals(caqd.getZstxrz())) {
            findViewById(ResourceIds.Id.head_click_indicator).setVisibility(View.VISIBLE);
            avatarView.setVisibility(GONE);
            statusText.setVisibility(VISIBLE);
            statusText.setText("\u8bf7\u4e0a\u4f20\u771f\u5b9e\u5934\u50cf");
            avatarContainer.setBackgroundResource(ResourceIds.Drawable2.head_container_background);
            statusText.setTextColor(getResources().getColor(ResourceIds.Color2.head_status_action_color));
            avatarContainer.setOnClickListener(new PartyHeadTableOpenListener(this));

            // When UploadManager reports the ZSTX key as uploaded, the clickable prompt set just
            // above is overridden: no listener, a white background, the indicator hidden and a
            // different caption.
            if (UploadManager.getInstance().isUploaded("ZSTX")) {
                avatarContainer.setOnClickListener(null);
                avatarContainer.setBackgroundColor(Color.WHITE);
                findViewById(ResourceIds.Id.head_click_indicator).setVisibility(GONE);
                statusText.setText("\u4e0a\u4f20\u4e2d...");
            }
        } else if ("\u5df2\u8ba4\u8bc1".equals(caqd.getZstxrz())) {
            // 显示头像
            findViewById(ResourceIds.Id.head_click_indicator).setVisibility(View.VISIBLE);
            avatarView.setVisibility(VISIBLE);
            statusText.setVisibility(GONE);
            // The placeholder shows while the image loads, and it stays when the URL is empty
            // because the load is skipped.
            avatarView.getHierarchy().setPlaceholderImage(getResources().getDrawable(ResourceIds.Drawable2.avatar_placeholder));
            if (!TextUtils.isEmpty(caqd.getUrl())) {
                FrescoLoader.getInstance().loadImageFromWeb(avatarView, caqd.getUrl(), null);
            }
            // In this state a tap goes to PartyHeadTableRefreshListener instead of an upload
            // prompt.
            avatarContainer.setOnClickListener(new PartyHeadTableRefreshListener(this));
            avatarContainer.setBackgroundResource(ResourceIds.Drawable2.head_container_background);
        } else if ("\u5ba1\u6838\u4e2d".equals(caqd.getZstxrz())) {
            // 显示审核中
            statusText.setVisibility(VISIBLE);
            // Clears the listener and hides the indicator on a white background, using the pending
            // colour where other states use the action colour.
            avatarView.setVisibility(GONE);
            statusText.setText("\u8ba4\u8bc1\u5ba1\u6838\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...");
            avatarContainer.setOnClickListener(null);
            statusText.setTextColor(getResources().getColor(ResourceIds.Color2.head_status_pending_color));
            findViewById(ResourceIds.Id.head_click_indicator).setVisibility(View.GONE);
            avatarContainer.setBackgroundColor(Color.WHITE);
        } else if ("\u5df2\u9000\u56de".equals(caqd.getZstxrz())) {
            // 显示已退回
            findViewById(ResourceIds.Id.head_click_indicator).setVisibility(View.VISIBLE);
            avatarView.setVisibility(GONE);
            statusText.setVisibility(VISIBLE);
            statusText.setText("\u5df2\u9000\u56de\uff0c\u67e5\u770b\u539f\u56e0");
            statusText.setTextColor(getResources().getColor(ResourceIds.Color2.head_status_action_color));
            // Only this branch hands the entity itself to its listener, along with the view.
            avatarContainer.setOnClickListener(new PartyCertClickListener(this, caqd));
            avatarContainer.setBackgroundResource(ResourceIds.Drawable2.head_container_background);
        } else if ("\u5df2\u8fc7\u671f".equals(caqd.getZstxrz())) {
            // 显示已过期
            findViewById(ResourceIds.Id.head_click_indicator).setVisibility(View.VISIBLE);
            avatarView.setVisibility(GONE);
            statusText.setVisibility(VISIBLE);
            statusText.setText("\u5df2\u8fc7\u671f");
            statusText.setTextColor(getResources().getColor(ResourceIds.Color2.head_status_action_color));
            avatarContainer.setOnClickListener(new PartyHeadTableCertListener(this));
            avatarContainer.setBackgroundResource(ResourceIds.Drawable2.head_container_background);

            // Same upload-in-progress override as the first branch, checked on the same key.
            if (UploadManager.getInstance().isUploaded("ZSTX")) {
                avatarContainer.setOnClickListener(null);
                findViewById(ResourceIds.Id.head_click_indicator).setVisibility(GONE);
                statusText.setText("\u4e0a\u4f20\u4e2d...");
                avatarContainer.setBackgroundColor(Color.WHITE);
            }
        }
    }

    public void showReuploadDialog(String msg) {
        // The confirm button gets a PartyHeadTableRetryListener built with this view; cancel has
        // no listener.
        new DialogBuilder(getContext()).build().setMessage(msg)
                .setConfirmButton("\u91cd\u65b0\u4e0a\u4f20", new PartyHeadTableRetryListener(this))
                .setCancelButton("\u53d6\u6d88", null).show();
    }

    public void requestRefresh() {
        // The result goes to a PartyHeadTableCallback holding this view; nothing in this class
        // calls showStatus with it.
        CertApi.getInstance().loadPartyInfo(getContext(), new PartyHeadTableCallback(this));
    }

    public SimpleDraweeView getAvatarView() {
        return avatarView;
    }

    public RelativeLayout getAvatarContainer() {
        return avatarContainer;
    }

    public TextView getStatusText() {
        return statusText;
    }

    public boolean isUploading()
    {
        return uploading;
    }
}
