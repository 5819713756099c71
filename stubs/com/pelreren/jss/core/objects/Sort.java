/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.objects;

public class Sort {
    private final String field;
    private final boolean descending;

    public Sort(String field, boolean descending) {
        this.field = field;
        this.descending = descending;
    }

    public String getField() {
        return field;
    }

    public boolean isDescending() {
        return descending;
    }
}
