/*
 * Export file filter built by the home click. It keeps folders, plus files whose last-dot suffix
 * is in the export screen's extensions list.
 */
package com.Valrolio.wificodestore;

import java.io.File;
import java.io.FileFilter;

class ExplorerExportExtensionFilter implements FileFilter{
	
	final ExplorerExportHomeClickListener owner;
	ExplorerExportExtensionFilter(ExplorerExportHomeClickListener owner){
		this.owner=owner;
	}
	
	public boolean accept(File file) {
		// A name without a dot is rejected; "x.tar.wkst" is tested as ".wkst".
		return file.isDirectory() || (file.getName().contains(".") && owner.owner.extensions.contains(file.getName().substring(file.getName().lastIndexOf("."))));
	}
}
