package app.di2;

import uf.z_2;

public final class ServiceFactory implements je.a_2 {
  private final AppModule component;

  public ServiceFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public z_2 get() {
    return provideService(component);
  }

  public static ServiceFactory create(AppModule component) {
    return new ServiceFactory(component);
  }

  /**
   * Despite the method name, this returns what AppModule.provideJsonParser builds, typed as z_2.
   */
  public static z_2 provideService(AppModule instance) {
    return rc.b_2.d(instance.provideJsonParser());
  }
}
