package com.garvimex.mobile.entiy;

/**
 * 当前ETC卡信息
 */
public class ObjETC {
}
