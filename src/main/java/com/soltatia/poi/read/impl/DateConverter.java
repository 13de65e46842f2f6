package com.soltatia.poi.read.impl;

import com.soltatia.poi.read.XReadData;
import com.soltatia.poi.read.XReadType;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormat;

class DateConverter {
    private final DataFormat dataFormat;

    DateConverter(DataFormat dataFormat) {
        this.dataFormat = dataFormat;
    }

    /**
     * Chooses DATE, TIME or TIMESTAMP by the letters of the cell's format, quoted text left out:
     * y or d show a date, h or s a time.
     */
    XReadData getDateData(Cell cell) {
        String format = dataFormat.getFormat(cell.getCellStyle().getDataFormat())
                .replaceAll("\"[^\"]*\"", "").toLowerCase();
        boolean time = format.matches(".*[hs].*");
        boolean date = format.matches(".*[yd].*") || !time;
        XReadType type = date ? (time ? XReadType.TIMESTAMP : XReadType.DATE) : XReadType.TIME;
        return new XReadData(type, cell.getDateCellValue());
    }
}
