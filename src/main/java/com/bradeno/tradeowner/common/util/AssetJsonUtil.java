/*
 * Reads a text asset into one string and turns a JSON array string into a list of maps.
 * readAssetText returns whatever was read before an IO error, which may be an empty string.
 * parseJsonList returns one empty HashMap per array element, so only the element count carries
 * over, and returns null on malformed input.
 */
package com.bradeno.tradeowner.common.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON文件工具
 * 
 */
public class AssetJsonUtil {

    /**
     * 读取asset目录下文件。
     * 
     * @return content
     */
    public static String readAssetText(Context mContext, String file) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = mContext.getAssets();
            // try-with-resources closes the reader even when readLine throws; the reader decodes
            // with the platform default charset.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(file)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine strips line terminators and none are added back, so the lines "a"
                    // and "b" become "ab".
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 转换文件，每个元素对应一个空的 Map；解析失败返回 null
     * 
     * @param data
     * @return
     */
    public static List<Map<String, String>> parseJsonList(String data) {
        List<Map<String, String>> list = null;
        try {
            list = new ArrayList<Map<String, String>>();
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Called only as a check: an element that is not a JSON object throws
                // JSONException, and the whole result becomes null.
                jsonArray.getJSONObject(i);
                HashMap<String, String> map = new HashMap<String, String>();
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The list was created before parsing began, so without this reset a partly filled
            // list would be returned.
            list = null;
        }
        return list;
    }

}
