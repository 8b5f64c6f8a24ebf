// Stand-in for the vendor social share SDK (com.umeng.socialize), outside code that can't be had.
package com.umeng.socialize.media;

public class UMusic {

    final String url;
    String title;
    UMImage thumb;

    public UMusic(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String toUrl() {
        return url;
    }
}
