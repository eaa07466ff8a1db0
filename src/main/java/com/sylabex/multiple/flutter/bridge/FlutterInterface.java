/*
 * Marker annotation for methods, kept at runtime so code can find annotated methods by reflection;
 * it has no members.
 */
package com.sylabex.multiple.flutter.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FlutterInterface {
}
