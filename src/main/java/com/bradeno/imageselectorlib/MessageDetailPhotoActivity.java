package com.bradeno.imageselectorlib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.baselib.img.ImageFetcher;
import com.bradeno.baselib.img.TfImageFetcher;
import com.bradeno.res.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 查看动态里的大图。"photolist" 为图片地址，"index" 为先显示的一张，"isDownload" 为 true 时从网络取图，
 * 否则按本地路径读。点图片看下一张，最后一张时关闭；取图失败后再点一次重新取.
 */
public class MessageDetailPhotoActivity extends Activity implements View.OnClickListener {

    Bitmap bitmap;
    boolean bitmapLoaded;
    int maxWidth;
    int maxHeight;
    Handler handler = new PhotoMessageHandler(this);
    View loadingView;
    Map<String, Boolean> photoLoadFailed = new HashMap<String, Boolean>();
    String photoUrl;

    private ArrayList<String> photoList;
    private int index;
    private boolean isDownload;
    private ImageView imageView;
    private TextView pageText;
    private ImageFetcher imageFetcher;
    // Held here: the fetcher keeps its listener only weakly.
    private PhotoLoadListener imageListener = new PhotoLoadListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail_photo);
        photoList = getIntent().getStringArrayListExtra("photolist");
        index = getIntent().getIntExtra("index", 0);
        isDownload = getIntent().getBooleanExtra("isDownload", false);
        maxWidth = getResources().getDisplayMetrics().widthPixels;
        maxHeight = getResources().getDisplayMetrics().heightPixels;

        imageView = (ImageView) findViewById(R.id.iv_detail_photo);
        loadingView = findViewById(R.id.pb_detail_loading);
        pageText = (TextView) findViewById(R.id.tv_detail_pages);
        imageView.setOnClickListener(this);
        if (isDownload) {
            imageFetcher = TfImageFetcher.getInstance().getImageFetcher(this);
        }
        loadPhoto(photoList.get(index));
    }

    final void loadPhoto(String url) {
        photoUrl = url;
        bitmapLoaded = false;
        pageText.setText((index + 1) + "/" + photoList.size());
        loadingView.setVisibility(View.VISIBLE);
        if (isDownload) {
            imageFetcher.loadImage(url, imageView, maxWidth, maxHeight, imageListener);
        } else {
            new Thread(new BitmapLoadTask(this, url, imageView)).start();
        }
    }

    final void onPhotoLoaded() {
        bitmapLoaded = true;
        loadingView.setVisibility(View.GONE);
    }

    final void onPhotoLoadFailed() {
        loadingView.setVisibility(View.GONE);
        Toast.makeText(this, "图片加载失败，点击重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (Boolean.TRUE.equals(photoLoadFailed.get(photoUrl))) {
            imageView.post(new PhotoRefreshTask(this));
        } else if (index < photoList.size() - 1) {
            index++;
            loadPhoto(photoList.get(index));
        } else {
            finish();
        }
    }
}
