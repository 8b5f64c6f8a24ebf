package com.bradeno.baselib.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 列表字段的元素类型标注（泛型擦除后 JsonBeanUtils 据此创建元素）
 */
public class JsonUtils {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ListItemType {
        Class<?> itemClass();
    }
}
