/*
 * Gathers request parameters by reflection on its own fields. The constructor and a field
 * initialiser fill device identifiers and a time value from UuidUtil. getParams reads each
 * non-static field except publicKey through its getter, and sing adds a "sign" entry built from
 * the sorted values and the key. Reflection failures are caught and printed, leaving params with
 * whatever was gathered up to that point.
 */
package com.zenlavia.libuuid.net;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.synebex.http.HttpRequest2;
import org.synebex.http.UuidUtil;

public class GetUUIDRequest implements HttpRequest2 {

    public GetUUIDRequest(Context c) {
        this.android_id = UuidUtil.loadCachedId(c);
        this.device_id = UuidUtil.loadSerial(c);
        this._time = UuidUtil.hashText(null);
    }

    private String android_id;
    private String device_id;
    /**
     * Initialised before the constructor body runs, from UuidUtil.getCachedId rather than from the
     * Context.
     */
    private String mac = UuidUtil.getCachedId();
    private String _time;
    /**
     * Read through getSign like any other field, so a non-null value set by setSign is included in
     * the values sing hashes, and then the computed entry replaces it under the same key.
     */
    private String sign;

    private String publicKey;

    public String getAndroid_id() {
        return android_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public Map<String, String> getParams() {
        Class<? extends GetUUIDRequest> currentClass = this.getClass();
        List<Field> fields = new ArrayList<Field>();
        while (currentClass != (Class) Object.class) {
            try {
                fields.addAll(Arrays.asList(currentClass.getDeclaredFields()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            currentClass = (Class<? extends GetUUIDRequest>) currentClass.getSuperclass();
        }
        Map<String, String> params = new HashMap<String, String>();
        try {
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                String filedName = field.getName();
                if ("publicKey" .equals(filedName)) continue;
                // 排除静态字段
                if ((field.getModifiers() & STATIC) != 0) continue;

                String methodName = filedName;
                String pre = "get";
                if (field.getType().equals(boolean.class)) {
                    pre = "is";
                }
                // "_time" has no upper-case first character, so the getter looked up is get_time,
                // while "android_id" maps to getAndroid_id.
                methodName = methodName.replaceFirst(methodName.substring(0, 1), methodName.substring(0, 1).toUpperCase());
                Method method = getClass().getMethod(pre + methodName);
                if ((field.getClass() instanceof Object) && null == method.invoke(this)) continue;
                if (field.getType().equals(Map.class)) {
                    params.putAll((Map<String, String>) method.invoke(this));
                } else {
                    params.put(filedName, method.invoke(this).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sing(params, getPublicKey());

        return params;
    }

    public String getPublicKey() {
        return publicKey;
    }


    public String getSign() {
        return sign;
    }

    public String get_time() {
        return _time;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void set_time(String time) {
        _time = time;
    }


    public String sing(Map<String, String> params, String publicKey) {
        // Only the values are joined, not the keys. Values "x" and "a" become "a&x&", and the
        // trailing '&' stays because toString is what gets used.
        List<String> listKeys = new ArrayList<String>(params.values());
        List<String> nl = new ArrayList<String>();
        nl.add(null);
        listKeys.removeAll(nl);

        try {
            Collections.sort(listKeys);
            Iterator<String> iterator = listKeys.iterator();
            StringBuffer sb = new StringBuffer();
            while (iterator.hasNext()) {
                sb.append(iterator.next());
                sb.append("&");
            }
            sb.substring(0, sb.length());

            // If decryptWithKey throws, params gets no "sign" entry.
            params.put("sign", UuidUtil.decryptWithKey(sb.toString(), publicKey));
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Returns the sign field, which this method does not assign; the computed value is in
        // params under "sign".
        return sign;
    }

    private static final int STATIC = 8;


}
