package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import r7.c_2;
import r7.d_2;
import r7.i_2;

/**
 * Wraps the factory of every named component so that creating it runs inside a trace section
 * named after the component.
 */
public class TracingComponentRegistrar implements i_2 {
  private static Object traceComponent(
      String traceName, c_2 component, d_2 container) {
    // The finally runs a() even when the factory throws, so each b() is matched by one a().
    try {
      v8.c_2.b(traceName);
      return component.h().a(container);
    } finally {
      v8.c_2.a();
    }
  }

  @Override
  public List a(ComponentRegistrar registry) {
    List result = new ArrayList<>();
    for (final c_2 component : (List<c_2>) registry.getComponents()) {
      final String traceName = component.i();
      c_2 wrapped = component;
      // Components with a null name are added unchanged, and output order matches the registrar's
      // list.
      if (traceName != null) {
        // The lambda calls the original component's factory through h(), not the wrapped one's.
        wrapped = wrapped.t((container) -> traceComponent(traceName, component, container));
      }
      result.add(wrapped);
    }
    return result;
  }
}
