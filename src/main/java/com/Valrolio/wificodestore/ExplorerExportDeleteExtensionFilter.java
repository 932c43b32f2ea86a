/*
 * Export file filter used after a delete. It keeps folders, plus files whose suffix is listed in
 * the export screen's extensions, which it reaches through the delete listener.
 */
package com.Valrolio.wificodestore;

import java.io.File;
import java.io.FileFilter;

class ExplorerExportDeleteExtensionFilter implements FileFilter{
	
	final ExplorerExportFileDeleteTouchListener owner;
	ExplorerExportDeleteExtensionFilter(ExplorerExportFileDeleteTouchListener owner){
		this.owner=owner;
	}
	
	public boolean accept(File file) {
		// The suffix runs from the last dot and includes it, e.g. "a.b.wkst" gives ".wkst"; a name
		// with no dot fails before substring runs.
		return file.isDirectory() || (file.getName().contains(".") && owner.owner.extensions.contains(file.getName().substring(file.getName().lastIndexOf("."))));
	}
	
}
