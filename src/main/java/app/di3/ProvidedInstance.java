/*
 * Delivers events to registered objects by reflection, always running the subscriber on the main
 * thread. On each post it walks every registered target's class chain for @Subscribe methods that
 * take exactly one parameter the event is an instance of, and whose tags match the post's tag. A
 * call made on the main thread delivers synchronously, and a call from another thread is queued on
 * a main-looper Handler. register, unregister and post each pass through the ThreadChecker first.
 */
package app.di3;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.rxbus.Subscribe;
import app.rxbus.Tag;
import eventbus.ThreadChecker;

/**
 * The app's event bus. A registered object receives, on the main thread, every event posted
 * under a tag that one of its @Subscribe methods names, when the method's one parameter accepts
 * the event.
 */
public final class ProvidedInstance {
    private static final String DEFAULT_TAG = "rxbus_default_tag";

    private final ThreadChecker threadChecker;
    /**
     * Copy-on-write, so the loop in post walks a snapshot and a register or unregister during
     * delivery does not disturb it.
     */
    private final List<Object> targets = new CopyOnWriteArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public ProvidedInstance(ThreadChecker threadChecker) {
        this.threadChecker = threadChecker;
    }

    public void register(Object target) {
        threadChecker.checkThread(this);
        // Registering twice is ignored, so each matching method runs once per post.
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void unregister(Object target) {
        threadChecker.checkThread(this);
        targets.remove(target);
    }

    public void post(Object event) {
        post(DEFAULT_TAG, event);
    }

    public void post(String tag, Object event) {
        threadChecker.checkThread(this);
        for (Object target : targets) {
            // Subscribers are looked up anew by reflection on every post; nothing is cached.
            for (Method method : subscribers(target, tag, event)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    deliver(target, method, event);
                } else {
                    mainThread.post(() -> deliver(target, method, event));
                }
            }
        }
    }

    public void trackEvent(String tag, Object event) {
        post(tag, event);
    }

    public void notifyAlertOptInDeclined(Boolean declined) {
        // Posts under the default tag, so it reaches untagged methods whose parameter accepts a
        // Boolean.
        post(declined);
    }

    private static List<Method> subscribers(Object target, String tag, Object event) {
        List<Method> found = new ArrayList<>();
        // Superclass methods are included; the walk stops before Object.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // isInstance is false for a null event, so a null reaches no method. For example,
                // a post of an Integer skips a method that takes a String.
                if (subscribe == null || method.getParameterTypes().length != 1
                        || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                Tag[] tags = subscribe.tags();
                // For example, tags {"a"} match a post under "a" but not a default post, and an
                // empty tag list matches only the default tag.
                boolean named = tags.length == 0 && DEFAULT_TAG.equals(tag);
                for (Tag each : tags) {
                    named |= each.value().equals(tag);
                }
                if (named) {
                    found.add(method);
                }
            }
        }
        return found;
    }

    private void deliver(Object target, Method method, Object event) {
        // A target unregistered after its delivery was queued on the Handler receives nothing.
        if (!targets.contains(target)) {
            return;
        }
        try {
            // This lets private subscriber methods be invoked.
            method.setAccessible(true);
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // The subscriber's own RuntimeException is rethrown unchanged; a checked cause is
            // wrapped.
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }
}
