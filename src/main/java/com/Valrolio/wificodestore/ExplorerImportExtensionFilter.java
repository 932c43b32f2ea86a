/*
 * Import file filter. It keeps folders, plus files whose suffix from the last dot, e.g. ".wkst",
 * is in the import screen's extensions.
 */
package com.Valrolio.wificodestore;

import java.io.File;
import java.io.FileFilter;

class ExplorerImportExtensionFilter implements FileFilter{

	final ExplorerImport owner;
	ExplorerImportExtensionFilter(ExplorerImport owner){
		this.owner=owner;
	}

	public boolean accept(File file) {
		return file.isDirectory() || (file.getName().contains(".") && owner.extensions.contains(file.getName().substring(file.getName().lastIndexOf("."))));
	}
	
}
