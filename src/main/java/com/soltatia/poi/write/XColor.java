package com.soltatia.poi.write;

import org.apache.poi.ss.usermodel.IndexedColors;

/**
 * Background colours for XCellStyle.setBgColor; index is the POI indexed colour.
 */
public enum XColor {
    WHITE(IndexedColors.WHITE),
    GREY(IndexedColors.GREY_25_PERCENT),
    YELLOW(IndexedColors.LIGHT_YELLOW),
    GREEN(IndexedColors.LIGHT_GREEN),
    BLUE(IndexedColors.PALE_BLUE),
    RED(IndexedColors.RED);

    public final short index;

    XColor(IndexedColors color) {
        this.index = color.getIndex();
    }
}
