/*
 * Reaches Throwable.addSuppressed through reflection, looking the method up once and calling it
 * when found.
 */
package support;

import java.lang.reflect.Method;

import bf.b_2;
import bf.c_2;
import le.i_2;
import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressHelper {
    /**
     * Holder class: its static block runs on first access, which is the first addSuppressed call,
     * and scans Throwable's public methods only that once.
     */
    private static final class SuppressedMethods {
        public static final SuppressedMethods instance = new SuppressedMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        private SuppressedMethods() {
        }

        static {
            Method it;
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(methods);
            int length = methods.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    it = null;
                    break;
                }
                it = methods[i];
                if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                    Class[] parameterTypes = it.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    // A method named addSuppressed is kept only when i_2.M of its parameter types
                    // equals Throwable.class. Otherwise the scan continues and, with no match,
                    // leaves null.
                    if (Intrinsics.areEqual(i_2.M(parameterTypes), Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = it;
            Method suppressedGetter = null;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                }
                // Takes the first method with this name and checks no parameter types.
                Method t = methods[i2];
                if (Intrinsics.areEqual(t.getName(), "getSuppressed")) {
                    suppressedGetter = t;
                    break;
                }
                i2++;
            }
            getSuppressedMethod = suppressedGetter;
        }
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method it = SuppressedMethods.addSuppressedMethod;
            // When no method was found, the call is skipped silently.
            if (it != null) {
                it.invoke(cause, new Object[]{exception});
            }
        } catch (Throwable thrown) {
            // Null arguments and failures from invoke, including reflection's checked exceptions,
            // leave here unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public c_2 createBackend() {
        return new b_2();
    }

    // Rethrows any throwable, including checked ones from reflection, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(x) for control
        // flow; this method never returns normally.
        throw (T) thrown;
    }
}
