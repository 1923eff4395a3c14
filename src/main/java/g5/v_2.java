/*
 * Formats a template by replacing each %s, left to right, with the next argument, without throwing
 * on an argument whose toString fails. The first loop rewrites the caller's args array in place
 * with strings, the second splices them into the template, and leftover arguments are listed at
 * the end. Any other format specifier is copied as plain text.
 */
package g5;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class v_2 {
    public static String a(String template, Object... args) {
        int argIndex = 0;
        int index = 0;
        int length;
        // Turn every argument into its string form; a failing toString() is logged and replaced by a marker
        while (true) {
            length = args.length;
            if (index >= length) {
                break;
            }
            Object arg = args[index];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // The fallback label uses the class name and identity hash, so the failing
                    // toString is not called again.
                    String str = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(str), e);
                    arg = "<" + str + " threw " + e.getClass().getName() + ">";
                }
            }
            args[index] = arg;
            index++;
        }
        // Capacity assumes about 16 characters per argument on top of the template length; it only
        // sizes the builder.
        StringBuilder builder = new StringBuilder(template.length() + (length * 16));
        int start = 0;
        int argCount;
        while (true) {
            argCount = args.length;
            if (argIndex >= argCount) {
                break;
            }
            // The loop stops at whichever runs out first, placeholders or arguments, so surplus %s
            // markers stay literal. Example: a("x=%s y=%s", 1) gives "x=1 y=%s".
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, start, placeholder);
            builder.append(args[argIndex]);
            start = placeholder + 2;
            argIndex++;
        }
        builder.append(template, start, template.length());
        // Arguments without a placeholder are appended in square brackets
        if (argIndex < argCount) {
            builder.append(" [");
            builder.append(args[argIndex]);
            // The first leftover goes in without a separator and each later one after ", "; for
            // example a("v", 1, 2) returns "v [1, 2]".
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
