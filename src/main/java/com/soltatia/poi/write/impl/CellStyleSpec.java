/*
 * Describes one cell style as a fixed value that also acts as every XFmtStyle kind, so the same
 * object fits whichever XSheet.add overload the caller picks. setTo copies the description onto a
 * POI CellStyle. equals and hashCode compare every setting, so a map keyed by specs can hand back
 * one POI style for equal settings.
 */
package com.soltatia.poi.write.impl;

import com.soltatia.poi.write.XCellStyle;
import com.soltatia.poi.write.XColor;
import com.soltatia.poi.write.XFmtStyle;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;

/**
 * Everything of one cell style, fixed when made: borders by Side ordinal, background colour (null
 * for none), font number (-1 for the default) and format number. Equal specs share a POI style.
 */
final class CellStyleSpec implements XFmtStyle.DateStyle, XFmtStyle.TimestampStyle, XFmtStyle.StringStyle,
        XFmtStyle.IntStyle, XFmtStyle.FloatStyle, XFmtStyle.BooleanStyle, XFmtStyle.FormulaStyle {
    final List<XCellStyle.Border> borders;
    final XColor color;
    final int font;
    final short format;

    CellStyleSpec(XCellStyle.Border[] borders, XColor color, int font, short format) {
        // The array is cloned so later setBorder calls on the builder that passed it cannot change
        // this spec, and the list compares element by element in equals.
        this.borders = Arrays.asList(borders.clone());
        this.color = color;
        this.font = font;
        this.format = format;
    }

    void setTo(CellStyle cellStyle, List<Font> fontList) {
        // Each Border becomes the POI BorderStyle of the same name, so THIN maps to
        // BorderStyle.THIN, and a Border name with no BorderStyle of that name makes valueOf
        // throw.
        BorderStyle[] border = borders.stream().map(b -> BorderStyle.valueOf(b.name())).toArray(BorderStyle[]::new);
        cellStyle.setBorderTop(border[XCellStyle.Side.TOP.ordinal()]);
        cellStyle.setBorderBottom(border[XCellStyle.Side.BOTTOM.ordinal()]);
        cellStyle.setBorderLeft(border[XCellStyle.Side.LEFT.ordinal()]);
        cellStyle.setBorderRight(border[XCellStyle.Side.RIGHT.ordinal()]);
        // With no colour the style keeps POI's default fill instead of a solid pattern.
        if (color != null) {
            cellStyle.setFillForegroundColor(color.index);
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        }
        // -1 keeps the book's default font; otherwise font is an index into fontList, the number
        // XFontImpl carries.
        if (font >= 0) cellStyle.setFont(fontList.get(font));
        cellStyle.setDataFormat(format);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CellStyleSpec)) return false;
        CellStyleSpec other = (CellStyleSpec) o;
        // Colour is an enum, so identity comparison is enough, and two null colours count as
        // equal.
        return borders.equals(other.borders) && color == other.color && font == other.font && format == other.format;
    }

    @Override
    public int hashCode() {
        return Objects.hash(borders, color, font, format);
    }
}
