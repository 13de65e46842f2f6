/*
 * Tests the writer end to end for both formats. Each book is filled through XBook, written to
 * bytes and closed, then reopened with the library's reader or with POI's WorkbookFactory to check
 * the saved file. The cases cover the cursor and every value kind, style settings and their
 * sharing, restyling a single cell, freeze panes, row breaks and column widths.
 */
package com.soltatia.poi.write;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltatia.poi.XType;
import com.soltatia.poi.read.XReader;
import com.soltatia.poi.read.XToString;
import com.soltatia.poi.read.impl.XReaderImpl;
import com.soltatia.poi.write.impl.XBookCreator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.function.Consumer;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

class XBookTest {
    /** Writes a book made by fill, closes it, and gives the bytes written. */
    static byte[] write(XType type, Consumer<XBook> fill) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The book is closed right after writing, so fill must finish all its work inside the
        // callback, autoSize included.
        try (XBook book = XBookCreator.create(type)) {
            fill.accept(book);
            book.write(out);
        }
        return out.toByteArray();
    }

    static Date date(LocalDateTime time) {
        // Goes through the system time zone, so the written cell shows the same wall-clock time
        // that was given.
        return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    @ParameterizedTest
    @EnumSource(XType.class)
    void writesEveryCellKindAtTheCursor(XType type) throws Exception {
        byte[] bytes = write(type, book -> {
            XCellStyle style = book.createCellStyle();
            // The test expects this name to come back as "a b", with the slash replaced by a
            // space.
            XSheet sheet = book.createSheet("a/b").position(1, 1);
            sheet.add(style.stringStyle(book.stringFormat("@")), "s");
            // Skipping column 2 leaves a gap that reads back as an empty string between s and
            // 1234.
            sheet.skip();
            sheet.add(style.intStyle(book.intFormat("#,##0")), 1234);
            sheet.add(style.floatStyle(book.floatFormat("0.00")), 2.5);
            // nextRow returns to column 1, the column given to position, not to 0.
            sheet.nextRow();
            sheet.add(style.dateStyle(book.dateFormat("yyyy/mm/dd")), date(LocalDateTime.of(2024, 3, 15, 0, 0)));
            sheet.add(style.timestampStyle(book.timestampFormat("yyyy/mm/dd hh:mm:ss")),
                    date(LocalDateTime.of(2024, 3, 15, 10, 20, 30)));
            // D2 is the cell holding 1234 in the row above, and the reader gives back the formula
            // text, not its result.
            sheet.add(style.formulaStyle(book.intFormat("0")), "D2*2");
            sheet.add(style.booleanStyle(), true);
        });
        try (XReader reader = type == XType.XLS ? new XReaderImpl.XLS(new ByteArrayInputStream(bytes))
                : new XReaderImpl.XLSX(new ByteArrayInputStream(bytes))) {
            assertArrayEquals(new String[] {"a b"}, reader.sheetNames());
            // The text has neither the unused row 0 nor a blank for column 0, while the skipped
            // column 2 shows as an empty string.
            assertEquals("[[s, , 1234, 2.50], [2024/03/15, 2024/03/15 10:20:30, D2*2, true]]",
                    Arrays.deepToString(reader.read(0, new XToString())));
        }
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(bytes))) {
            // POI confirms that both rows begin at column 1, which the text above cannot show.
            assertEquals(1, book.getSheetAt(0).getRow(1).getFirstCellNum());
            assertEquals(1, book.getSheetAt(0).getRow(2).getFirstCellNum());
        }
    }

    @ParameterizedTest
    @EnumSource(XType.class)
    void stylesAreSharedUntilOneCellChangesItsOwn(XType type) throws Exception {
        XCellStyle.Side bottom = XCellStyle.Side.BOTTOM;
        byte[] bytes = write(type, book -> {
            // Both styles use this one font, so their settings, font number included, are equal.
            XFont font = book.createFontBuilder().setName("Arial").setSize(14).setItalic().setBold().build();
            XCellStyle style = book.createCellStyle().setThinBorders().setBorder(bottom, XCellStyle.Border.MEDIUM)
                    .setBgColor(XColor.YELLOW).setFont(font);
            XCellStyle same = book.createCellStyle().setThinBorders().setBorder(bottom, XCellStyle.Border.MEDIUM)
                    .setBgColor(XColor.YELLOW).setFont(font);
            XSheet sheet = book.createSheet("s").position(0, 0);
            sheet.add(style.stringStyle(book.stringFormat("@")), "a");
            // Only cell b changes: it keeps the thin and medium borders but gets a red fill and a
            // POI style of its own.
            sheet.add(style.stringStyle(book.stringFormat("@")), "b").getStyle().setBgColor(XColor.RED);
            // A different XCellStyle with the same settings still shares cell a's POI style,
            // because specs compare by value.
            sheet.add(same.stringStyle(book.stringFormat("@")), "c");
        });
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(bytes))) {
            CellStyle[] styles = new CellStyle[3];
            Arrays.setAll(styles, i -> book.getSheetAt(0).getRow(0).getCell(i).getCellStyle());
            CellStyle style = styles[0];
            assertEquals(BorderStyle.THIN, style.getBorderTop());
            assertEquals(BorderStyle.MEDIUM, style.getBorderBottom());
            assertEquals(BorderStyle.THIN, style.getBorderLeft());
            assertEquals(BorderStyle.THIN, style.getBorderRight());
            assertEquals(FillPatternType.SOLID_FOREGROUND, style.getFillPattern());
            assertEquals(XColor.YELLOW.index, style.getFillForegroundColor());
            assertEquals("@", style.getDataFormatString());
            // The font is found through the saved style's font index, which shows that setFont
            // reached the file.
            Font font = book.getFontAt(style.getFontIndex());
            assertEquals("Arial", font.getFontName());
            assertEquals(14, font.getFontHeightInPoints());
            assertTrue(font.getItalic() && font.getBold());
            assertEquals(XColor.RED.index, styles[1].getFillForegroundColor());
            assertEquals(BorderStyle.MEDIUM, styles[1].getBorderBottom());
            // b's change made a new POI style, while c reuses a's.
            assertNotEquals(style.getIndex(), styles[1].getIndex());
            assertEquals(style.getIndex(), styles[2].getIndex());
        }
    }

    @ParameterizedTest
    @EnumSource(XType.class)
    void laysOutHeadersBreaksAndWidths(XType type) throws Exception {
        byte[] bytes = write(type, book -> {
            // One spec serves every add, since adds never modify the spec they are given.
            XFmtStyle.StringStyle style = book.createCellStyle().stringStyle(book.stringFormat("@"));
            String text = "a rather long piece of text";
            // Freezes one column and two rows, because setHeader takes the column split first.
            XSheet first = book.createSheet("first").setHeader(1, 2).position(0, 0);
            for (int i = 0; i < 4; i++) {
                first.add(style, text);
                first.skip();
                first.add(style, text);
                // Break after row 1, the second pass of the loop, which getRowBreaks reports as 1.
                if (i == 1) first.setRowBreak();
                first.nextRow();
            }
            // setHeader(3) freezes three rows and no columns.
            XSheet second = book.createSheet("second").setHeader(3).position(0, 0);
            second.add(style, text);
            second.add(style, text);
            // No cell is ever written in column 1, so it keeps its default width while autoSizeAll
            // widens columns 0 and 2 to fit the text.
            first.autoSizeAll();
            // On the second sheet only column 0 is sized, so column 1 stays narrower although it
            // holds the same text.
            second.autoSize(0);
        });
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(bytes))) {
            Sheet first = book.getSheetAt(0);
            Sheet second = book.getSheetAt(1);
            // The vertical split counts frozen columns and the horizontal split counts frozen
            // rows.
            assertEquals(1, first.getPaneInformation().getVerticalSplitPosition());
            assertEquals(2, first.getPaneInformation().getHorizontalSplitPosition());
            assertEquals(0, second.getPaneInformation().getVerticalSplitPosition());
            assertEquals(3, second.getPaneInformation().getHorizontalSplitPosition());
            assertArrayEquals(new int[] {1}, first.getRowBreaks());
            assertTrue(first.getColumnWidth(0) > first.getColumnWidth(1));
            assertTrue(first.getColumnWidth(2) > first.getColumnWidth(1));
            assertTrue(second.getColumnWidth(0) > second.getColumnWidth(1));
        }
    }
}
