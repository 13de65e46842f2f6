/*
 * Checks the constants XType exposes for each format, namely extension, label and MIME type, and
 * the labels array with XLS first.
 */
package com.soltatia.poi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class XTypeTest {
    @Test
    void extensionsLabelsAndMimeTypes() {
        assertEquals("xls", XType.XLS.extension);
        assertEquals("XLSX", XType.XLSX.label);
        assertEquals("application/vnd.ms-excel", XType.XLS.mimeType);
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", XType.XLSX.mimeType);
        assertArrayEquals(new String[] {"XLS形式", "XLSX形式"}, XType.labels);
    }
}
