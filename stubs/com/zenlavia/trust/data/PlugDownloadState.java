// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// One cloud download: which plug-in, from where, and how far it got.
package com.zenlavia.trust.data;

public class PlugDownloadState {

    private final String url;
    private final String plug_id;
    private final String version;
    private long downloaded;

    public PlugDownloadState(String url, String plug_id, String version) {
        this.url = url;
        this.plug_id = plug_id;
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public String getPlug_id() {
        return plug_id;
    }

    public String getVersion() {
        return version;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }
}
