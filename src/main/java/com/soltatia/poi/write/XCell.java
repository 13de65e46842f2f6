/*
 * A written cell whose style can be read back.
 */
package com.soltatia.poi.write;

public interface XCell {
    XCellStyle getStyle();
}
