package com.bradeno.baselib.img;

/**
 * Posted once the download is written to the disk cache: progress 100.
 */
class FetchDiskCachedRunnable implements Runnable {
    final ImageFetcher fetcher;
    final ImageWorker.LoadParams params;

    FetchDiskCachedRunnable(ImageFetcher imageFetcher, ImageWorker.LoadParams loadParams) {
        this.fetcher = imageFetcher;
        this.params = loadParams;
    }

    public void run() {
        this.params.notifyProgress(100);
    }
}
