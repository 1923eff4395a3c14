package u8;

import android.content.Context;

import r7.q_2;

/**
 * Creates components that expose a library version.
 */
public abstract class h_2 {

    /**
     * Creates a component exposing the given library with a fixed version.
     *
     * @param libraryName The name of the library to expose
     * @param version The library version
     */
    public static r7.c_2 b(String libraryName, String version) {
        // The version is fixed when the component is built.
        f_2 libraryVersion = f_2.a(libraryName, version);
        return r7.c_2.l(libraryVersion, f_2.class);
    }

    /**
     * Creates a component whose version is resolved from the Context.
     *
     * @param libraryName The name to use for the library when reporting version.
     * @param resolver A function that returns the version name.
     */
    public static r7.c_2 c(
            String libraryName, final a_2 resolver) {
        return r7.c_2.m(f_2.class)
                .b(q_2.j(Context.class))
                .f(
                        container -> {
                            return h_2.d(libraryName, resolver, container);
                        })
                .d();
    }

    /**
     * Resolves the version.
     *
     * @param libraryName The name to use for the library
     * @param resolver A function that returns the version name.
     * @param container The component container that has the context.
     */
    private static f_2 d(
            String libraryName, a_2 resolver, r7.d_2 container) {
        // The resolver runs when the container creates the component, not when c is called. Its
        // result is passed to f_2.a unchanged.
        return f_2.a(libraryName, resolver.a(container.a(Context.class)));
    }

    /*
     * Returns the version name for the given context.
     */
    public interface a_2 {
        String a(Object context);
    }
}
