package com.bradeno.baselib.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts the entries of a zip archive into a destination directory.
 */
public class ZipExtractor {

    public static void unzip(String archiveFilePath, String destDirPath) {
        long start = System.currentTimeMillis();
        try {
            FileInputStream fis = new FileInputStream(archiveFilePath);
            ZipInputStream zipInputStream = new ZipInputStream(fis);
            BufferedInputStream bis = new BufferedInputStream(zipInputStream);
            ZipEntry zipEntry = null;
            try {
                File destDir = new File(destDirPath, "");
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    // extraction stops at the first directory entry
                    if (zipEntry.isDirectory()) {
                        break;
                    }
                    File file = new File(destDirPath, zipEntry.getName());
                    // Entries whose canonical path leaves destDir, such as "../x", are skipped.
                    if (!isInsideDirectory(destDir, file)) {
                        continue;
                    }
                    if (!file.exists()) {
                        // Parent directories are created for each file because directory entries
                        // are never processed.
                        new File(file.getParent()).mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    int b;
                    // Reads through bis, which wraps zipInputStream, until the current entry ends.
                    while ((b = bis.read()) != -1) {
                        bos.write(b);
                    }
                    bos.close();
                    fos.close();
                }
                LogUtil.e("解压成功");
                bis.close();
                zipInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        // The elapsed time is logged even when extraction failed.
        LogUtil.e("耗费时间： " + (end - start) + " ms");
    }

    /**
     * The trailing separator stops "/data/out" from accepting "/data/out2/x".
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }
}
