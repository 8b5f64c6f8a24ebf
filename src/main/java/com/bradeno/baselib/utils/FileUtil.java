package com.bradeno.baselib.utils;

/**
 * 文件工具。TfApplication 只把它声明为字段类型，没有调用任何成员。
 */
public class FileUtil {
}
