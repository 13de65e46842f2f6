/*
 * Builds a workbook: sheets, cell styles, font builders and a format for each value kind, with
 * write sending the result to a stream and close releasing the book.
 */
package com.soltatia.poi.write;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public interface XBook extends Closeable {
    XSheet createSheet(String nameProposal);

    XCellStyle createCellStyle();

    XFont.Builder createFontBuilder();

    XFormat.DateFmt dateFormat(String format);

    XFormat.TimestampFmt timestampFormat(String format);

    XFormat.StringFmt stringFormat(String format);

    XFormat.FloatFmt floatFormat(String format);

    XFormat.IntFmt intFormat(String format);

    void write(OutputStream out) throws IOException;
}
