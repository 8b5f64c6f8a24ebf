package com.bradeno.baselib.img;

class FetchStartRunnable implements Runnable {
    final ImageFetcher fetcher;
    final ImageWorker.LoadParams params;

    FetchStartRunnable(ImageFetcher imageFetcher, ImageWorker.LoadParams loadParams) {
        this.fetcher = imageFetcher;
        this.params = loadParams;
    }

    public void run() {
        this.params.notifyStarted();
    }
}
