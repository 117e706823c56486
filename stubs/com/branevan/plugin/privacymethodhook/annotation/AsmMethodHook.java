/*
 * Stand-in for the privacy-method-hook build plugin's annotation. The plugin (a bytecode pass of the
 * Gradle build, not run here) sends calls of oriClass's method of the same name to the annotated
 * method; without it the annotation only marks the method.
 */
package com.branevan.plugin.privacymethodhook.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface AsmMethodHook {
    Class<?> oriClass();

    int oriAccess();
}
