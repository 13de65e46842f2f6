/*
 * Tests the readers for both formats against books built directly with POI, not with the writer.
 * Cases cover sheet names, the XReadType chosen for each cell, the default XToString text and a
 * subclass override, number parsing under a German locale, and XReadData's payload checks. open
 * writes the book to bytes and reopens them through XReaderImpl, so readers see a saved file.
 */
package com.soltatia.poi.read;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.soltatia.poi.XType;
import com.soltatia.poi.read.impl.XReaderImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.LocaleUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

class XReaderTest {
    /** A caller's own workbook, made with POI: a data sheet and an empty one. */
    static XReader open(XType type) throws IOException {
        Workbook book = type == XType.XLS ? new HSSFWorkbook() : new XSSFWorkbook();
        Sheet sheet = book.createSheet("Data");
        // The second sheet gets no rows, so reading it must give an empty array.
        book.createSheet("Empty");
        Row row = sheet.createRow(0);
        row.createCell(0).setCellValue("text");
        cell(row, 1, "#,##0").setCellValue(1234);
        cell(row, 2, "0.00").setCellValue(2.5);
        // A percent format still reads as FLOAT, with text 0.25 rather than a percentage.
        cell(row, 3, "0%").setCellValue(0.25);
        // Column 4 stays empty, and the reader reports it as null in readData and as an empty
        // string in read.
        row.createCell(5).setCellValue(true);
        row = sheet.createRow(2);
        // m/d/yy has y and d, so DateConverter gives DATE; h:mm:ss has only h and s, giving TIME;
        // the third pattern has both, giving TIMESTAMP.
        cell(row, 0, "m/d/yy").setCellValue(LocalDateTime.of(2024, 3, 15, 0, 0));
        // Half a day is noon, read back as 12:00:00.
        cell(row, 1, "h:mm:ss").setCellValue(0.5);
        cell(row, 2, "yyyy/mm/dd hh:mm:ss").setCellValue(LocalDateTime.of(2024, 3, 15, 10, 20, 30));
        // The expected results show a formula read back as its text, B1*2, not its value.
        sheet.createRow(3).createCell(0).setCellFormula("B1*2");
        // Row 1 is never created and rows 4 and 5 have no cells, yet the expected results list
        // only rows 0, 2 and 3, so rows without cells are left out.
        sheet.createRow(4);
        sheet.createRow(5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        return type == XType.XLS ? new XReaderImpl.XLS(in) : new XReaderImpl.XLSX(in);
    }

    static Cell cell(Row row, int column, String format) {
        CellStyle style = row.getSheet().getWorkbook().createCellStyle();
        // Each call adds a new style and gets the pattern's format number from the book, so every
        // formatted cell has a style of its own.
        style.setDataFormat(row.getSheet().getWorkbook().createDataFormat().getFormat(format));
        Cell cell = row.createCell(column);
        cell.setCellStyle(style);
        return cell;
    }

    static String types(XReadData[][] data) {
        // Maps each cell to its XReadType and keeps null for empty cells, so a whole sheet
        // compares as one string.
        return Arrays.deepToString(Arrays.stream(data)
                .map(row -> Arrays.stream(row).map(d -> d == null ? null : d.type).toArray())
                .toArray());
    }

    @ParameterizedTest
    @EnumSource(XType.class)
    void sheetNames(XType type) throws IOException {
        try (XReader reader = open(type)) {
            assertArrayEquals(new String[] {"Data", "Empty"}, reader.sheetNames());
        }
    }

    @ParameterizedTest
    @EnumSource(XType.class)
    void readDataTypesEachCellAndDropsMissingRows(XType type) throws IOException {
        try (XReader reader = open(type)) {
            // The first row keeps its gap at column 4 as null, while later rows end at their last
            // cell.
            assertEquals("[[STRING, INT, FLOAT, FLOAT, null, BOOLEAN], [DATE, TIME, TIMESTAMP], [FORMULA]]",
                    types(reader.readData(0)));
            assertEquals(0, reader.readData(1).length);
        }
    }

    @ParameterizedTest
    @EnumSource(XType.class)
    void readGivesTextThatCallersMayChange(XType type) throws IOException {
        try (XReader reader = open(type)) {
            assertEquals("[[text, 1234, 2.50, 0.25, , true], [2024/03/15, 12:00:00, 2024/03/15 10:20:30], [B1*2]]",
                    Arrays.deepToString(reader.read(0, new XToString())));
            // Overriding one hook changes only the boolean text, and other cells keep the default
            // conversion.
            String[][] text = reader.read(0, new XToString() {
                @Override
                protected String convertBoolean(boolean value) {
                    return value ? "yes" : "no";
                }
            });
            assertEquals("yes", text[0][5]);
        }
    }

    @Test
    void readDataParsesNumbersAlikeInAnyLocale() throws IOException {
        // Germany writes decimals with a comma, and the values must still come back as the Long
        // 1234 and the Double 2.5.
        LocaleUtil.setUserLocale(Locale.GERMANY);
        try (XReader reader = open(XType.XLSX)) {
            XReadData[] row = reader.readData(0)[0];
            assertEquals(1234L, row[1].data);
            assertEquals(2.5, row[2].data);
        } finally {
            // Reset in finally so the locale change cannot leak into other tests.
            LocaleUtil.resetUserLocale();
        }
    }

    @Test
    void readDataRefusesNullAndWrongPayload() {
        assertThrows(NullPointerException.class, () -> new XReadData(XReadType.INT, null));
        // INT's clazz is Long, so a Double payload is refused.
        assertThrows(IllegalArgumentException.class, () -> new XReadData(XReadType.INT, 1.5));
    }
}
