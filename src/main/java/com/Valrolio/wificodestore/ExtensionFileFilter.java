/*
 * Accepts every directory and each file whose suffix from its last dot, dot included, is in
 * exporter.extensions; keys.old.wkst is checked as .wkst.
 */
package com.Valrolio.wificodestore;

import java.io.File;
import java.io.FileFilter;

class ExtensionFileFilter implements FileFilter {
    final ExplorerExport exporter;

    ExtensionFileFilter(ExplorerExport exporter) {
        this.exporter = exporter;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        return file.getName().contains(".") && this.exporter.extensions.contains(file.getName().substring(file.getName().lastIndexOf(".")));
    }
}
