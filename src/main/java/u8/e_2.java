package u8;

import kotlin.KotlinVersion;

// Returns the Kotlin runtime version, or null when Kotlin classes are not available.
public abstract class e_2 {

    public static String a() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
