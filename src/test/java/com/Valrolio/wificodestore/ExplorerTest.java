/*
 * Exercises the export and import file screens against the emulated external storage. It covers
 * listing order and icons, extension filters, exporting the database to a .wkst file, sharing and
 * deleting a picked file, and importing one back over the database. Tests that touch the phone's
 * data first link the path those screens read to the app's own data folder. Tests that begin on
 * the main screen build the Explorer screen from the intent the main screen started.
 */
package com.Valrolio.wificodestore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExplorerTest extends BehindChecks {
    /**
     * Robolectric's emulated external storage root, where both screens list and write files.
     */
    File storage = Environment.getExternalStorageDirectory();

    /** Points the Explorer screens' phone path, <data>/data/<package>/databases, at the app's own data folder. */
    File linkPhoneDataPath() throws Exception {
        File database = store.getDatabasePath("wifikeystore.db");
        // The link sits where the screens look for the package's data folder, under the data
        // directory.
        Path link = new File(Environment.getDataDirectory(), "data/" + store.getPackageName()).toPath();
        // Parent folders must exist before a symbolic link can be created in them.
        Files.createDirectories(link.getParent());
        // Removes a link left by an earlier call, so creating it again doesn't fail with
        // FileAlreadyExistsException.
        Files.deleteIfExists(link);
        // Targets the folder above databases, so <link>/databases/wifikeystore.db resolves to the
        // real database file.
        Files.createSymbolicLink(link, database.getParentFile().getParentFile().toPath());
        return database;
    }

    static ListView listOf(Activity screen) {
        return (ListView) screen.findViewById(R.id.listView1);
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((FileItem) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    static int iconOf(ListView list, int position) {
        // Builds a fresh row view from the adapter to read the icon that row would show.
        ImageView icon = (ImageView) list.getAdapter().getView(position, null, list).findViewById(android.R.id.icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void exportCopiesTheDatabaseAndAPickedFileIsSharedAndDeleted() throws Exception {
        start();
        addByHand("Home", "abc123");
        // The returned file is the live database, compared below with the exported copy.
        File database = linkPhoneDataPath();
        touch(store.saveButton);
        // saveButton started ExplorerExport; building it from that intent runs it as the main
        // screen launched it.
        ExplorerExport export = Robolectric.buildActivity(ExplorerExport.class, nextStarted(store)).setup().get();
        View exportButton = export.findViewById(R.id.Button05);
        // With the name field empty, the export uses the default name wifikeystore.wkst.
        exportButton.performClick();
        assertTrue(new File(storage, "wifikeystore.wkst").exists());
        export.fileNameInput.setText("home");
        exportButton.performClick();
        File home = new File(storage, "home.wkst");
        assertArrayEquals(Files.readAllBytes(database.toPath()), Files.readAllBytes(home.toPath()));
        // The saved toast is the save message, a newline, then the storage folder.
        assertEquals(WifiCodeStore.saveMessage + "\n" + storage, toast());
        pick(listOf(export), "home.wkst");
        // Picking a .wkst file puts its name, without the extension, into the name field.
        assertEquals("home", export.fileNameInput.getText().toString());
        touch(export.shareButton);
        Intent send = nextStarted(export).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file://" + home), send.getParcelableExtra(Intent.EXTRA_STREAM));
        touch(export.deleteButton);
        // The cancel area closes the confirm dialog and keeps the file.
        touch(export.confirmCancelLayout);
        assertFalse(export.dialog.isShowing());
        assertTrue(home.exists());
        touch(export.deleteButton);
        touch(export.confirmOkLayout);
        assertFalse(home.exists());
        assertEquals(WifiCodeStore.fileDeletedMessage, toast());
        // After deletion, the listing is reloaded without the file.
        assertFalse(names(listOf(export)).contains("home.wkst"));
    }

    @Test
    public void importCopiesAPickedWkstFileOverTheDatabaseAndTheListReloads() throws Exception {
        start();
        addByHand("Home", "abc123");
        linkPhoneDataPath();
        // Writes a second database file straight into storage through the app's helper, holding
        // one unmarked row, for the import below.
        SQLiteOpenHelper backup = new SsidDatabaseHelper(store, new File(storage, "backup.wkst").getPath(), null, 1);
        backup.getWritableDatabase().execSQL("INSERT INTO TblSsid (Ssid, Key, sel) VALUES (?, ?, ?)",
                new Object[]{"Imported", "k1", String.valueOf(R.drawable.no)});
        backup.close();
        touch(store.importButton);
        // Pausing and stopping the main screen, as leaving it would, lets restart().resume() below
        // show whether the list reloads.
        controller.pause().stop();
        ExplorerImport explorer = Robolectric.buildActivity(ExplorerImport.class, nextStarted(store)).setup().get();
        // Import stays disabled until a file is picked.
        assertFalse(explorer.importButton.isEnabled());
        pick(listOf(explorer), "backup.wkst");
        // The message view shows the full path of the picked file.
        assertEquals(storage + "/backup.wkst", explorer.messageView.getText().toString());
        touch(explorer.importButton);
        assertEquals(WifiCodeStore.importMessage, toast());
        // A successful import finishes the Explorer screen.
        assertTrue(explorer.isFinishing());
        controller.restart().resume();
        // Only the imported row remains, so the database was replaced, not merged.
        assertEquals(1, store.savedList.getCount());
        assertEquals("Imported", row(0).get("Ssid"));
    }

    @Test
    public void onlyWkstFilesEnableTheActions() throws Exception {
        start();
        // A non-.wkst file can still be picked, but it enables no file action.
        new File(storage, "notes.txt").createNewFile();
        ExplorerExport export = Robolectric.buildActivity(ExplorerExport.class).setup().get();
        pick(listOf(export), "notes.txt");
        // Here the name is shown whole, extension included.
        assertEquals("notes.txt", export.fileNameInput.getText().toString());
        assertFalse(export.deleteButton.isEnabled());
        assertFalse(export.shareButton.isEnabled());
        ExplorerImport explorer = Robolectric.buildActivity(ExplorerImport.class).setup().get();
        pick(listOf(explorer), "notes.txt");
        assertFalse(explorer.importButton.isEnabled());
    }

    @Test
    public void listingsPutSortedFoldersFirstWithAParentEntryAndIconsByKind() throws Exception {
        // No start() here: the Explorer screens are built on their own.
        for (String name : new String[]{"b", "A", "A/inner"}) {
            new File(storage, name).mkdir();
        }
        // .hidden starts with a dot and is left out of both listings below.
        for (String name : new String[]{"z.WKST", "c.txt", ".hidden"}) {
            new File(storage, name).createNewFile();
        }
        // Expected icons for A, b, c.txt and z.WKST are folder, folder, other-file, then the
        // database icon, which the upper-case .WKST still gets.
        int[] icons = {R.drawable.folder, R.drawable.folder, R.drawable.other, R.drawable._db};
        for (Class<? extends Activity> screen : Arrays.asList(ExplorerExport.class, ExplorerImport.class)) {
            ListView list = listOf(Robolectric.buildActivity(screen).setup().get());
            // Folders come first, and each group is sorted ignoring case, so A precedes b.
            assertEquals(Arrays.asList("A", "b", "c.txt", "z.WKST"), names(list));
            for (int i = 0; i < icons.length; i++) {
                assertEquals(icons[i], iconOf(list, i));
            }
            pick(list, "A");
            // A subfolder's listing starts with the "/" parent entry, shown with the back icon.
            assertEquals(Arrays.asList("/", "inner"), names(list));
            assertEquals(R.drawable._back, iconOf(list, 0));
            pick(list, "/");
            // Picking "/" goes back up to the four storage entries.
            assertEquals(4, list.getCount());
        }
    }

    @Test
    public void anExtensionsExtraListsOnlyFoldersAndTheseFiles() throws Exception {
        start();
        new File(storage, "folder").mkdir();
        new File(storage, "keys.wkst").createNewFile();
        new File(storage, "notes.txt").createNewFile();
        // The EXTENSIONS extra is a list of suffixes; files that end in none of them are dropped,
        // while folders always stay.
        Intent extensions = new Intent().putStringArrayListExtra("EXTENSIONS", new ArrayList<String>(Arrays.asList(".wkst")));
        ExplorerImport explorer = Robolectric.buildActivity(ExplorerImport.class, extensions).setup().get();
        assertEquals(Arrays.asList("folder", "keys.wkst"), names(listOf(explorer)));
        ExplorerExport export = Robolectric.buildActivity(ExplorerExport.class, extensions).setup().get();
        assertEquals(Arrays.asList("folder", "keys.wkst"), names(listOf(export)));
        linkPhoneDataPath();
        // Exports with the default name; the new file matches the filter, so the refreshed list
        // shows it.
        export.findViewById(R.id.Button05).performClick();
        assertEquals(Arrays.asList("folder", "keys.wkst", "wifikeystore.wkst"), names(listOf(export)));
        pick(listOf(export), "keys.wkst");
        touch(export.deleteButton);
        touch(export.confirmOkLayout);
        // Deleting refreshes the filtered listing as well.
        assertEquals(Arrays.asList("folder", "wifikeystore.wkst"), names(listOf(export)));
    }
}
