/*
 * Callback for a download, reporting the resulting File, a failure, or progress as current and
 * total counts.
 */
package com.bradeno.networklib.http.interf;

import com.bradeno.networklib.http.HttpException;

import java.io.File;

/**
 * default DownloadCallback
 */
public interface DownloadCallback {
    void onSucess(int judge, File data);

    void onFail(int judge, HttpException e);

    void onProgress(int judge, long current, long total);

}
