/*
 * Collects border, background and font settings as a mutable builder, and each ...Style method
 * snapshots them with a format number into a new CellStyleSpec. An instance made for a written
 * cell starts from that cell's spec. Every setter on it resolves the updated spec through
 * CellStyleMap and restyles that cell alone, so other cells that share the old POI style keep it.
 */
package com.soltatia.poi.write.impl;

import com.soltatia.poi.write.XCellStyle;
import com.soltatia.poi.write.XColor;
import com.soltatia.poi.write.XFmtStyle;
import com.soltatia.poi.write.XFont;
import com.soltatia.poi.write.XFormat;

import java.util.Arrays;

import org.apache.poi.ss.usermodel.Cell;

/**
 * Settings that each ...Style call fixes into a CellStyleSpec; a written cell's own style also
 * gives that cell alone the new style at each change.
 */
class XCellStyleImpl implements XCellStyle {
    private final CellStyleMap cellStyleMap;
    private final Cell cell;
    /**
     * Indexed by Side ordinal, the order CellStyleSpec.setTo reads them in, and all four are NONE
     * until set.
     */
    private final Border[] borders = {Border.NONE, Border.NONE, Border.NONE, Border.NONE};
    private XColor color;
    private int font = -1;
    /**
     * Only changed uses this, to keep the written cell's format, because the ...Style methods pass
     * their own format.
     */
    private short format;

    XCellStyleImpl(CellStyleMap cellStyleMap) {
        this.cellStyleMap = cellStyleMap;
        this.cell = null;
    }

    XCellStyleImpl(CellStyleMap cellStyleMap, Cell cell, CellStyleSpec spec) {
        this.cellStyleMap = cellStyleMap;
        this.cell = cell;
        // Copies the spec's borders into the existing four-slot array, which setBorder then keeps
        // writing into.
        spec.borders.toArray(borders);
        this.color = spec.color;
        this.font = spec.font;
        this.format = spec.format;
    }

    public XCellStyle setBorder(Side side, Border border) {
        borders[side.ordinal()] = border;
        return changed();
    }

    public XCellStyle setThinBorders() {
        Arrays.fill(borders, Border.THIN);
        return changed();
    }

    public XCellStyle setBgColor(XColor color) {
        this.color = color;
        return changed();
    }

    public XCellStyle setFont(XFont font) {
        // Only the font's number is kept, and CellStyleSpec.setTo turns it back into the Font.
        this.font = ((XFontImpl) font).number;
        return changed();
    }

    public XFmtStyle.DateStyle dateStyle(XFormat.DateFmt format) {
        return spec(format.number);
    }

    public XFmtStyle.TimestampStyle timestampStyle(XFormat.TimestampFmt format) {
        return spec(format.number);
    }

    public XFmtStyle.StringStyle stringStyle(XFormat.StringFmt format) {
        return spec(format.number);
    }

    public XFmtStyle.IntStyle intStyle(XFormat.IntFmt format) {
        return spec(format.number);
    }

    public XFmtStyle.FloatStyle floatStyle(XFormat.FloatFmt format) {
        return spec(format.number);
    }

    public XFmtStyle.BooleanStyle booleanStyle() {
        // Format 0 is General.
        return spec((short) 0);
    }

    public XFmtStyle.FormulaStyle formulaStyle(XFormat format) {
        return spec(format.number);
    }

    /**
     * Each call builds a new spec from the current settings, so later setter calls leave specs
     * already handed out unchanged.
     */
    private CellStyleSpec spec(short format) {
        return new CellStyleSpec(borders, color, font, format);
    }

    private XCellStyle changed() {
        // A style with no cell only records the change. A cell's style moves that cell at once to
        // the POI style for the updated spec, with the format it was written with.
        if (cell != null) cell.setCellStyle(cellStyleMap.get(spec(format)));
        return this;
    }
}
