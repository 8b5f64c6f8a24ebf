/*
 * Declares native entry points for signing, request encryption and response decryption, DES,
 * random data, public-key encryption, certificate and network requests, and log and URI settings;
 * every method is static native, with no Java body.
 */
package com.soldavan.cardsdk;

/**
 * 签到支持，网络请求、信息解密，信息加密等
 */
public class Jni {
    /**
     * Each call throws UnsatisfiedLinkError unless the native library holding these symbols has
     * already been loaded.
     */
    public static native String Sign(String hex);

    public static native String getVersion();

    /*
    数据加密
     */
    public static native String EncryptNetReq(String data, int type);

    /*
    数据解密
     */
    public static native String DecryptNetResp(String data, int type) throws MyException;

    /**
     * Methods declared with MyException can raise that checked exception from native code, so
     * callers must handle it.
     */
    public static native String EncryptNetReqEx(String data, int type, String pin, String pinKsn, String workKey) throws MyException;

    public static native String DecryptNetRespEx(String data, String outMerNO, int type) throws MyException;

    public static native String EncryptDES(String data, int type);

    public static native String DecryptDES(String data, int type);

    /*
    生成随机数
     */
    public static native String getRandom(int count, String seedData);

    /*
    非对称加密
     */
    public static native String publicEncrypt(int type, String data, String publicKey);

    /*
    日志开关
     */
    public static native void logEnable(int enabled);

    /*
    设置本地URI
     */
    public static native void setLocalUri(String uri);

    public static native void setServModulus(String modulus);

    /*
    获取在线证书
     */
    public static native String XLGetOnLineCert(String deviceId, int custno, String data, String pinKeyType, int encryType);

    public static native String XLNetRequestEx(int encryType, String deviceId, int index, String mch_id, String termId, int func);


}
