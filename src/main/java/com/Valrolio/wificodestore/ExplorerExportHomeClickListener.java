/*
 * Click handler for the export screen's home button. It exports into the folder being browsed,
 * rebuilds the extension filter from the intent and lists the external storage root again.
 */
package com.Valrolio.wificodestore;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import java.io.File;

class ExplorerExportHomeClickListener implements View.OnClickListener{

	final ExplorerExport owner;
	ExplorerExportHomeClickListener(ExplorerExport owner){
		this.owner=owner;
	}

	@Override
	public void onClick(View view) {
		// The order matters: exportDir takes the current rootDir before exportDatabase runs, and
		// rootDir is reset only afterwards.
		ExplorerExport.exportDir = new File (owner.rootDir, "");
		owner.exportDatabase();
		
		Bundle bundle = owner.getIntent().getExtras();
		if (bundle != null && bundle.getStringArrayList("EXTENSIONS") != null) {
			owner.extensions = bundle.getStringArrayList("EXTENSIONS");
			owner.extensionFilter = new ExplorerExportExtensionFilter(this);
		}
		owner.rootDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
		owner.listDirectory(owner.rootDir);
	}
	
}
