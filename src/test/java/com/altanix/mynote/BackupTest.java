/*
 * Exercises the backup screen end to end. It is reached from the main screen's bottom bar. Export
 * writes the ticked notes into a zip and shares it through the app's provider. Import reads a zip
 * back through a content address and restores the notes picked in a dialog. The other cases check
 * that a non-zip choice is refused with a toast, and that denied storage permissions show a
 * message and leave the screen without its fragment.
 */
package com.altanix.mynote;

import static com.altanix.mynote.ListUi.off;
import static com.altanix.mynote.ListUi.until;
import static com.altanix.mynote.SearchTest.saveNote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.activeevents.BackupFragment;
import app.ui.ids.ViewIds;

import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.BackupActivity;
import com.altanix.mynote.ui.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.util.List;

import androidx.sqlite.db.SimpleSQLiteQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Both storage permissions are granted or denied together; the denial result below passes one
     * value per entry, in this order.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Selecting the bottom bar item only records the start under Robolectric, so the backup
     * activity is built by hand from the recorded intent. Each idle runs the navigation and
     * fragment work posted to the main looper.
     */
    private BackupActivity openBackup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_import_export);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return backup;
    }

    private static List<MyNoteEntity> allNotes() {
        return off(() -> AppDatabase.companion.getInstance(RuntimeEnvironment.getApplication()).noteDao()
                .queryNotes(new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity ORDER BY createdTimeInMillis")));
    }

    /**
     * Waits for a showing AlertDialog whose list exists, clicks each given position once, then
     * confirms. The final idle lets the confirm's posted work run before the caller looks for its
     * results.
     */
    private static AlertDialog checkRowsAndConfirm(int... rows) {
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int row : rows) {
            // The position doubles as the item id; with a null view the click only toggles that
            // row's check.
            list.performItemClick(null, row, row);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void exportsCheckedNotesAndImportsThemBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        saveNote(1000L, "First", "one");
        saveNote(2000L, "Second", "two");
        saveNote(3000L, "Third", "three");
        saveNote(4000L, "Fourth", "four");
        saveNote(5000L, "Fifth", "five");
        saveNote(6000L, "Sixth", "six");
        BackupActivity backup = openBackup();
        Fragment fragment = backup.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof BackupFragment);

        fragment.requireView().findViewById(ViewIds.export_data).performClick();
        // Row 0 is left alone. By the titles checked after import, rows 1, 3, 4, 5 and 6 are
        // First, Third, Fourth, Fifth and Sixth, so only Second, row 2, stays out.
        checkRowsAndConfirm(1, 3, 4, 5, 6);
        // The share is wrapped in a chooser: the real share intent is its EXTRA_INTENT, and the
        // zip travels as its EXTRA_STREAM.
        Intent chooser = shadowOf(backup).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.altanix.mynote.provider", stream.getAuthority());
        File zip = new File(app.getExternalFilesDir(null), "My Note Files/share/zip/mynotes.zip");
        assertTrue(zip.isFile());
        File kept = new File(app.getCacheDir(), "backup.zip");
        // The zip is moved to the cache and becomes the content the simulated picker returns
        // below; renameTo returns false on failure, which fails here.
        assertTrue(zip.renameTo(kept));

        // Emptying the table means every note found after import can only have come from the zip.
        for (MyNoteEntity note : allNotes()) {
            off(() -> AppDatabase.companion.getInstance(app).noteDao().deleteNote(note));
        }
        fragment.requireView().findViewById(ViewIds.import_data).performClick();
        // Idles a second so the import click's work runs and the picker request is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(backup).getNextStartedActivity().getAction());
        // the document picker answers with a content address, not a file path
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fbackup.zip");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(kept));
        // The picker result goes straight to the fragment with request code 100 and the content
        // address as its data.
        fragment.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(picked));

        // ALL ticks every exported note: each one comes back
        checkRowsAndConfirm(0);
        until(() -> allNotes().size() == 5);
        java.util.Set<String> titles = new java.util.HashSet<>();
        allNotes().forEach(note -> titles.add(note.getTitle()));
        // Second is missing because its row was not ticked at export.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("First", "Third", "Fourth", "Fifth", "Sixth")), titles);
        // The toast count matches the five restored notes.
        until(() -> "5 Notes imported".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFileThatIsNotAZipIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        BackupActivity backup = openBackup();
        Fragment fragment = backup.getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.requireView().findViewById(ViewIds.import_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A plain file address ending in .txt is the non-zip choice; the refusal shows only as the
        // toast.
        fragment.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/notes.txt")));
        assertEquals(backup.getString(R.string.info_select_zip_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionsShowTheMessageAndNoScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        BackupActivity backup = openBackup();
        // With the permissions denied, the permission library starts its own activity; it is built
        // here and handed the two denials directly.
        Intent request = shadowOf(backup).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        dexter.onRequestPermissionsResult(42, STORAGE,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(backup.getString(R.string.err_permissions_needed), ShadowToast.getTextOfLatestToast());
        // After the denial no fragment is ever placed in the container.
        assertNull(backup.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
