/*
 * Marks a type with a string value; the annotation is kept in class files but not readable by
 * reflection at runtime.
 */
package com.bradeno.interf.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ModuleInterface {
	String value();
}
