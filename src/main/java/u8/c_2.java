/*
 * Builds a version string from a set of f_2 values. The constructor joins the set once into a;
 * each call to a() then appends, after a space, the entries of b.b() joined the same way, reading
 * b.b() afresh each time. c() describes an i_2 that depends on the set of f_2 values and is
 * created by d from container.d(f_2.class) and d_2.a().
 */
package u8;

import java.util.Iterator;
import java.util.Set;

import r7.q_2;

public class c_2 implements i_2 {
    private final d_2 b;
    private final String a;

    c_2(Set versions, d_2 versionSource) {
        this.a = e(versions);
        this.b = versionSource;
    }

    public static r7.c_2 c() {
        return r7.c_2.c(i_2.class)
                .b(q_2.m(f_2.class))
                .f(
                        container -> {
                            return c_2.d(container);
                        })
                .d();
    }

    private static i_2 d(r7.d_2 container) {
        return new c_2(container.d(f_2.class), d_2.a());
    }

    // Joins the versions as "name/version" entries separated by spaces.
    private static String e(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            f_2 version = (f_2) iterator.next();
            sb.append(version.b());
            sb.append('/');
            sb.append(version.c());
            // No separator follows the last entry, so {("a","1"), ("b","2")} gives "a/1 b/2" in
            // the set's iteration order, and an empty set gives "".
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String a() {
        if (this.b.b().isEmpty()) {
            return this.a;
        }
        return this.a + ' ' + e(this.b.b());
    }
}
