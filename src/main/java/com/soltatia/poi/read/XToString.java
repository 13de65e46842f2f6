/*
 * Turns one typed cell value into display text by switching on its kind; subclasses can override
 * the protected converters to change how each kind is rendered.
 */
package com.soltatia.poi.read;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XToString {
    public String toString(XReadData read) {
        // Each get() infers T from the converter's parameter type, so INT unboxes a Long and FLOAT
        // a Double; a value whose class doesn't match fails with ClassCastException here.
        switch (read.type) {
            case DATE:
                return convertDate(read.get());
            case TIMESTAMP:
                return convertTimestamp(read.get());
            case TIME:
                return convertTime(read.get());
            case FLOAT:
                return convertFloat(read.get());
            case STRING:
                return read.get();
            case FORMULA:
                return read.get();
            case BOOLEAN:
                return convertBoolean(read.get());
            case INT:
                return convertInt(read.get());
        }
        // Reached for any kind that none of the cases above handle.
        throw new RuntimeException("Not supported:" + read.type);
    }

    protected String convertInt(long value) {
        return value + "";
    }

    protected String convertDate(Date value) {
        return DATE_ONLY.format(value);
    }

    protected String convertTimestamp(Date value) {
        return DATE_TIME.format(value);
    }

    protected String convertTime(Date value) {
        return TIME_ONLY.format(value);
    }

    protected String convertFloat(double value) {
        // Always two decimals with rounding, in the default locale: 3.14159 gives "3.14" and 2.5
        // gives "2.50".
        return String.format("%1$.2f", value);
    }

    protected String convertBoolean(boolean value) {
        return value + "";
    }

    /**
     * Zero-padded year/month/day with slashes and a 24-hour clock, in the JVM's default time zone.
     */
    private static final SimpleDateFormat DATE_ONLY = new SimpleDateFormat("yyyy/MM/dd");
    private static final SimpleDateFormat DATE_TIME = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private static final SimpleDateFormat TIME_ONLY = new SimpleDateFormat("HH:mm:ss");
}
