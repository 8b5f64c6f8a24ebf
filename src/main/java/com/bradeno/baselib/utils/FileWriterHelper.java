/*
 * Writes to one file through an instance-held stream. open must come before write, writeInt or
 * writeString, and close releases it. Static helpers write a whole byte array or text to a file in
 * one call. writeString and writeInt lay out a simple binary form: a 4-byte little-endian int,
 * packed by ByteUtils.putIntLE into a reused buffer, then the string's UTF-8 bytes. Every method
 * catches its own exceptions, so a failure shows only as a false result or as nothing written.
 */
package com.bradeno.baselib.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Provides higher levels of access to write to a file resource
 */
public class FileWriterHelper {
    private static final String CHARSET = "utf-8";
    private OutputStream stream = null;
    /**
     * Reused by every writeInt call, so concurrent writeInt calls on one instance would overwrite
     * each other's bytes.
     */
    private byte[] intBuffer = new byte[4];

    /**
     * 构造函数,将对象初始化
     */
    public FileWriterHelper() {
    }

    /**
     * 打开文件进行写操作
     *
     * @param filePathname 文件名
     * @return 是否成功
     */
    public boolean open(String filePathname) {
        boolean success = false;

        try {
            // Reopening closes the earlier stream first, so an instance holds at most one open
            // file.
            if (stream != null) {
                stream.close();
                stream = null;
            }

            if (stream == null) {
                File file = new File(filePathname);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // FileOutputStream without append truncates an existing file, so each open starts
                // the file empty.
                stream = new FileOutputStream(file);
                // Once construction succeeds the stream is non-null and success is true; an
                // exception anywhere above leaves it false.
                success = (stream != null);
            }
        } catch (Exception e) {
        }

        return success;
    }

    /**
     * 将数据写入到文件中
     *
     * @param data 数据buffer
     * @param size 数据大小
     */
    public void write(byte[] data, int size) {
        try {
            // Writes nothing when no file is open; a size beyond data.length makes the write
            // throw, and that is swallowed.
            if (stream != null) {
                stream.write(data, 0, size);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 关闭文件
     */
    public void close() {
        try {
            if (stream != null) {
                stream.close();
                stream = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 先以小端序写入4字节的长度，再写入utf-8编码的字符串
     *
     * @param writeString 字符串
     */
    public void writeString(String writeString) {
        byte[] strbuf = null;
        int strlen = 0;
        try {
            if ((writeString != null) && (!writeString.equals(""))) {
                strbuf = writeString.getBytes(CHARSET);
                strlen = strbuf.length;
            }

            // The prefix is the encoded byte count, not the character count: "ab" writes 02 00 00
            // 00 61 62, and a null or empty string writes only 00 00 00 00.
            writeInt(strlen);
            if (strlen > 0) {
                stream.write(strbuf);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 以小端序写入4字节整数
     *
     * @param data 整数
     */
    public void writeInt(int data) {
        try {
            ByteUtils.putIntLE(data, intBuffer);
            // With no open stream this throws NullPointerException, which is caught, so nothing is
            // written.
            stream.write(intBuffer);
        } catch (Exception e) {
        }
    }

    /**
     * 将字节数组写入到文件中
     *
     * @param filePath  文件名
     * @param byteArray 字节数组
     * @return 是否成功
     */
    public static boolean writeBytes(String filePath, byte[] byteArray) {
        boolean result = true;
        OutputStream wostream = null;
        try {
            File file = new File(filePath);
            wostream = new FileOutputStream(file);
            // A null byteArray still creates or empties the file and returns true.
            if (wostream != null && byteArray != null) {
                wostream.write(byteArray);
                // Closing here and again in finally has no further effect, since closing an
                // already closed stream does nothing.
                wostream.close();
            }
        } catch (Exception e) {
            result = false;
        } finally {
            closeQuietly(wostream);
        }

        return result;
    }

    /**
     * 将文字写入到文本中，使用默认编码
     *
     * @param filePath 文件名
     * @param text     文本内容
     */
    public static void writeText(String filePath, String text) {
        // The charset used is UTF-8, from CHARSET.
        writeText(filePath, text, CHARSET);
    }

    /**
     * 将文字写入到文本中
     *
     * @param filePath 文件名
     * @param text     文本内容
     * @param charset  编码
     */
    public static void writeText(String filePath, String text, String charset) {
        OutputStream wostream = null;
        try {
            File file = new File(filePath);
            wostream = new FileOutputStream(file);
            // Null text leaves an empty file; an unknown charset name throws, is swallowed, and
            // the caller is not told.
            if (wostream != null && text != null) {
                wostream.write(text.getBytes(charset));
                wostream.close();
            }
        } catch (Exception e) {
        } finally {
            closeQuietly(wostream);
        }
    }

    /**
     * Any error from close is dropped.
     */
    private static void closeQuietly(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (Exception e) {
            }
        }
    }
}
