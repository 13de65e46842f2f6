package com.soltatia.poi.write;

/**
 * A cell style paired with a format, as XCellStyle gave it; the nested type selects the
 * matching XSheet.add overload.
 */
public interface XFmtStyle {
    interface DateStyle extends XFmtStyle {
    }

    interface TimestampStyle extends XFmtStyle {
    }

    interface StringStyle extends XFmtStyle {
    }

    interface IntStyle extends XFmtStyle {
    }

    interface FloatStyle extends XFmtStyle {
    }

    interface BooleanStyle extends XFmtStyle {
    }

    interface FormulaStyle extends XFmtStyle {
    }
}
