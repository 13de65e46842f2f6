package com.soltatia.poi.read;

import java.util.Date;

/**
 * Kinds of cell value; clazz is the class an XReadData payload of that kind must be.
 */
public enum XReadType {
    STRING(String.class),
    INT(Long.class),
    FLOAT(Double.class),
    DATE(Date.class),
    TIMESTAMP(Date.class),
    TIME(Date.class),
    BOOLEAN(Boolean.class),
    FORMULA(String.class);

    public final Class<?> clazz;

    XReadType(Class<?> clazz) {
        this.clazz = clazz;
    }
}
