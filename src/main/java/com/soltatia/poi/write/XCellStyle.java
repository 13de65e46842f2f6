/*
 * Describes a cell style with chainable setters for borders, background and font, and turns it
 * into a kind-specific style for a given format, matching the typed add overloads of XSheet.
 */
package com.soltatia.poi.write;

public interface XCellStyle {
    XCellStyle setBorder(Side side, Border border);

    XCellStyle setThinBorders();

    XCellStyle setBgColor(XColor color);

    XCellStyle setFont(XFont font);

    XFmtStyle.DateStyle dateStyle(XFormat.DateFmt format);

    XFmtStyle.TimestampStyle timestampStyle(XFormat.TimestampFmt format);

    XFmtStyle.StringStyle stringStyle(XFormat.StringFmt format);

    XFmtStyle.IntStyle intStyle(XFormat.IntFmt format);

    XFmtStyle.FloatStyle floatStyle(XFormat.FloatFmt format);

    XFmtStyle.BooleanStyle booleanStyle();

    XFmtStyle.FormulaStyle formulaStyle(XFormat format);

    /**
     * Cell edges that setBorder can address.
     */
    enum Side {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    enum Border {
        NONE,
        THIN,
        MEDIUM
    }
}
