/*
 * Annotation for types, kept at runtime, that carries one required string value reflection can
 * read.
 */
package app.route2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RouteName {
    String value();
}
