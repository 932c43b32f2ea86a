/*
 * A value object whose five fields are set once in the constructor and are only read through
 * getters; the folder and upEntry flags tell listing code how to treat the row.
 */
package com.Valrolio.wificodestore;

/**
 * One entry of the Explorer listings: a folder, a file or the "/" parent entry, sorted by name.
 */
public class FileItem implements Comparable<FileItem> {
    private String name;
    private String type;
    private String path;
    private boolean folder;
    private boolean upEntry;

    public FileItem(String name, String type, String path, boolean folder, boolean upEntry) {
        this.name = name;
        this.type = type;
        this.path = path;
        this.folder = folder;
        this.upEntry = upEntry;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public boolean isFolder() {
        return folder;
    }

    public boolean isUpEntry() {
        return upEntry;
    }

    @Override
    public int compareTo(FileItem other) {
        // Ordering ignores case only, so "A" sorts before "b"; a null name on either side throws
        // NullPointerException here.
        return this.name.compareToIgnoreCase(other.getName());
    }
}
