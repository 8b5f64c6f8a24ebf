package com.bradeno.baselib.img;

/**
 * Posted once the image stream is open: progress 0.
 */
class FetchLoadingRunnable implements Runnable {
    final ImageFetcher fetcher;
    final ImageWorker.LoadParams params;

    FetchLoadingRunnable(ImageFetcher imageFetcher, ImageWorker.LoadParams loadParams) {
        this.fetcher = imageFetcher;
        this.params = loadParams;
    }

    public void run() {
        this.params.notifyProgress(0);
    }
}
