/*
 * Contract for writing values keyed either by a ResponseTypeWrapper or by a plain name. Each
 * method returns a ValueWriter, so calls can be chained, and each may throw IOException.
 */
package app.json;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeBoolean(ResponseTypeWrapper responseTypeWrapper, boolean value) throws IOException;

    ValueWriter writeInt(ResponseTypeWrapper responseTypeWrapper, int value) throws IOException;

    ValueWriter writeLong(ResponseTypeWrapper responseTypeWrapper, long value) throws IOException;

    ValueWriter writeNamedInt(String name, int value) throws IOException;

    ValueWriter writeNamedValue(String name, Object value) throws IOException;

    ValueWriter writeValue(ResponseTypeWrapper responseTypeWrapper, Object value) throws IOException;
}
