/*
 * Builds signed request parameters by reflection. getParams walks the concrete class and its
 * superclasses and reads every non-static field except publicKey through its public getter. sing
 * then adds a "sign" entry computed from the sorted key=value pairs and the public key. Subclasses
 * only declare fields with matching getters whose values give a usable toString.
 */
package com.zenlavia.libnetwork;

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
import org.synebex.http.StreamUtil;

public abstract class BaseRequest implements HttpRequest2 {

    protected String publicKey;

    @Override
    public Map<String, String> getParams() throws Exception {
        Class<? extends BaseRequest> currentClass = this.getClass();
        List<Field> fields = new ArrayList<Field>();
        while (currentClass != (Class) Object.class) {
            fields.addAll(Arrays.asList(currentClass.getDeclaredFields()));
            currentClass = (Class<? extends BaseRequest>) currentClass.getSuperclass();
        }
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            String filedName = field.getName();
            // publicKey is the signing key, so it is kept out of the signed parameters.
            if ("publicKey".equals(filedName)) continue;
            // 排除静态字段
            if ((field.getModifiers() & STATIC) != 0) continue;

            String methodName = filedName;
            String pre = "get";
            if (field.getType().equals(boolean.class)) {
                pre = "is";
            }
            // Upper-cases the first character to form the getter name, so "orderId" gives
            // getOrderId and a boolean "paid" gives isPaid. A field with no public getter makes
            // getMethod throw NoSuchMethodException out of getParams.
            methodName = methodName.replaceFirst(methodName.substring(0, 1), methodName.substring(0, 1).toUpperCase());
            Method method = getClass().getMethod(pre + methodName);
            // Fields whose getter returns null are left out of params.
            if ((field.getClass() instanceof Object) && null == method.invoke(this)) continue;
            // A Map-typed field contributes its own entries rather than one toString value.
            if (field.getType().equals(Map.class)) {
                params.putAll((Map<String, String>) method.invoke(this));
            } else {
                params.put(filedName, method.invoke(this).toString());
            }
        }
        System.err.println("s1:"  + params.size());
        sing(params, getPublicKey());
        System.err.println("s2:"  + params.size());
        return params;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String sing(Map<String, String> params, String publicKey) throws Exception {

        // Example: {b=2, a=1} gives "b=2" and "a=1", which sort to "a=1&b=2" once the trailing '&'
        // is cut.
        List<String> listKeys = new ArrayList<String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            listKeys.add(entry.getKey() + "=" + entry.getValue());
        }

        List<String> nl = new ArrayList<String>();
        nl.add(null);
        listKeys.removeAll(nl);
        Collections.sort(listKeys);

        Iterator<String> iterator = listKeys.iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            sb.append("&");
        }
        // An empty params map leaves the buffer empty, so the end index is -1 and substring throws
        // StringIndexOutOfBoundsException.
        String publicKeyStr = sb.substring(0, sb.length() - 1);
        System.err.println("sign:" + publicKeyStr);
        String sign= StreamUtil.sign(publicKeyStr,publicKey);
        params.put("sign",sign);
        return sign;
    }

    /**
     * Same bit as java.lang.reflect.Modifier.STATIC.
     */
    private static final int STATIC = 8;
}
