package com.soltatia.poi.read.impl;

import com.soltatia.poi.read.XReadData;
import com.soltatia.poi.read.XReadType;

import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;

public class DoubleConverter {
    // US separators whatever the JVM's locale, so "," groups digits and "." marks the fraction.
    private static DataFormatter dataFormatter = new DataFormatter(Locale.US);

    DoubleConverter() {
    }

    XReadData getDoubleData(Cell cell) {
        // Parses the displayed text with commas removed, e.g. "1,234" gives 1234.
        String text = dataFormatter.formatCellValue(cell).replace(",", "");
        try {
            double value = Double.parseDouble(text);
            // No decimal point in the displayed text means INT, even when formatting has hidden
            // the fraction.
            if (text.indexOf('.') < 0) {
                //If doesn't contain '.', it can take as integer.
                return new XReadData(XReadType.INT, (long) value);
            }
            return new XReadData(XReadType.FLOAT, value);
        } catch (Exception ex) {
            // Display text that isn't a plain number, such as a percentage, falls back to the raw
            // numeric value.
            return new XReadData(XReadType.FLOAT, cell.getNumericCellValue());
        }
    }
}
