package com.bradeno.baselib.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Same job as JsonUtils.ListItemType under the name one entity uses; JsonBeanUtils reads both.
 */
public class JsonBindings {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ListElement {
        Class<?> value();
    }
}
