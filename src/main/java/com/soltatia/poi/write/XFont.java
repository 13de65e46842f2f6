/*
 * A font handle, made through a builder that sets name, size, italic and bold.
 */
package com.soltatia.poi.write;

public interface XFont {

    interface Builder {
        Builder setName(String name);

        Builder setSize(int size);

        Builder setItalic();

        Builder setBold();

        XFont build();
    }
}
