/*
 * Sets a field by name through reflection. It searches the target's class and then its
 * superclasses for the first declaration, and opens access when needed before writing.
 */
package com.bradeno.baselib.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectUtils {
	public static void setFieldValue(Object target, String name,
			Object value) {
		Field field = findField(target, name);
		// A name found nowhere in the chain throws IllegalArgumentException.
		if (field == null) {
				throw new IllegalArgumentException("Could not find field [" + name
						+ "] on target [" + target + "]");
			
		}
		
		makeAccessible(field);
		
		try {
		    // A value of the wrong type makes set throw IllegalArgumentException, which passes
		    // through unwrapped; only IllegalAccessException is wrapped.
		    field.set(target, value);
		}
		catch (IllegalAccessException ex) {
			throw new IllegalStateException("Could not set field [" + name
					+ "] on target [" + target + "]", ex);
			
		}
	}
	
	protected static Field findField(Object target, String name) {
		return findField(target.getClass(), name);
	}
	
	// Searches the class and its superclasses, stopping at Object
	protected static Field findField(Class clazz, String name) {
		while (Object.class != clazz) {
			try {
				// The nearest declaration wins, so a subclass field hides a superclass field of
				// the same name.
				return clazz.getDeclaredField(name);
			}
			catch (NoSuchFieldException ex) {
			}
			clazz = clazz.getSuperclass();
		}
		return null;
	}
	
	protected static void makeAccessible(Field field) {
		// Access is forced when either the field or its declaring class is not public.
		if (!Modifier.isPublic(field.getModifiers()) ||
				!Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
			field.setAccessible(true);
		}
	}
}
