package com.bradeno.baselib.img;

import android.widget.ImageView;

/**
 * 图片加载过程回调，由 {@link ImageWorker} 在主线程调用
 */
public interface ImageLoadListener {
    /**
     * 开始下载
     */
    void onLoadingStarted(String url);

    /**
     * 下载失败
     */
    void onLoadingFailed(String url, Exception e);

    /**
     * 未能显示加载结果
     */
    void onLoading(ImageView target, String url);

    /**
     * 载入完成，bitmapInfo 为 null 且宽高为 -1 表示没有载入图片
     */
    void onLoadingComplete(ImageView target, String url, String bitmapInfo, int width, int height);

    /**
     * 下载进度
     */
    void onLoadingProgress(String url, int progress);

    /**
     * 任务结束(被取消)
     */
    void onLoadingFinished();
}
