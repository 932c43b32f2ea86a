/*
 * Handles taps in the import file list. Entering a folder or the up entry lists it and resets the
 * message and import button. Tapping a file records sourceFile, returns it as the OK result and
 * shows its full path. Only a name ending in .wkst enables import, with the database icon and blue
 * text; other files get the other icon and red text.
 */
package com.Valrolio.wificodestore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ExplorerImportItemListener implements AdapterView.OnItemClickListener{

	final ExplorerImport owner;
	ExplorerImportItemListener(ExplorerImport owner){
		this.owner=owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		FileItem item = owner.adapter.getItem(pos);
		if (item.isFolder()||item.isUpEntry()) {
			owner.rootDir = new File(item.getPath());
			owner.listDirectory(owner.rootDir);
			// Moving to another folder disables import and resets the message to a black "...", so
			// a file has to be picked again.
			owner.importButton.setEnabled(false);
			owner.messageView.setText("...");
			owner.messageView.setTextColor(Color.BLACK);
		}else{
			owner.sourceFile = new File(item.getPath());
			Intent intent = new Intent();
			intent.putExtra("FILE_SELECTED", owner.sourceFile.getAbsolutePath());
			owner.setResult(Activity.RESULT_OK, intent);
			Log.i("wifikeystore", "result ok");
			// selectedPath holds the browsed directory; the message joins it with the file name,
			// e.g. "/storage/x" + "/" + "home.wkst".
			owner.selectedPath = String.valueOf(owner.rootDir);
			owner.selectedFolder = owner.rootDir;
			owner.fileName = owner.sourceFile.getName();
			owner.messageView.setText(owner.selectedPath + "/" + owner.fileName);
			if(owner.sourceFile.getName().endsWith(".wkst")){
				owner.iconView.setImageResource(R.drawable._db);
				owner.importButton.setEnabled(true);
				owner.messageView.setTextColor(Color.parseColor("#008DE1"));
			}else{
				owner.iconView.setImageResource(R.drawable.other);
				owner.importButton.setEnabled(false);
				owner.messageView.setTextColor(Color.RED);
			}
		}
	}
}
