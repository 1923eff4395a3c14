/*
 * Provider that builds a new Executor on every get call; create returns one shared factory, which
 * is created when InstanceHolder is first loaded.
 */
package com.ixvirio.mysmart911.data;

import javax.inject.Provider;

public final class Executor_Factory implements Provider {
    @Override
    public Executor get() {
        return newInstance();
    }

    public static Executor_Factory create() {
        return com.ixvirio.mysmart911.data.Executor_Factory.InstanceHolder.INSTANCE;
    }

    public static Executor newInstance() {
        return new Executor();
    }

    private static final class InstanceHolder {
        private static final Executor_Factory INSTANCE = new Executor_Factory();
    }
}
