/*
 * Browses external storage for a backup file and copies it over the app's database file. onCreate
 * lists the storage root and wires the item and import listeners. listDirectory rebuilds the
 * listing for each folder, and importDatabase copies sourceFile onto the database path through
 * copyFile. sourceFile is a field that must be non-null before importDatabase runs.
 */
package com.Valrolio.wificodestore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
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
public class ExplorerImport extends Activity {
	public final String className = ExplorerImport.class.getName();
	public final String packageName = "com.Valrolio.wificodestore";
	public final String databaseName = "wifikeystore.db";
	/**
	 * Uses the same path rule as the export screen, and the import writes straight into this file.
	 */
	private final File databaseFile = new File(Environment.getDataDirectory()
			+ "/data/" + packageName + "/databases/" + databaseName);
	private ListView fileListView;
	File rootDir;

	FileListAdapter adapter;

	ArrayList extensions;

	private FileFilter extensionFilter;
	private FileInputStream sourceStream;
	private FileOutputStream targetStream;
	ImageView iconView;
	RelativeLayout importButton;
	public String fileName;

	TextView messageView;

	public File selectedFolder;

	static Context activityContext;

	File sourceFile;

	/**
	 * Lists one folder: hidden entries are dropped, folders are sorted before files, and a "/"
	 * parent row goes first except in a folder whose name matches the storage root's or that has
	 * no parent. A null from listFiles makes the loop throw inside the try, so the list comes out
	 * empty.
	 */
	final void listDirectory(File dir) {
		File[] listDir = null;
		if (extensionFilter != null) {
			listDir = dir.listFiles(extensionFilter);
		} else {
			listDir = dir.listFiles();
		}

		setTitle(getString(R.string.Dir) + dir.getName());

		List<FileItem> dirs = new ArrayList<FileItem>();
		List<FileItem> files = new ArrayList<FileItem>();
		try {
			for (File listFile : listDir) {
				if (listFile.isDirectory() && !listFile.isHidden()) {
					dirs.add(new FileItem(listFile.getName(),  "Folder",
							listFile.getAbsolutePath(), true, false));
				} else {
					if (!listFile.isHidden()) {
						files.add(new FileItem(listFile.getName(),getString(R.string.Size)
								+ listFile.length(), listFile.getAbsolutePath(),
								false, false));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Collections.sort(dirs);
		Collections.sort(files);
		dirs.addAll(files);
		if (!dir.getName().equalsIgnoreCase(Environment.getExternalStorageDirectory()
				.getName()) && dir.getParentFile() != null) {
			dirs.add(0, new FileItem("/", "ParentDirectory", dir.getParent(),
					false, true));
		}
		adapter = new FileListAdapter(activityContext, R.layout.mylist, dirs);
		fileListView.setAdapter(adapter);
	}

	/**
	 * Copies the whole file with a single transferTo call. Opening the output stream empties the
	 * target, so the old database content is replaced rather than merged.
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

	public String selectedPath;
	/**
	 * createNewFile makes the database file if it is missing and does nothing if it exists. The
	 * method returns false only when an IOException is caught, after its message is shown in a
	 * toast.
	 */
	protected boolean importDatabase() {

		boolean completeImport = true;

		try {

			databaseFile.createNewFile();
			// The source is opened before the target, so a source that cannot be opened throws
			// before an existing database is emptied.
			copyFile(sourceFile, databaseFile);

			Toast.makeText(activityContext, WifiCodeStore.importMessage,
					Toast.LENGTH_LONG).show();

		} catch (IOException e) {

			Toast.makeText(activityContext, e.getMessage().toString(),
					Toast.LENGTH_LONG).show();
			completeImport = false;
		}

		return completeImport;

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.explorerimpo);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Set before listDirectory, which builds its adapter with this context.
		activityContext = this;

		importButton = (RelativeLayout) findViewById(R.id.Button05);
		messageView = (TextView) findViewById(R.id.textView2);
		fileListView = (ListView) findViewById(R.id.listView1);
		iconView = (ImageView) findViewById(R.id.imageView2);

		// Import starts disabled.
		importButton.setEnabled(false);

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			ArrayList arrayExtensions = bundle.getStringArrayList("EXTENSIONS");
			if (arrayExtensions != null) {
				extensions = arrayExtensions;
				// The filter is created only when the "EXTENSIONS" extra holds a list; otherwise
				// every non-hidden file is shown.
				extensionFilter = new ExplorerImportExtensionFilter(this);
			}
		}

		rootDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath());

		listDirectory(rootDir);

		fileListView.setOnItemClickListener(new ExplorerImportItemListener(this));

		
		importButton.setOnTouchListener(new ExplorerImportConfirmTouchListener(this));

	}

}
