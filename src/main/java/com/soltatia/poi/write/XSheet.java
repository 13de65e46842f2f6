package com.soltatia.poi.write;

import java.util.Date;

/**
 * Writes typed values into one sheet, each add overload taking the style kind that matches its
 * value type, with calls to position, skip rows or cells, break rows, set header splits and
 * auto-size columns.
 */
public interface XSheet {

    XSheet position(int row, int column);

    void nextRow();

    void skip();

    XCell add(XFmtStyle.IntStyle style, long value);

    XCell add(XFmtStyle.FloatStyle style, double value);

    XCell add(XFmtStyle.StringStyle style, String value);

    XCell add(XFmtStyle.DateStyle style, Date value);

    XCell add(XFmtStyle.TimestampStyle style, Date value);

    XCell add(XFmtStyle.FormulaStyle style, String value);

    XCell add(XFmtStyle.BooleanStyle style, boolean value);

    void setRowBreak();

    XSheet setHeader(int split);

    XSheet setHeader(int columnSplit, int rowSplit);

    void autoSize(int... columns);

    void autoSizeAll();
}
