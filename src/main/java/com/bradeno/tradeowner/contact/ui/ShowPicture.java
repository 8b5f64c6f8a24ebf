/*
 * Shows one image decoded from a file path passed in the launching intent. The file is decoded on
 * a background thread of a shared executor, and the result goes to the UI thread as a handler
 * message with arg1 set to MSG_IMAGE_READY. There callBackProcedure shows the bitmap, or a failure
 * icon if none was decoded. A lock on the activity makes destruction and the decode hand-off
 * exclusive, so a bitmap is either recycled by onDestroy or never stored. Tapping the layout
 * closes the screen.
 */
package com.bradeno.tradeowner.contact.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.ActivityParent;
import com.bradeno.tradeowner.common.store.AppConstants;
import com.umeng.analytics.MobclickAgent;

public class ShowPicture extends ActivityParent {

    static final int MSG_IMAGE_READY = 2;

    String logTag = "showPicture";
    ImageView imageView;
    Bitmap bitmap;
    RelativeLayout imageLayout;
    String imagePath;
    /**
     * Read and written together with bitmap under the lock on this activity.
     */
    boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_img);
        imagePath = getIntent().getStringExtra("imagePath");
        findViews();
    }

    @Override
    public void findViews() {

        imageView = (ImageView)findViewById(R.id.show_img_view);
        imageLayout = (RelativeLayout)findViewById(R.id.show_img_layout);
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Also drops the image loader's in-memory cache on close.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
            }
        });

        // Decoding runs off the UI thread so a large file doesn't block drawing.
        AppConstants.getInstance().executor.execute(loadImageTask);
    }

    @Override
    protected void onDestroy() {
        // Holding the lock here means the loader cannot store a new bitmap after this recycle.
        synchronized(this){
            destroyed = true;
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
                bitmap = null;
            }
        }
        super.onDestroy();
    }

    @Override
    protected void callBackProcedure(Message message) {
        // The message kind is carried in arg1. The destroyed check keeps a late message from
        // handing the view a recycled bitmap. A null bitmap, from a missing path or a failed
        // decode, shows the failure icon.
        switch(message.arg1){
            case MSG_IMAGE_READY:
                if(destroyed) break;

                if(bitmap != null) imageView.setImageBitmap(bitmap);
                else imageView.setImageResource(R.drawable.contact_image_download_fail_icon);
                break;
        }
    }

    Runnable loadImageTask = new Runnable() {
        @Override
        public void run() {

            Bitmap decoded = null;
            if(imagePath != null)
                decoded = BitmapFactory.decodeFile(imagePath);
            // If the screen was destroyed during decoding, the fresh bitmap is recycled here and
            // no message is sent.
            synchronized(ShowPicture.this){
                if(destroyed){
                    if(decoded != null) decoded.recycle();
                    return;
                }
                bitmap = decoded;
            }

            Message message = mHandler.obtainMessage();
            message.arg1 = MSG_IMAGE_READY;
            mHandler.sendMessage(message);
        }
    };

    // 友盟
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 友盟
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
