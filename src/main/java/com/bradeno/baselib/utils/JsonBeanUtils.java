package com.bradeno.baselib.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体与 JSON 互转：按字段名（含父类字段）读写。
 * 列表字段用 JsonUtils.ListItemType 或 JsonBindings.ListElement 标明元素类型，未标明时元素按字符串处理。
 * JSON 里没有的键不改动字段，实体里没有的键忽略。
 */
public class JsonBeanUtils {

    /**
     * 按字段给出列表元素的类型
     */
    public interface ItemClassOf {
        Class<?> of(Field field);
    }

    public static void jsonToBean(Object bean, JSONObject json) {
        jsonToBean(bean, json, JsonBeanUtils::itemClass);
    }

    /**
     * 同 {@link #jsonToBean(Object, JSONObject)}，列表元素类型由 itemClassOf 给出（嵌套实体同样）
     */
    public static void jsonToBean(Object bean, JSONObject json, ItemClassOf itemClassOf) {
        if (bean == null || json == null) {
            return;
        }
        Class<?> clazz = bean.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || !json.has(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = toFieldValue(json.opt(field.getName()), field.getType(), itemClassOf.of(field), itemClassOf);
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(bean, value);
                    }
                } catch (Exception e) {
                    LogUtil.e("JsonBeanUtils", field.getName() + ": " + e.getMessage());
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    public static void beanToJson(Object bean, JSONObject json) {
        if (bean == null || json == null) {
            return;
        }
        Class<?> clazz = bean.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    if (value != null && !json.has(field.getName())) {
                        json.put(field.getName(), toJsonValue(value));
                    }
                } catch (Exception e) {
                    LogUtil.e("JsonBeanUtils", field.getName() + ": " + e.getMessage());
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    private static Class<?> itemClass(Field field) {
        JsonUtils.ListItemType itemType = field.getAnnotation(JsonUtils.ListItemType.class);
        if (itemType != null) {
            return itemType.itemClass();
        }
        JsonBindings.ListElement element = field.getAnnotation(JsonBindings.ListElement.class);
        if (element != null) {
            return element.value();
        }
        return String.class;
    }

    private static Object toFieldValue(Object raw, Class<?> type, Class<?> itemClass, ItemClassOf itemClassOf) throws Exception {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        if (type.isInstance(raw) && !(raw instanceof JSONObject && type == Object.class)) {
            return raw;
        }
        Object simple = simpleValue(raw, type);
        if (simple != null) {
            return simple;
        }
        if (List.class.isAssignableFrom(type)) {
            if (!(raw instanceof JSONArray)) {
                return null;
            }
            JSONArray array = (JSONArray) raw;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toFieldValue(array.opt(i), itemClass, String.class, itemClassOf));
            }
            return list;
        }
        if (raw instanceof JSONObject) {
            Object bean = type.newInstance();
            jsonToBean(bean, (JSONObject) raw, itemClassOf);
            return bean;
        }
        return null;
    }

    /**
     * 非空 json 值转为字符串、数字或布尔字段的值；type 不是这几种时返回 null
     */
    public static Object simpleValue(Object raw, Class<?> type) {
        if (type == String.class) {
            return raw.toString();
        }
        if (type == int.class || type == Integer.class) {
            return raw instanceof Number ? ((Number) raw).intValue() : Integer.valueOf(raw.toString().trim());
        }
        if (type == long.class || type == Long.class) {
            return raw instanceof Number ? ((Number) raw).longValue() : Long.valueOf(raw.toString().trim());
        }
        if (type == double.class || type == Double.class) {
            return raw instanceof Number ? ((Number) raw).doubleValue() : Double.valueOf(raw.toString().trim());
        }
        if (type == float.class || type == Float.class) {
            return raw instanceof Number ? ((Number) raw).floatValue() : Float.valueOf(raw.toString().trim());
        }
        if (type == boolean.class || type == Boolean.class) {
            return raw instanceof Boolean ? raw : Boolean.valueOf(raw.toString().trim());
        }
        return null;
    }

    private static Object toJsonValue(Object value) throws JSONException {
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof JSONObject || value instanceof JSONArray) {
            return value instanceof Character ? value.toString() : value;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(item == null ? JSONObject.NULL : toJsonValue(item));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        beanToJson(value, json);
        return json;
    }
}
