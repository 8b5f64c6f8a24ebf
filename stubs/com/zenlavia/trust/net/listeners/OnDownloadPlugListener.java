// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package com.zenlavia.trust.net.listeners;

public abstract class OnDownloadPlugListener {

    public abstract void onProgress(String plugId, String url, long downloaded, long total);

    public abstract void onSuccess(String url, String filePath);

    public abstract void onFailure(String message);
}
