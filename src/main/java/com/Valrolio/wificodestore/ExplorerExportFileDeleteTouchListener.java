/*
 * On release of the delete dialog's confirm control, a picked file ending in .wkst is deleted and
 * the name field is cleared. The filter is then rebuilt from the intent's EXTENSIONS list, the
 * listing goes back to the external storage root and the dialog closes. Any other file only closes
 * the dialog and shows an invalid-file toast.
 */
package com.Valrolio.wificodestore;

import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Confirm button of the delete dialog, acting on the file held in pickedFile.
 */
class ExplorerExportFileDeleteTouchListener implements View.OnTouchListener{

	final ExplorerExport owner;
	ExplorerExportFileDeleteTouchListener(ExplorerExport owner){
		this.owner=owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			owner.confirmOkLayout.setBackgroundResource(R.drawable.delclck);
		} else if (ev.getAction()==MotionEvent.ACTION_UP) {
			owner.confirmOkLayout.setBackgroundResource(R.drawable.del);                
			// pickedFile must already have been set by a tap in the file list. The suffix check
			// stops anything other than .wkst from being deleted.
			if(owner.pickedFile.getName().endsWith(".wkst")) {
				boolean deleted = owner.pickedFile.delete();
				owner.fileNameInput.setText("");
				Bundle bundle = owner.getIntent().getExtras();
				// The filter is replaced only when the launching intent carries EXTENSIONS;
				// otherwise the earlier extensions and filter stay in use.
				if (bundle != null && bundle.getStringArrayList("EXTENSIONS") != null) {
					owner.extensions = bundle.getStringArrayList("EXTENSIONS");
					owner.extensionFilter = new ExplorerExportDeleteExtensionFilter(this);
				}
				// Relisting from the storage root removes the deleted file from the view.
				owner.rootDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
				owner.listDirectory(owner.rootDir);
				owner.dialog.dismiss();
				// The toast depends on delete() returning true, so a failed delete closes the
				// dialog with no message.
				if (deleted)
					Toast.makeText(ExplorerExport.activityContext, WifiCodeStore.fileDeletedMessage, Toast.LENGTH_LONG).show();
			}else{
				owner.dialog.dismiss();
				Toast.makeText(ExplorerExport.activityContext, WifiCodeStore.invalidFileMessage, Toast.LENGTH_LONG).show();							
			}
			// Delete and share stay disabled in both branches until another .wkst file is tapped.
			owner.deleteButton.setEnabled(false);
			owner.shareButton.setEnabled(false);
		}
		return true;
	}
	
}
