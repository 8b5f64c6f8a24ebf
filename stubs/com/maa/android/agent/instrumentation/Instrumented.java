// Stand-in for the APM agent's marker annotation (com.maa.android.agent.instrumentation), outside
// code that can't be had. The agent's build step puts it on classes whose calls it has rewritten;
// nothing reads it at run time.
package com.maa.android.agent.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Instrumented {
}
