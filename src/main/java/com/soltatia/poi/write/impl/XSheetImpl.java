/*
 * Writes values into a POI sheet at a moving cursor. position sets the row and the column to
 * return to. Each add creates the cell at the cursor, stores the value, applies the shared POI
 * style for its spec from the book's CellStyleMap, and steps right. lastColumn tracks the
 * rightmost column written, so autoSizeAll sizes every column up to it.
 */
package com.soltatia.poi.write.impl;

import com.soltatia.poi.write.XCell;
import com.soltatia.poi.write.XFmtStyle;
import com.soltatia.poi.write.XSheet;

import java.util.Arrays;
import java.util.Date;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFSheet;

/**
 * Writes at a cursor: each add fills the cell there and moves one column right; nextRow goes back
 * to the column last given to position.
 */
class XSheetImpl implements XSheet {
    private final XBookImpl book;
    private final Sheet sheet;
    private int row;
    private int column;
    private int firstColumn;
    /**
     * -1 until the first add, so autoSizeAll on a sheet with no cells sizes nothing, since
     * rangeClosed(0, -1) is empty.
     */
    private int lastColumn = -1;

    XSheetImpl(XBookImpl book, Sheet sheet) {
        this.book = book;
        this.sheet = sheet;
        // SXSSF flushes rows as it goes, so it must measure widths while cells are written.
        if (sheet instanceof SXSSFSheet) ((SXSSFSheet) sheet).trackAllColumnsForAutoSizing();
    }

    public XSheet position(int row, int column) {
        this.row = row;
        this.column = column;
        this.firstColumn = column;
        return this;
    }

    public void nextRow() {
        row++;
        column = firstColumn;
    }

    public void skip() {
        // Leaves the cell at the cursor unwritten and does not move lastColumn, so a skip after
        // the last add does not widen autoSizeAll.
        column++;
    }

    public XCell add(XFmtStyle.IntStyle style, long value) {
        return add(style, cell -> cell.setCellValue(value));
    }

    public XCell add(XFmtStyle.FloatStyle style, double value) {
        return add(style, cell -> cell.setCellValue(value));
    }

    public XCell add(XFmtStyle.StringStyle style, String value) {
        return add(style, cell -> cell.setCellValue(value));
    }

    public XCell add(XFmtStyle.DateStyle style, Date value) {
        return add(style, cell -> cell.setCellValue(value));
    }

    public XCell add(XFmtStyle.TimestampStyle style, Date value) {
        return add(style, cell -> cell.setCellValue(value));
    }

    public XCell add(XFmtStyle.FormulaStyle style, String value) {
        return add(style, cell -> cell.setCellFormula(value));
    }

    public XCell add(XFmtStyle.BooleanStyle style, boolean value) {
        return add(style, cell -> cell.setCellValue(value));
    }

    private XCell add(XFmtStyle style, Consumer<Cell> setValue) {
        Row rowObj = sheet.getRow(row);
        // Reuses a row that an earlier add already created, so several adds fill one row.
        if (rowObj == null) rowObj = sheet.createRow(row);
        Cell cell = rowObj.createCell(column);
        // Post-increment records the column just used before the cursor moves: at column 3,
        // lastColumn becomes at least 3 and column becomes 4.
        lastColumn = Math.max(lastColumn, column++);
        setValue.accept(cell);
        // Every XFmtStyle that XCellStyleImpl hands out is a CellStyleSpec, so the cast holds for
        // styles from this library.
        CellStyleSpec spec = (CellStyleSpec) style;
        cell.setCellStyle(book.cellStyleMap.get(spec));
        // The returned XCell gives a style bound to this cell and starting from its spec, so
        // changing that style restyles only this cell.
        XCellStyleImpl cellStyle = new XCellStyleImpl(book.cellStyleMap, cell, spec);
        return () -> cellStyle;
    }

    public void setRowBreak() {
        // The break falls after the cursor's row, so call this before nextRow on the row that
        // should end a page.
        sheet.setRowBreak(row);
    }

    public XSheet setHeader(int split) {
        // One argument freezes rows only: setHeader(1) keeps the first row in view.
        return setHeader(0, split);
    }

    public XSheet setHeader(int columnSplit, int rowSplit) {
        // POI takes the column split first, then the row split.
        sheet.createFreezePane(columnSplit, rowSplit);
        return this;
    }

    public void autoSize(int... columns) {
        Arrays.stream(columns).forEach(sheet::autoSizeColumn);
    }

    public void autoSizeAll() {
        autoSize(IntStream.rangeClosed(0, lastColumn).toArray());
    }
}
