package com.business.messaging;

import android.content.Context;

import com.bradeno.baselib.global.AppStorage;
import com.bradeno.baselib.utils.StorageUtils;
import com.bradeno.tradeowner.common.util.TextFormatter;

import java.io.File;

/**
 * 推送内容处理：通知栏文字去掉其中的链接（点击时从原文取链接），语音文件的存放目录。
 * 推送服务可能在单独的进程里，那里 AppStorage 没有初始化，所以目录按 context 求出。
 */
public class ContentFilter {

    public static String filter(String text) {
        return TextFormatter.removeUrl(text);
    }

    public static String getVoiceDir(Context context) {
        String dir = StorageUtils.getAppDirPath(context) + AppStorage.voiceDirName + File.separator;
        StorageUtils.ensureDirectory(dir);
        return dir;
    }
}
