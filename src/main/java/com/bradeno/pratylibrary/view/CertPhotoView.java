/*
 * Card for one credential photo that switches between an upload prompt, a status overlay on the
 * photo, and a preview of a locally picked file. The constructor inflates the layout and caches
 * its children. setUploadHint should run before setStatus or showUploadSuccess, because those
 * build their captions from the stored certName, and setStatus re-attaches the stored click
 * listener. setStatus picks one of five visibility arrangements by comparing the status with four
 * literals; any other value, null included, falls into the last branch. showLocalPhoto and
 * showUploadSuccess change visibility only and leave the stored status as it was.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.ResourceIds;

/**
 * 资质凭证的图片视图
 *
 */

public class CertPhotoView extends RelativeLayout {

    /**
     * 资质凭证图片
     */
    private SimpleDraweeView photoView;

    /**
     * 上传资质时，中间的icon
     */
    private ImageView addIcon;

    /**
     * 资质认证状态的icon
     */
    private ImageView statusIcon;
    /**
     * 资质已过期或未通过状态的icon
     */
    private ImageView expiredIcon;

    /**
     * 上传资质提示文字
     */
    private TextView hintText;

    /**
     * 上传资质时的布局
     */
    private LinearLayout uploadLayout;

    /**
     * 资质认证状态文字
     */
    private TextView statusText;

    /**
     * Last value passed to setStatus, returned by getStatus; showLocalPhoto and showUploadSuccess
     * don't update it.
     */
    private String status;

    /**
     * Listener from setUploadHint; setStatus puts it on the whole view in the branches that show
     * the upload layout and clears the view's listener in the other two.
     */
    private OnClickListener clickListener;

    /**
     * Spliced into every caption; before setUploadHint runs it is null, and string concatenation
     * then prints the word null.
     */
    private String certName;

    public CertPhotoView(Context context) {
        this(context, null);
    }

    public CertPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceIds.Layout.cert_photo_view, this, true);
        addIcon = findViewById(ResourceIds.Id.cert_add_icon);
        expiredIcon = findViewById(ResourceIds.Id.cert_expired_icon);
        statusIcon = findViewById(ResourceIds.Id.cert_status_icon);
        photoView = findViewById(ResourceIds.Id.cert_photo);
        statusText = findViewById(ResourceIds.Id.cert_status_text);
        uploadLayout = findViewById(ResourceIds.Id.cert_upload_layout);
        hintText = findViewById(ResourceIds.Id.cert_hint_text);

        // With no placeholder the area stays empty until an image loads; corners are rounded by
        // 4dp converted to pixels for the current screen density.
        photoView.getHierarchy().setPlaceholderImage(null);
        photoView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtil.dp2px(context, 4.0f)));
    }

    /**
     * 设置上传提示文字与点击事件监听
     * @param drawable 上传时中间显示的图标
     * @param certName 名称,例如"营业执照"
     * @param listener  点击事件监听
     */
    public void setUploadHint(int drawable, String certName, OnClickListener listener) {
        addIcon.setImageResource(drawable);
        hintText.setText("\u8bf7\u4e0a\u4f20" + certName);
        this.certName = certName;
        // Only stored here; the view is not made clickable until setStatus picks a branch that
        // attaches the listener.
        this.clickListener = listener;
    }

    public void setStatus(String status){
        this.status = status;
        // Each branch sets the visibility of all six toggled children, so the result doesn't
        // depend on the state shown before. Only this branch shows addIcon, and only this one
        // hides the photo.
        if ("\u672a\u7533\u8bf7".equals(status)) {
            photoView.setVisibility(GONE);
            uploadLayout.setVisibility(VISIBLE);
            addIcon.setVisibility(VISIBLE);
            statusText.setVisibility(GONE);
            statusIcon.setVisibility(GONE);
            expiredIcon.setVisibility(GONE);
            hintText.setText("\u8bf7\u4e0a\u4f20" + certName);
            this.setOnClickListener(clickListener);
        } else if ("\u5df2\u8ba4\u8bc1".equals(status)) {
            uploadLayout.setVisibility(GONE);
            addIcon.setVisibility(GONE);
            statusText.setVisibility(VISIBLE);
            statusIcon.setVisibility(VISIBLE);
            expiredIcon.setVisibility(GONE);
            photoView.setVisibility(VISIBLE);
            statusText.setText(certName + "\u5df2\u8ba4\u8bc1");
            this.setOnClickListener(null);
        } else if ("\u5ba1\u6838\u4e2d".equals(status)) {
            uploadLayout.setVisibility(GONE);
            addIcon.setVisibility(GONE);
            photoView.setVisibility(VISIBLE);
            statusText.setVisibility(VISIBLE);
            statusIcon.setVisibility(VISIBLE);
            expiredIcon.setVisibility(GONE);
            statusText.setText(certName + "\u5ba1\u6838\u4e2d");
            this.setOnClickListener(null);
        } else if ("\u5df2\u8fc7\u671f".equals(status)) {
            uploadLayout.setVisibility(VISIBLE);
            addIcon.setVisibility(GONE);
            statusText.setVisibility(GONE);
            photoView.setVisibility(VISIBLE);
            statusIcon.setVisibility(VISIBLE);
            expiredIcon.setVisibility(VISIBLE);
            expiredIcon.setImageResource(ResourceIds.Drawable2.cert_expired);
            hintText.setText("\u8bf7\u91cd\u65b0\u4e0a\u4f20" + certName);
            this.setOnClickListener(clickListener);
        } else {
            uploadLayout.setVisibility(VISIBLE);
            addIcon.setVisibility(GONE);
            statusText.setVisibility(GONE);
            statusIcon.setVisibility(VISIBLE);
            photoView.setVisibility(VISIBLE);
            expiredIcon.setVisibility(VISIBLE);
            expiredIcon.setImageResource(ResourceIds.Drawable2.cert_not_passed);
            hintText.setText("\u8bf7\u91cd\u65b0\u4e0a\u4f20" + certName);
            this.setOnClickListener(clickListener);
        }
    }

    /**
     * 上传时显示本地图片
     * @param localPath 本地文件路径
     */
    public void showLocalPhoto(String localPath) {
        // Hides every overlay and icon so only the picked image shows; the stored status is not
        // changed, so a later setStatus call brings an overlay back.
        uploadLayout.setVisibility(GONE);
        statusText.setVisibility(GONE);
        addIcon.setVisibility(GONE);
        photoView.setVisibility(VISIBLE);
        expiredIcon.setVisibility(GONE);
        statusIcon.setVisibility(GONE);
        FrescoLoader.getInstance().loadImageFromLocalFile(photoView, localPath, null);
    }

    public void showUploadSuccess() {
        uploadLayout.setVisibility(GONE);
        statusText.setVisibility(VISIBLE);
        addIcon.setVisibility(GONE);
        photoView.setVisibility(VISIBLE);
        expiredIcon.setVisibility(GONE);
        statusIcon.setVisibility(VISIBLE);
        // Unlike setStatus, this leaves the view's click listener as it was.
        statusText.setText(certName + "\u5df2\u4e0a\u4f20\u6210\u529f");
    }

    /**
     * Returned so callers can load an image into it; this class itself loads only local files.
     */
    public SimpleDraweeView getPhotoView() {
        return photoView;
    }

    public String getStatus() {
        return status;
    }
}
