/*
 * Keeps a process-wide in-memory store of JSON objects and key/value settings, and builds the
 * app's working folders under one root path. initRootDir must record the root first. Every other
 * init method, and every get method except getTmpDir, appends a fixed subfolder name to that root
 * and returns false or null while the root is missing. The tmp, download and assets init methods
 * also store their path under a key, while the get methods rebuild the path and create the folder
 * on each call. Asset copying walks the app's bundled assets and writes them into a target folder.
 */
package com.bradeno.baselib.global;

import android.content.Context;

import com.bradeno.baselib.utils.FileWriterHelper;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.MemoryCache;
import com.bradeno.baselib.utils.StorageUtils;
import com.bradeno.baselib.utils.TextFileReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class AppStorage {
    
    /**
     * A single static store shared by all callers in the process; every getter and setter below
     * reads or writes it.
     */
    private static MemoryCache store = new MemoryCache();

    public static void reset(){
        store.clearJsonCache();
    }
    public static JSONObject getJson(String name) {
        return store.getJson(name);
    }
    public static Object getValue(String key) {
        return store.getObject(key);
    }
    public static Object getValueOrDefault(String key, boolean defVal){
        return store.getObject(key, defVal);
    }
    public static Object putValue(String key, Object value) {
        return store.putObject(key, value);
    }
    public static JSONObject putJson(String name,JSONObject updateValue) {
        return store.putJson(name, updateValue);
    }
    /**
     * Writes the JSON text to the named file and then caches the same object, so a later loadJson
     * returns it without touching the file. A null value writes an empty file and hands null to
     * putJson; if loadJson later reads that empty text, the JSONObject constructor rejects it and
     * null comes back.
     */
    private static boolean saveJson(String name, JSONObject value) {
        boolean result = true;
        if (value != null) {
            FileWriterHelper.writeText(name, value.toString());
            putJson(name, value);
        } else {
            FileWriterHelper.writeText(name, "");
            putJson(name, value);
        }
        return result;
    }
    // Returns the cached JSON, falling back to parsing the stored text file
    private static JSONObject loadJson(String name) {
        JSONObject value = getJson(name);
        // The file is read only on a cache miss, and a successful parse is cached so later calls
        // skip the disk.
        if (value == null) {
            String jsonString = TextFileReader.readFileText(name);
            if (jsonString != null) {
                try {
                    // Text that is not valid JSON throws here; the exception is swallowed, nothing
                    // is cached and null is returned, so the next call reads the file again.
                    value = new JSONObject(jsonString);
                    putJson(name, value);
                } catch (Exception ex) {
                }
            }
        }
        return value;
    }
    /**
     * These keys hold directory paths in the shared store.
     */
    public final static String rootDirKey = "rootDir";
    public final static String tmpDirKey = "tmpDir";
    public final static String downloadDirKey = "downloadDir";
    /**
     * Asks StorageUtils for the app directory, creates it and records it under rootDirKey. This
     * must succeed before the other init methods and the rebuilding get methods, which return
     * false or null while no root is stored.
     */
    public static boolean initRootDir(Context context){
        boolean ret = false;
        String rootDir = StorageUtils.getAppDirPath(context);
        if(rootDir != null){
            ret = true;
            StorageUtils.ensureDirectory(rootDir);
            putValue(rootDirKey, rootDir);
        }
        return ret;
    }
    public static String getRootDir(){
        Object retObj = getValue(rootDirKey);
        // Null until initRootDir has succeeded.
        return (retObj!=null ? (String)retObj : null);
    }
    public static boolean initTmpDir(){
        boolean ret = false;
        String rootDir = getRootDir();
        if(rootDir != null){
            ret = true;
            // Folder names are appended straight to the root, so the root must end with a
            // separator; a root of "root/" gives "root/tmp/".
            String dir = rootDir + "tmp" + File.separator;
            StorageUtils.ensureDirectory(dir);
            // Cached so getTmpDir can return the path without rebuilding it.
            putValue(tmpDirKey, dir);
        }
        return ret;
    }
    public static boolean initDownloadDir(Context context){
        boolean ret = false;
        String rootDir = getRootDir();
        if(rootDir != null){
            ret = true;
            String dir = rootDir + "download" + File.separator;
            StorageUtils.ensureDirectory(dir);
            putValue(downloadDirKey, dir);
        }
        return ret;
    }
    /**
     * Builds the same path that initDownloadDir caches, but recomputes it and ensures the folder
     * exists on every call, so it works once the root is set even if initDownloadDir never ran.
     */
    public static String getDownloadDir(){
        String dir = null;
        String rootDir = getRootDir();
        if(rootDir != null){
            dir = rootDir + "download" + File.separator;
            StorageUtils.ensureDirectory(dir);
        }
        return dir;
    }
    /**
     * The "tempdownload" folder sits beside "download"; its path is rebuilt on each call and never
     * stored.
     */
    public static String getTempDownloadDir(){
        String dir = null;
        String rootDir = getRootDir();
        if(rootDir != null){
            dir = rootDir + "tempdownload" + File.separator;
            StorageUtils.ensureDirectory(dir);
        }
        return dir;
    }
    /**
     * Reads the value cached by initTmpDir instead of rebuilding it, so it returns null until
     * initTmpDir has succeeded.
     */
    public static String getTmpDir(){
        Object retObj = getValue(tmpDirKey);
        return (retObj!=null ? (String)retObj : null);
    }
    private final static String assetsDirKey = "assetsDir";
    public final static String nomediaDirName = ".nomedia";
    public final static String assetsDirName = "assets";
    /**
     * Creates the assets folder nested inside the .nomedia folder and caches its path under
     * assetsDirKey. getAssetsDir does not read that key and recomputes the same path.
     */
    public static boolean initAssetsDir() {
        boolean ret = false;
        String rootDir = getRootDir();
        if (rootDir != null) {
            String dir = rootDir + AppStorage.nomediaDirName + File.separator
                    + AppStorage.assetsDirName + File.separator;
            StorageUtils.ensureDirectory(dir);
            putValue(assetsDirKey, dir);
            ret = true;
        }
        return ret;
    }
    public static String getAssetsDir(){
        String dir = null;
        String rootDir = getRootDir();
        if(rootDir != null){
            dir = rootDir + AppStorage.nomediaDirName + File.separator
                    + AppStorage.assetsDirName + File.separator;
            StorageUtils.ensureDirectory(dir);
        }
        return dir;
    }
    public final static String voiceDirName = "voice";
    /**
     * Creates the voice folder but, unlike the tmp and download init methods, stores no path;
     * getVoiceDir rebuilds it.
     */
    public static boolean initVoiceDir(Context context){
        boolean ret = false;
        String rootDir = getRootDir();
        if(rootDir != null){
            ret = true;
            String dir = rootDir + AppStorage.voiceDirName + File.separator;
            StorageUtils.ensureDirectory(dir);
        }
        return ret;
    }
    public static String getVoiceDir(){
        String dir = null;
        String rootDir = getRootDir();
        if(rootDir != null){
            dir = rootDir + AppStorage.voiceDirName + File.separator;
            StorageUtils.ensureDirectory(dir);
        }
        return dir;
    }
    public static String getNomediaDir(){
        String dir = null;
        String rootDir = getRootDir();
        if(rootDir != null){
            dir = rootDir + AppStorage.nomediaDirName + File.separator;
            StorageUtils.ensureDirectory(dir);
        }
        return dir;
    }
    /**
     * The name is used as a path exactly as given, so a relative name resolves against the process
     * working directory.
     */
    public static boolean fileExists(String name){
        File file = new File(name);
        return file.exists();
    }

    // Copies the fixed set of asset folders below assetDir into dir
    public static void copyAssets(Context context,String assetDir, String dir) {
        // None of these four names contains a dot, so each one takes the directory branch and is
        // copied recursively.
        String[] fileNames={"css","js","view","pay"};
        File outFile = null;
        File fileDir = new File(dir);
        // A failed mkdirs is only logged; later writes into the missing folder then throw and are
        // caught for each entry.
        if(!fileDir.exists()){
            if(!fileDir.mkdirs())
                LogUtil.e("--CopyAssets--","cannot create directory.");
        }
        for (int j = 0; j < fileNames.length; j++) {
            // Each entry has its own try, so an I/O failure is printed and the loop moves on to
            // the next name.
            try {
                String fileName=fileNames[j];
                if(fileName.contains(".")){
                    InputStream is;
                    outFile = new File(fileDir, fileName);
                    if(outFile.exists()){
                        outFile.delete();
                    }
                    // An empty assetDir means the asset root, where paths carry no leading slash.
                    if(assetDir.length()!=0)
                        is = context.getAssets().open(assetDir+"/"+fileName);
                    else
                        is = context.getAssets().open(fileName);
                    FileOutputStream fos = new FileOutputStream(outFile);
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    // read returns -1 at the end of the stream, which ends the loop; data is
                    // copied in chunks of up to 1 KB.
                    while ((byteCount = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, byteCount);
                    }
                    is.close();
                    fos.close();
                }else{
                    if(assetDir.length()==0){
                        // The name is joined to dir without a separator, so dir must end with one;
                        // "out/" and "css" give "out/css/".
                        copyAssetDirectory(context,fileName,dir+fileName+"/");
                    }else
                        copyAssetDirectory(context,assetDir+"/"+fileName,dir+fileName+"/");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Recursively copies an asset directory; names containing a dot are treated as files
    public static void copyAssetDirectory(Context context,String assetDir, String dir) {
        String[] files;
        try {
            // If listing fails, the whole directory is skipped without any message.
            files = context.getResources().getAssets().list(assetDir);
        } catch (IOException e1) {
            return;
        }
        File outFile = null;
        File fileDir = new File(dir);
        if(!fileDir.exists()){
            if(!fileDir.mkdirs())
                LogUtil.e("--CopyAssets--","cannot create directory.");
        }
        for (int j = 0; j < files.length; j++) {
            try {
                String fileName=files[j];
                if(fileName.contains(".")){
                    InputStream is;
                    outFile = new File(fileDir, fileName);
                    // An existing output file is deleted first, so the copy starts from an empty
                    // file.
                    if(outFile.exists()){
                        outFile.delete();
                    }
                    if(assetDir.length()!=0)
                        is = context.getAssets().open(assetDir+"/"+fileName);
                    else
                        is = context.getAssets().open(fileName);
                    FileOutputStream fos = null;
                    // The nested finally closes the input first and still closes the output if
                    // closing the input throws; that exception then reaches this entry's outer
                    // catch.
                    try {
                        fos = new FileOutputStream(outFile);
                        byte[] buffer = new byte[1024];
                        int byteCount;
                        while ((byteCount = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, byteCount);
                        }
                    } finally {
                        try {
                            is.close();
                        } finally {
                            if (fos != null)
                                fos.close();
                        }
                    }
                }else{
                    if(assetDir.length()==0){
                        // Recursion goes one level deeper on both sides: assetDir "web" with entry
                        // "img" copies asset "web/img" into dir + "img/".
                        copyAssetDirectory(context,fileName,dir+fileName+"/");
                    }else
                        copyAssetDirectory(context,assetDir+"/"+fileName,dir+fileName+"/");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
