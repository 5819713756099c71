/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.objects;

public class Department {
    private int id;
    private String name;

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
