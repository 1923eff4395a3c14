/*
 * Runtime-retained annotation carrying Tag entries, empty by default, and a ThreadMode defaulting
 * to MAIN_THREAD.
 */
package app.rxbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import eventbus.ThreadMode;

@Retention(RetentionPolicy.RUNTIME)
public @interface Produce {
    Tag[] tags() default {};

    ThreadMode thread() default ThreadMode.MAIN_THREAD;
}
