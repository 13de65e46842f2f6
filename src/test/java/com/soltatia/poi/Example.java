/*
 * Writes a header row and three body rows, one cell of each kind per row, into an xls or xlsx
 * book. It then reopens the file with the matching reader and prints each sheet tab-separated. The
 * freeze pane and cursor are set before any add, and autoSizeAll runs after the last add so it
 * sees every written column.
 */
package com.soltatia.poi;

import com.soltatia.poi.read.XReader;
import com.soltatia.poi.read.XToString;
import com.soltatia.poi.read.impl.XReaderImpl;
import com.soltatia.poi.write.XBook;
import com.soltatia.poi.write.XCellStyle;
import com.soltatia.poi.write.XColor;
import com.soltatia.poi.write.XSheet;
import com.soltatia.poi.write.impl.XBookCreator;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/**
 * Writes a few rows of each cell kind to the path given (xls or xlsx by its extension), then reads
 * the file back and prints each sheet as text.
 */
public class Example {
    public static void main(String[] args) throws IOException {
        String path = args[0];
        // Any path not ending in the XLS extension is written as XLSX.
        XType type = path.endsWith("." + XType.XLS.extension) ? XType.XLS : XType.XLSX;
        try (XBook book = XBookCreator.create(type); OutputStream out = new FileOutputStream(path)) {
            // setHeader(1) freezes the title row, and position(0, 0) puts the cursor top-left
            // before the titles are added.
            XSheet sheet = book.createSheet("Example").setHeader(1).position(0, 0);
            XCellStyle header = book.createCellStyle().setThinBorders().setBgColor(XColor.GREY)
                    .setFont(book.createFontBuilder().setBold().build());
            XCellStyle body = book.createCellStyle().setThinBorders();
            for (String title : new String[] {"Text", "Int", "Float", "Date", "Timestamp", "Formula", "Boolean"}) {
                sheet.add(header.stringStyle(book.stringFormat("@")), title);
            }
            for (int i = 1; i <= 3; i++) {
                // Moving down first keeps the titles alone on row 0 and starts each body row back
                // at column 0.
                sheet.nextRow();
                sheet.add(body.stringStyle(book.stringFormat("@")), "row " + i);
                sheet.add(body.intStyle(book.intFormat("#,##0")), i * 1000);
                sheet.add(body.floatStyle(book.floatFormat("0.00")), i / 3.0);
                sheet.add(body.dateStyle(book.dateFormat("yyyy/mm/dd")), new Date());
                sheet.add(body.timestampStyle(book.timestampFormat("yyyy/mm/dd hh:mm:ss")), new Date());
                // Doubles the Int cell of the same row: for i = 1 the body row is sheet row 2, so
                // the formula is B2*2, written with an integer format.
                sheet.add(body.formulaStyle(book.intFormat("#,##0")), "B" + (i + 1) + "*2");
                // Even rows get true and odd rows false.
                sheet.add(body.booleanStyle(), i % 2 == 0);
            }
            sheet.autoSizeAll();
            // The book and stream close at the end of this try, before the file is opened again
            // for reading.
            book.write(out);
        }
        try (FileInputStream in = new FileInputStream(path);
                XReader reader = type == XType.XLS ? new XReaderImpl.XLS(in) : new XReaderImpl.XLSX(in)) {
            String[] names = reader.sheetNames();
            for (int i = 0; i < names.length; i++) {
                System.out.println(names[i]);
                for (String[] row : reader.read(i, new XToString())) System.out.println(String.join("\t", row));
            }
        }
    }
}
