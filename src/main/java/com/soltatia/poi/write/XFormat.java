package com.soltatia.poi.write;

/**
 * A number format of one book, by the number the book gave its pattern; the nested class tells
 * which kind of value it is for.
 */
public abstract class XFormat {
    public final short number;

    XFormat(short number) {
        this.number = number;
    }

    public static class DateFmt extends XFormat {
        public DateFmt(short number) {
            super(number);
        }
    }

    public static class TimestampFmt extends XFormat {
        public TimestampFmt(short number) {
            super(number);
        }
    }

    public static class StringFmt extends XFormat {
        public StringFmt(short number) {
            super(number);
        }
    }

    public static class FloatFmt extends XFormat {
        public FloatFmt(short number) {
            super(number);
        }
    }

    public static class IntFmt extends XFormat {
        public IntFmt(short number) {
            super(number);
        }
    }
}
