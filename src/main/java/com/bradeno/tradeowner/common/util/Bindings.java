package com.bradeno.tradeowner.common.util;

import com.bradeno.baselib.utils.JsonBeanUtils;
import com.bradeno.baselib.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * json 填充实体：按字段名把 json 的值写入实体的字段（含父类字段）。
 * A list field names its element class with {@link ListElement}, since the generic type is erased.
 * Keys without a matching field, and fields without a matching key, are left alone.
 */
public class Bindings {

    /**
     * 列表元素类型，value、type、elementType 三者任写其一
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ListElement {
        Class<?> value() default Object.class;

        Class<?> type() default Object.class;

        Class<?> elementType() default Object.class;
    }

    public static void bind(Object target, JSONObject jo) {
        Class<?> clazz = target.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || !jo.has(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = convert(jo.opt(field.getName()), field.getType(), listElement(field));
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(target, value);
                    }
                } catch (Exception e) {
                    LogUtil.e("Bindings", field.getName() + ": " + e.getMessage());
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    private static Class<?> listElement(Field field) {
        ListElement element = field.getAnnotation(ListElement.class);
        if (element == null) {
            // 未注明时取字段声明的泛型参数，如 List<CouponItem>
            if (field.getGenericType() instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
            return String.class;
        }
        if (element.value() != Object.class) {
            return element.value();
        }
        if (element.type() != Object.class) {
            return element.type();
        }
        return element.elementType() != Object.class ? element.elementType() : String.class;
    }

    private static Object convert(Object raw, Class<?> type, Class<?> elementType) throws Exception {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        Object simple = JsonBeanUtils.simpleValue(raw, type);
        if (simple != null) {
            return simple;
        }
        if (List.class.isAssignableFrom(type)) {
            if (!(raw instanceof JSONArray)) {
                return null;
            }
            JSONArray array = (JSONArray) raw;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.opt(i), elementType, String.class));
            }
            return list;
        }
        if (raw instanceof JSONObject) {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            bind(bean, (JSONObject) raw);
            return bean;
        }
        return null;
    }
}
