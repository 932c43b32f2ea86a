/*
 * Browses external storage so the user can copy the app's database file out as a ".wkst" backup,
 * share a file, or confirm a delete. onCreate wires the views and listeners and lists the storage
 * root. listDirectory rebuilds the adapter for any folder, and exportDatabase names the backup and
 * copies it through copyFile. exportDir, shareFile and dialog are fields shared with the listener
 * classes, so each must hold a value before the method that reads it runs.
 */
package com.Valrolio.wificodestore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class ExplorerExport extends Activity {
	public final String className = ExplorerExport.class.getName();
	public final String packageName = "com.Valrolio.wificodestore";
	public final String databaseName = "wifikeystore.db";
	/**
	 * The path is built as data dir, then /data/, the package, /databases/ and the name, which is
	 * where the platform keeps an app's databases. It is fixed when the activity object is
	 * created.
	 */
	private final File databaseFile = new File(Environment.getDataDirectory()
			+ "/data/" + packageName + "/databases/" + databaseName );
	private ListView fileListView;
	File rootDir;
	File pickedFile;

	FileListAdapter adapter;
	TextView messageView;

	/**
	 * Holds the extension list taken from the "EXTENSIONS" extra. When that extra is missing, both
	 * this and extensionFilter stay null.
	 */
	ArrayList extensions;
	FileFilter extensionFilter;
	private FileInputStream sourceStream;
	private FileOutputStream targetStream;

	/**
	 * Static target folder for exports, shared by every instance; exportDatabase builds the backup
	 * path from it.
	 */
	public static File exportDir;

	private RelativeLayout exportButton;
	RelativeLayout deleteButton;
	RelativeLayout shareButton;

	public String selectedPath;
	public String exportFileName;
	EditText fileNameInput;
	/**
	 * Static reference to the running activity, set in onCreate and used as the context for the
	 * adapter, dialog and toasts.
	 */
	static Context activityContext;

	Dialog dialog;

	RelativeLayout confirmOkLayout;
	RelativeLayout confirmCancelLayout;

	@SuppressLint("InlinedApi")
	final void listDirectory(File dir) {
		File[] listDir = null;
		// When a filter exists it limits the entries. listFiles returns null for a path it cannot
		// list, and the loop below then throws inside the try, which leaves an empty listing.
		if (extensionFilter != null) {
			listDir = dir.listFiles(extensionFilter);
		} else {
			listDir = dir.listFiles();
		}

		setTitle(getString(R.string.Dir) + dir.getName());

		List<FileItem> dirs = new ArrayList<FileItem>();
		List<FileItem> files = new ArrayList<FileItem>();
		try {
			// Hidden items are skipped. Folders get the label "Folder", and files get the Size
			// string followed by their length in bytes.
			for (File listFile : listDir) {
				if (listFile.isDirectory() && !listFile.isHidden()) {
					dirs.add(new FileItem(listFile.getName(), "Folder",
							listFile.getAbsolutePath(), true, false));
				} else {
					if (!listFile.isHidden()) {
						files.add(new FileItem(listFile.getName(), getString(R.string.Size)
								+ listFile.length(), listFile.getAbsolutePath(),
								false, false));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Folders and files are sorted separately and then joined, so every folder comes before
		// any file, each group in FileItem's own order.
		Collections.sort(dirs);
		Collections.sort(files);
		dirs.addAll(files);
		// A "/" row pointing at the parent goes first unless the folder's name matches the storage
		// root's name or the folder has no parent. For example, inside a "Download" folder below
		// the root, row 0 leads back to the root.
		if (!dir.getName().equalsIgnoreCase(Environment.getExternalStorageDirectory()
				.getName()) && dir.getParentFile() != null) {
			dirs.add(0, new FileItem("/", "ParentDirectory", dir.getParent(),
					false, true));
		}
		// Each call builds a new adapter, so the list shows the last folder read.
		adapter = new FileListAdapter(activityContext, R.layout.mylist, dirs);
		fileListView.setAdapter(adapter);
	}

	
	/**
	 * Copies the whole file in one channel transfer from offset 0 to the source size. Opening the
	 * output stream creates the target or empties an existing one first.
	 */
	private void copyFile(File sourceLocation, File targetLocation)
			throws IOException {
		sourceStream = new FileInputStream(sourceLocation);
		FileChannel inChannel = sourceStream.getChannel();

		FileChannel outChannel = null;
		try {
			targetStream = new FileOutputStream(targetLocation);
			outChannel = targetStream.getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} finally {
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		}

	}

	
	public File selectedFolder;

	
	@SuppressLint("InlinedApi")
	final void showConfirmDialog() {

		dialog = new Dialog(activityContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.delconf);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ColorDrawable colourDrawable = new ColorDrawable(Color.BLACK);
		colourDrawable.setAlpha(130);
		dialog.getWindow().setBackgroundDrawable(colourDrawable);

		confirmOkLayout = (RelativeLayout) dialog
				.findViewById(R.id.layconfdelok);
		confirmCancelLayout = (RelativeLayout) dialog
				.findViewById(R.id.layconfdel);

		
		messageView = (TextView) dialog.findViewById(R.id.textView1);
		messageView.setText(WifiCodeStore.deleteConfirmMessage);

		
		confirmCancelLayout
				.setOnTouchListener(new ExplorerExportCloseTouchListener(this));

		
		confirmOkLayout
				.setOnTouchListener(new ExplorerExportFileDeleteTouchListener(this));

		// This replaces the half-transparent black background set above, so the dialog is shown on
		// a fully transparent window.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.show();

	}

	
	File shareFile;

	final void shareDatabase() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (shareFile.exists()) {
			intent.setType("application/db");
			intent.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file://" + shareFile));
			intent.putExtra(Intent.EXTRA_SUBJECT, WifiCodeStore.shareSubject);
			intent.putExtra(Intent.EXTRA_TEXT, WifiCodeStore.shareSubject);
			startActivity(Intent.createChooser(intent, WifiCodeStore.shareSubject));
		}

	}

	
	@SuppressLint("InlinedApi")
	protected boolean exportDatabase() {
		if (fileNameInput.getText().length() == 0) {
			exportFileName = "wifikeystore.wkst";
		} else {
			exportFileName = fileNameInput.getText().toString() + ".wkst";
		}
		// exportDir must already point at a folder. If a file with the same name exists,
		// createNewFile leaves it in place and the copy overwrites its contents.
		File backupFile = new File(exportDir, exportFileName);
		boolean completeExport = true;
		try {
			backupFile.createNewFile();
			copyFile(databaseFile, backupFile);

			

			
			Toast.makeText(
					activityContext,
					WifiCodeStore.saveMessage + "\n"
							+ String.valueOf(rootDir),
					Toast.LENGTH_LONG).show();

			

			// After a successful copy, the keyboard is hidden from whichever view has focus.
			View view = this.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}

		} catch (IOException e) {

			
			Toast.makeText(activityContext, e.getMessage().toString(),
					Toast.LENGTH_LONG).show();
			completeExport = false;
		}

		return completeExport;

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.explorerexpo);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		activityContext = this;

		
		exportButton = (RelativeLayout) findViewById(R.id.Button05);
		deleteButton = (RelativeLayout) findViewById(R.id.button1);
		shareButton = (RelativeLayout) findViewById(R.id.Button01);
		fileListView = (ListView) findViewById(R.id.listView1);
		fileNameInput = (EditText) findViewById(R.id.editText1);

		// Delete and share start disabled.
		deleteButton.setEnabled(false);
		shareButton.setEnabled(false);

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			ArrayList arrayExtensions = bundle.getStringArrayList("EXTENSIONS");
			if (arrayExtensions != null) {
				extensions = arrayExtensions;
				extensionFilter = new ExtensionFileFilter(this);
			}
		}

		rootDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath());

		listDirectory(rootDir);

		
		fileListView.setOnItemClickListener(new ExplorerExportItemListener(this));

		
		deleteButton.setOnTouchListener(new ExplorerExportDeleteTouchListener(this));

		
		// Export uses a click listener, while delete and share use touch listeners.
		exportButton.setOnClickListener(new ExplorerExportHomeClickListener(this));

		
		shareButton.setOnTouchListener(new ExplorerExportShareTouchListener(this));

	}

}
