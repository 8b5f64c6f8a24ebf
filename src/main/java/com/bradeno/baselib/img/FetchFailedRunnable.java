package com.bradeno.baselib.img;

class FetchFailedRunnable implements Runnable {
    final ImageFetcher fetcher;
    final ImageWorker.LoadParams params;
    final Exception error;

    FetchFailedRunnable(ImageFetcher imageFetcher, ImageWorker.LoadParams loadParams, Exception e) {
        this.fetcher = imageFetcher;
        this.params = loadParams;
        this.error = e;
    }

    public void run() {
        this.params.notifyFailed(this.error);
    }
}
