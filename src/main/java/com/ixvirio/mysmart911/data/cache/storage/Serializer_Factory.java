/*
 * Provider that builds a new Serializer on each get. create always hands out the same factory,
 * which is held in a holder class.
 */
package com.ixvirio.mysmart911.data.cache.storage;

import javax.inject.Provider;

public final class Serializer_Factory implements Provider<Serializer> {
  @Override
  public Serializer get() {
    return newInstance();
  }

  public static Serializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Serializer newInstance() {
    return new Serializer();
  }

  /**
   * The JVM sets up INSTANCE on first access to this holder, which makes it lazy and thread-safe
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final Serializer_Factory INSTANCE = new Serializer_Factory();
  }
}
