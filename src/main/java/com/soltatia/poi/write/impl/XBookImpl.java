/*
 * Implements XBook over one POI workbook. Sheets get sanitized names, and format patterns are
 * registered with the workbook's DataFormat and wrapped in kind-specific format objects. Styles
 * and fonts go through one shared CellStyleMap, so equal styles reuse a single workbook style.
 * Subclasses supply close.
 */
package com.soltatia.poi.write.impl;

import com.soltatia.poi.write.XBook;
import com.soltatia.poi.write.XCellStyle;
import com.soltatia.poi.write.XFont;
import com.soltatia.poi.write.XFormat;
import com.soltatia.poi.write.XSheet;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;

abstract class XBookImpl implements Closeable, XBook {
    protected Workbook workbook;
    protected DataFormat dataFormat;
    CellStyleMap cellStyleMap;

    XBookImpl(Workbook workbook) {
        this.workbook = workbook;
        this.dataFormat = workbook.createDataFormat();
        this.cellStyleMap = new CellStyleMap(workbook);
    }

    public XFont.Builder createFontBuilder() {
        // The size is read before adding, so it equals the new font's position in the list; with
        // two fonts already made, the new one gets 2.
        int number = cellStyleMap.fontList.size();
        Font font = workbook.createFont();
        cellStyleMap.fontList.add(font);
        return new XFontImpl.BuilderImpl(font, number);
    }

    @Override
    public XSheet createSheet(String nameProposal) {
        // createSafeSheetName replaces characters Excel forbids in sheet names and trims the name
        // to 31 characters. Proposals that end up equal are not made unique here, and POI's
        // createSheet throws IllegalArgumentException for a name already in use.
        String name = WorkbookUtil.createSafeSheetName(nameProposal);
        return new XSheetImpl(this, workbook.createSheet(name));
    }

    public final XFormat.DateFmt dateFormat(String format) {
        return new XFormat.DateFmt(getFormat(format));
    }

    public final XFormat.TimestampFmt timestampFormat(String format) {
        return new XFormat.TimestampFmt(getFormat(format));
    }

    public final XFormat.StringFmt stringFormat(String format) {
        return new XFormat.StringFmt(getFormat(format));
    }

    public final XFormat.FloatFmt floatFormat(String format) {
        return new XFormat.FloatFmt(getFormat(format));
    }

    public final XFormat.IntFmt intFormat(String format) {
        return new XFormat.IntFmt(getFormat(format));
    }

    @Override
    public XCellStyle createCellStyle() {
        // Every style made here shares this book's map, so equal styles from one book end up as
        // one workbook style.
        return new XCellStyleImpl(cellStyleMap);
    }

    @Override
    public void write(OutputStream out) throws IOException {
        workbook.write(out);
    }

    short getFormat(String format) {
        // getFormat returns the existing index for a known pattern and registers a new one
        // otherwise, so the same pattern always yields the same index.
        return dataFormat.getFormat(format);
    }
}
