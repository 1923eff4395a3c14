/*
 * Provider that returns a new AlertShapeDataModelMapper on each get. create always gives back one
 * shared factory instance.
 */
package com.ixvirio.mysmart911.data.model.mappers;

import javax.inject.Provider;

public final class AlertShapeDataModelMapper_Factory implements Provider<AlertShapeDataModelMapper> {
  @Override
  public AlertShapeDataModelMapper get() {
    return newInstance();
  }

  public static AlertShapeDataModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlertShapeDataModelMapper newInstance() {
    return new AlertShapeDataModelMapper();
  }

  /**
   * The JVM sets up INSTANCE the first time create reads this holder, so the factory is built
   * lazily and thread-safely without locks.
   */
  private static final class InstanceHolder {
    private static final AlertShapeDataModelMapper_Factory INSTANCE = new AlertShapeDataModelMapper_Factory();
  }
}
