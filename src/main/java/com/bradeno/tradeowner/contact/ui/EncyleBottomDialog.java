/*
 * Shows a bottom-sheet layout with three photo options: take a photo, pick one from the phone, or
 * cancel. All three buttons share one PhotoOptionClickListener that receives this activity.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

public class EncyleBottomDialog extends Activity {

    private TextView takePhotoButton;// 拍照按钮
    private TextView pickPhotoButton;// 从手机中选择图片按钮
    private TextView cancelPhotoButton;// 取消修改图片按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_custom_bottom_dialog);
        initViews();
    }

    public void initViews(){
        takePhotoButton = (TextView) findViewById(R.id.btn_take_photo);
        takePhotoButton.setOnClickListener(clickListener);
        pickPhotoButton = (TextView) findViewById(R.id.btn_pick_photo);
        pickPhotoButton.setOnClickListener(clickListener);
        cancelPhotoButton = (TextView) findViewById(R.id.btn_cancel_photo);
        cancelPhotoButton.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run during construction, before onCreate, so this listener is non-null
     * when initViews attaches it.
     */
    private View.OnClickListener clickListener = new PhotoOptionClickListener(this);
}
