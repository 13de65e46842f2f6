/*
 * Pairs a read cell value with its kind, and rejects nulls and values whose runtime class does not
 * fit the kind's class.
 */
package com.soltatia.poi.read;

public class XReadData {
    public final XReadType type;
    public final Object data;

    public XReadData(XReadType type, Object data) {
        if (data == null || type == null) throw new NullPointerException();
        if (!type.clazz.isAssignableFrom(data.getClass())) throw new IllegalArgumentException("DataType mismatched");
        this.data = data;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        // The caller's target type picks T, so a mismatch surfaces as a ClassCastException where
        // the result is used.
        return (T) data;
    }
}
