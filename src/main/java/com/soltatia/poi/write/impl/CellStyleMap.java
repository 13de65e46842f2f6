/*
 * Caches workbook cell styles by spec, so equal specs share one CellStyle, and a new one is
 * created and configured on first request. It also holds the book's fonts in creation order, and
 * each spec's setTo receives that list so it can reach them by position.
 */
package com.soltatia.poi.write.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Workbook;

class CellStyleMap {
    final Workbook workbook;
    final Map<CellStyleSpec, CellStyle> map = new HashMap<>();
    final List<Font> fontList = new ArrayList<>();

    CellStyleMap(Workbook workbook) {
        this.workbook = workbook;
    }

    CellStyle get(CellStyleSpec spec) {
        CellStyle cellStyle = map.get(spec);
        if (cellStyle != null) return cellStyle;
        cellStyle = workbook.createCellStyle();
        spec.setTo(cellStyle, fontList);
        map.put(spec, cellStyle);
        return cellStyle;
    }
}
