/*
 * Runtime-retained annotation holding one string, "rxbus_default_tag" when not given.
 */
package app.rxbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
    String value() default "rxbus_default_tag";
}
