package com.bradeno.pratylibrary.bean;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 系统裁剪参数
 */
public class PartyCropParam {

    public Uri input;
    public Uri output;
    public String crop = "true";
    public int aspectX = 1;
    public int aspectY = 1;
    public int cropWidth;
    public int cropHeight;
    public String outputFormat = Bitmap.CompressFormat.JPEG.toString();
    public boolean returndata = false;
    public boolean noFaceDetection = true;

    /**
     * 正方形裁剪，宽高均为 size
     */
    public static PartyCropParam getDefaultCorpParam(int size, Uri input, Uri output) {
        PartyCropParam param = new PartyCropParam();
        param.input = input;
        param.output = output;
        param.cropWidth = size;
        param.cropHeight = size;
        return param;
    }
}
