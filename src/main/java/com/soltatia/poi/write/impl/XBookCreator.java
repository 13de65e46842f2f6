package com.soltatia.poi.write.impl;

import com.soltatia.poi.XType;
import com.soltatia.poi.write.XBook;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * Returns a writable XBook for the given file kind: the binary workbook for XLS and the streaming
 * XML workbook for XLSX.
 */
public class XBookCreator {
    public static XBook create(XType type) {
        switch (type) {
            case XLS:
                // The binary workbook is held in memory only, so close has nothing to release.
                return new XBookImpl(new HSSFWorkbook()) {
                    @Override
                    public void close() {
                    }
                };
            case XLSX:
                return new XBookImpl(new SXSSFWorkbook()) {
                    @Override
                    public void close() {
                        ((SXSSFWorkbook) workbook).dispose();
                    }
                };
        }
        // Reached for a constant that has no case above; a null type throws NullPointerException
        // at the switch instead.
        throw new RuntimeException("not supported");
    }
}
