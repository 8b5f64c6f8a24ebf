package com.bradeno.tradeowner.common.util;

import com.bradeno.baselib.utils.JsonBeanUtils;

import org.json.JSONObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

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
        JsonBeanUtils.jsonToBean(target, jo, Bindings::listElement);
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
}
