/*
 * Reads files in two ways: one sequential stream at a time through an instance, or a whole file in
 * a single call through static helpers. openFile holds a FileInputStream in the instance;
 * readToBuffer, readInt and readString then consume it in order, and closeFile releases it.
 * readString reads its length prefix with readInt, and both reuse the same 1024-byte buffer, so an
 * instance keeps mutable state across calls. I/O errors are caught inside the reading methods and
 * reported only through return values such as false, -1, 0 or null.
 */
package com.bradeno.baselib.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class TextFileReader {
    private static final String ENCODING = "utf-8";

    private final int bufferSize = 1024;
    private byte[] buffer = new byte[bufferSize];
    private InputStream stream = null;

    public boolean openFile(String name) {
        boolean result = false;

        try {
            // Opening a new file first closes any stream left from a previous openFile, so one
            // instance reads one file at a time.
            if (stream != null) {
                stream.close();
                stream = null;
            }

            if (stream == null) {
                File file = new File(name);
                // If the file cannot be opened, the stream stays null and false is returned.
                stream = new FileInputStream(file);
                if (stream != null) {
                    result = true;
                }
            }
        } catch (Exception e) {
            try {
                String text = "readFile:openFile:" + e.getMessage().trim() + ":" + name;

            } catch (Exception ex) {
            }
        }

        return result;
    }

    /**
     * Reads into the caller's buffer from index 0 and returns the number of bytes read, which can
     * be fewer than count; -1 means the end of the stream, an error, or no open file.
     */
    public int readToBuffer(byte[] buffer, int count) {
        int read = -1;
        try {
            if (stream != null) {
                read = stream.read(buffer, 0, count);
            }
        } catch (Exception e) {
            try {
                String text = "readFile:readS:" + e.getMessage().trim();

            } catch (Exception ex) {
            }
        }
        return read;
    }

    public void closeFile() {
        try {
            if (stream != null) {
                stream.close();
                // Clearing the field makes later readToBuffer calls return -1 and lets openFile
                // start fresh.
                stream = null;
            }
        } catch (Exception e) {
            try {
                String text = "readFile:closeFile:" + e.getMessage().trim();

            } catch (Exception ex) {
            }
        }
    }

    /**
     * The format is a four-byte little-endian length, as readInt reads it, followed by that many
     * UTF-8 bytes, e.g. 03 00 00 00 61 62 63 gives "abc". A length of 0, the end of the stream, or
     * no open file returns null.
     */
    public String readString() {
        String str = null;
        try {
            int length = readInt();
            if (length > 0) {
                int read = 0;
                int offset = 0;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                while (length > 0) {
                    // Reads at most one buffer per pass, so a length of 2500 is read as 1024, 1024
                    // and 452 bytes. If the stream ends early, the loop stops and whatever bytes
                    // arrived are still decoded.
                    offset = (length > bufferSize ? bufferSize : length);
                    read = stream.read(buffer, 0, offset);
                    if (read > 0) {
                        bytes.write(buffer, 0, read);
                        length -= read;
                    } else {
                        break;
                    }
                }
                if (bytes.size() > 0) {
                    str = new String(bytes.toByteArray(), ENCODING);
                }
            }
        } catch (Exception e) {
            try {
                String text = "readFile:readString:" + e.getMessage().trim();

            } catch (Exception ex) {
            }
        }
        return str;
    }

    public int readInt() {
        int value = 0;
        try {
            int len = 4;
            // Fewer than four bytes, or no open stream, leaves value at 0.
            if (stream.read(buffer, 0, len) == len) {
                value = ByteUtils.readIntLE(buffer);
            }
        } catch (Exception e) {
            try {
                String text = "readFile:readInt:" + e.getMessage().trim();

            } catch (Exception ex) {
            }
        }

        return value;
    }

    public static byte[] readFileBytes(String path) {
        byte[] content = null;

        try {
            File file = new File(path);
            // Missing paths and directories return null.
            if (file.exists() && file.isFile()) {
                InputStream stream = new FileInputStream(file);
                try {
                    if (stream != null) {
                        // The whole file is read in one call; if read returns fewer bytes than the
                        // file length, the result is null rather than a partial array.
                        int total = (int) file.length();
                        content = new byte[total];
                        if (stream.read(content, 0, total) != total) {
                            content = null;
                        }
                    }
                } finally {
                    stream.close();
                }
            }
        } catch (Exception ex) {
            try {
                String text = "readFile:readSmallFile:" + ex.getMessage().trim() + ":" + path;

            } catch (Exception e) {
            }
        }

        return content;
    }

    public static String readFileText(String path) {
        return readFileText(path, ENCODING);
    }

    public static String readFileText(String path, String encoding) {

        String result = null;

        byte[] content = readFileBytes(path);

        if (content != null) {
            try {
                // An unknown encoding name leaves the result null; readFileText(path) uses UTF-8.
                result = new String(content, encoding);
            } catch (UnsupportedEncodingException e) {

            }
        }

        return result;
    }
}
