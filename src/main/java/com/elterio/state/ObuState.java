package com.elterio.state;

/**
 * 链路的收包状态: pendingData 是最近收到、尚未处理完的一帧(十六进制), 新连接时清空
 */
public class ObuState {
    public static String pendingData = "";
}
