/*
 * Handles taps in the export file list. A folder or the up entry becomes rootDir and is listed. A
 * file tap records pickedFile, stores it as the OK result under FILE_SELECTED and shows its name;
 * the .wkst check below then sets the buttons, shareFile and the text colour.
 */
package com.Valrolio.wificodestore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ExplorerExportItemListener implements AdapterView.OnItemClickListener{

	final ExplorerExport owner;
	ExplorerExportItemListener(ExplorerExport owner){
		this.owner=owner;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		FileItem item = owner.adapter.getItem(pos);
		if (item.isFolder()||item.isUpEntry()) {
			owner.rootDir = new File(item.getPath());
			owner.listDirectory(owner.rootDir); 
		}else {
			owner.pickedFile = new File(item.getPath());
			Intent intent = new Intent();
			intent.putExtra("FILE_SELECTED", owner.pickedFile.getAbsolutePath());
			// setResult does not close the activity; it only sets what a later finish returns.
			owner.setResult(Activity.RESULT_OK, intent);
			Log.i("wifikeystore", "result ok");
			owner.selectedPath = String.valueOf(owner.rootDir);
			owner.selectedFolder = owner.rootDir;
			owner.fileNameInput.setText(owner.pickedFile.getName());
   
			// Only .wkst files enable delete and share; otherwise shareFile stays null.
			if(owner.pickedFile.getName().endsWith(".wkst")){
				owner.deleteButton.setEnabled(true);
				owner.shareButton.setEnabled(true);
				owner.shareFile = owner.pickedFile;

				owner.fileNameInput.setTextColor(Color.parseColor("#008DE1"));
				// This drops the five-character ".wkst" suffix, e.g. "home.wkst" is shown as
				// "home".
				owner.fileNameInput.setText(owner.pickedFile.getName().substring(0, owner.pickedFile.getName().length()-5));
			}else{
				owner.deleteButton.setEnabled(false);
				owner.shareButton.setEnabled(false);
				owner.shareFile = null;
				
				// Other names stay in full, shown in red.
				owner.fileNameInput.setTextColor(Color.RED);
			}
		}
	}
	
}
