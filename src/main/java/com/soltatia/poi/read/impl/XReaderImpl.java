/*
 * Loads a whole workbook from a stream and turns one sheet at a time into a jagged array of typed
 * cell values, one inner array per present row. readData walks rows from first to last, drops
 * absent rows, maps each cell through cellToData and trims trailing empty rows. read then maps
 * every value through an XToString, with empty text where there is no value. The two nested
 * subclasses pick the binary or the XML workbook format, and closing closes the input stream.
 */
package com.soltatia.poi.read.impl;

import com.soltatia.poi.read.XReadData;
import com.soltatia.poi.read.XReadType;
import com.soltatia.poi.read.XReader;
import com.soltatia.poi.read.XToString;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public abstract class XReaderImpl implements Closeable, XReader {
    final InputStream in;
    final Workbook book;
    final DataFormat dataFormat;
    final DateConverter dateConverter;
    final DoubleConverter doubleConverter;

    /**
     * The subclass constructors parse the workbook from the stream before this runs; the stream is
     * kept here only so close can close it, and the DataFormat is passed on to the date converter.
     */
    XReaderImpl(InputStream in, Workbook book) {
        this.in = in;
        this.book = book;
        this.dataFormat = book.createDataFormat();
        this.dateConverter = new DateConverter(dataFormat);
        this.doubleConverter = new DoubleConverter();
    }

    public String[] sheetNames() {
        int sheetCount = book.getNumberOfSheets();
        return IntStream.range(0, sheetCount).mapToObj(i -> book.getSheetName(i)).collect(Collectors.toList()).toArray(new String[0]);
    }

    @Override
    public String[][] read(int index, XToString toString) {
        return Arrays.stream(readData(index)) // as Stream<XReadData[]>
                .map(row -> Arrays.stream(row) // as Stream<XReadData>
                        .map(d -> {
                            // Null marks a gap, that is a missing cell or an unhandled cell type,
                            // so later columns keep their positions.
                            if (d == null) return "";
                            return toString.toString(d);
                        }) // as Stream<String>
                        .collect(Collectors.toList()).toArray(new String[0]) // as String[]
                ) // as Stream<String[]>
                .collect(Collectors.toList()).toArray(new String[0][]); // as String[][]
    }

    @Override
    public XReadData[][] readData(int index) {
        Sheet sheet = book.getSheetAt(index);
        int first = sheet.getFirstRowNum();
        int last = sheet.getLastRowNum();
        // Negative or inverted bounds mean there are no rows, so an empty array is returned.
        if (first < 0 || last < 0 || last < first) {
            return new XReadData[0][];
        }

        // Absent rows are dropped rather than kept as empty arrays, so the output index is not the
        // sheet row index: with only rows 0 and 2 present there are two entries.
        List<XReadData[]> list = IntStream.rangeClosed(first, last)
                .mapToObj(rowIdx -> sheet.getRow(rowIdx))
                .filter(rowObj -> rowObj != null)
                .map(rowObj -> getCells(rowObj))
                .collect(Collectors.toList());

        //remove the end empty row
        for (int i = list.size() - 1; i >= 0; i--) {
            // Only the trailing run of zero-length rows is removed; empty rows between filled ones
            // stay, and a row holding only null cells has nonzero length and is kept.
            if (list.get(i).length <= 0) list.remove(i);
            else break;
        }

        return list.toArray(new XReadData[0][]);
    }

    private XReadData[] getCells(Row rowObj) {
        int first = rowObj.getFirstCellNum();
        // getLastCellNum is one past the last cell, hence the exclusive range. With cells in
        // columns 1 and 3, first=1 and last=4, giving entries for 1, 2 and 3 with null at 2.
        // Leading columns before first are not included, so the array index is the column minus
        // first.
        int last = rowObj.getLastCellNum();
        if (first < 0 || last < 0 || last < first) {
            return new XReadData[0];
        }
        return IntStream.range(first, last)
                .mapToObj(colIdx -> rowObj.getCell(colIdx))
                .map(cell -> cellToData(cell))
                .collect(Collectors.toList()).toArray(new XReadData[0]);
    }

    private XReadData cellToData(Cell cell) {
        if (cell == null) return null;
        switch (cell.getCellType()) {
            case STRING:
                return new XReadData(XReadType.STRING, cell.getStringCellValue());
            case NUMERIC:
                // A numeric cell counts as a date only when its number format is a date format;
                // otherwise its text decides between INT and FLOAT.
                if (DateUtil.isCellDateFormatted(cell)) {
                    //Date type
                    return dateConverter.getDateData(cell);
                }
                //Number type
                return doubleConverter.getDoubleData(cell);
            case FORMULA:
                // Stores the formula text itself, not its computed result.
                return new XReadData(XReadType.FORMULA, cell.getCellFormula());
            case BOOLEAN:
                return new XReadData(XReadType.BOOLEAN, cell.getBooleanCellValue());
            // Blank, error and any other cell types yield null, the same as a missing cell.
            default:
                return null;
        }
    }

    @Override
    public void close() throws IOException {
        // Closes the stream passed to the constructor.
        in.close();
    }

    /**
     * Parses the binary .xls format; parsing failures surface as IOException from the constructor.
     */
    public static class XLS extends XReaderImpl {
        public XLS(InputStream in) throws IOException {
            super(in, new HSSFWorkbook(in));
        }
    }

    /**
     * Parses the XML-based .xlsx format; parsing failures surface as IOException from the
     * constructor.
     */
    public static class XLSX extends XReaderImpl {
        public XLSX(InputStream in) throws IOException {
            super(in, new XSSFWorkbook(in));
        }
    }
}
