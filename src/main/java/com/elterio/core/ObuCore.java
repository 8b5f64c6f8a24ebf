package com.elterio.core;

import com.elterio.link.MessageSender;
import com.elterio.message.MessageBuilder;

/**
 * 退出时释放: 停止重发, 丢弃未收齐的分包
 */
public class ObuCore {

    public static void release() {
        MessageSender.getInstance().stop();
        MessageBuilder.resetPackages();
    }
}
