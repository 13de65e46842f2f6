/*
 * Holds a POI Font and its number. The builder sets name, size, italic and bold directly on that
 * Font. build returns only the number, which styles store and CellStyleSpec.setTo looks up again
 * in the book's font list.
 */
package com.soltatia.poi.write.impl;

import com.soltatia.poi.write.XFont;

import org.apache.poi.ss.usermodel.Font;

/**
 * A font of the book, known to styles by its number in CellStyleMap.fontList.
 */
class XFontImpl implements XFont {
    final int number;

    XFontImpl(int number) {
        this.number = number;
    }

    static class BuilderImpl implements XFont.Builder {
        private final Font font;
        private final int number;

        BuilderImpl(Font font, int number) {
            this.font = font;
            this.number = number;
        }

        public Builder setName(String name) {
            font.setFontName(name);
            return this;
        }

        public Builder setSize(int size) {
            // The size is cast to short, so values above 32767 wrap.
            font.setFontHeightInPoints((short) size);
            return this;
        }

        public Builder setItalic() {
            font.setItalic(true);
            return this;
        }

        public Builder setBold() {
            font.setBold(true);
            return this;
        }

        public XFont build() {
            // The setters have already changed the POI Font, so build needs only the number and
            // gives the same result whenever it is called.
            return new XFontImpl(number);
        }
    }
}
