/*
 * Reads sheet names and a sheet's cells, as typed values or as strings; closable.
 */
package com.soltatia.poi.read;

import java.io.Closeable;

public interface XReader extends Closeable {
    String[] sheetNames();

    String[][] read(int sheet, XToString toString);

    XReadData[][] readData(int sheet);
}
