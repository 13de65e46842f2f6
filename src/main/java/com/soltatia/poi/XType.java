/*
 * Lists the two supported spreadsheet file kinds, each holding its file extension, an upper-case
 * label made from that extension, and its MIME type.
 */
package com.soltatia.poi;

import java.util.Arrays;
import java.util.stream.Collectors;

public enum XType {
    XLS("xls", "application/vnd.ms-excel"),

    XLSX("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

    public final String extension;
    public final String label;
    public final String mimeType;

    XType(String extension, String mimeType) {
        this.extension = extension;
        this.label = extension.toUpperCase();
        this.mimeType = mimeType;
    }

    /**
     * Built once at class load, in declaration order; for XLSX the entry is "XLSX" followed by the
     * fixed suffix.
     */
    public static final String[] labels = Arrays.stream(values()).map(t -> t.label + "形式").collect(Collectors.toList()).toArray(new String[0]);
}
