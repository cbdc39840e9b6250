/*
 * Writes notes out as a zip backup and reads a backup zip back into notes. exportNotes turns each
 * note into Base64-wrapped Gson JSON in jsonDir, then has ZipArchiver pack that folder into
 * zipDir. importNotes has ZipArchiver unpack a zip into unzipDir and decodes every file found
 * there. All three folders sit under shareDir, and only clearShareDir empties them, so files left
 * by earlier runs are picked up by the next export or import.
 */
package app.backup;

import android.util.Base64;

import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.models.MyNoteEntity;
import com.google.gson.Gson;

import h.x.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class NoteBackup {

    // Created with the class; callers read the field directly.
    public static NoteBackup instance = new NoteBackup();

    /**
     * The folders nest: notesDir holds shareDir, and shareDir holds the json, zip and unzip
     * folders.
     */
    public static final String baseDir;
    public static final String notesDir;
    public static final String shareDir;
    public static final String jsonDir;
    public static final String zipDir;
    public static final String unzipDir;
    public static final String zipFileName = "/mynotes.zip";

    static {
        // This runs when the class is first used, so the application instance must already exist
        // by then.
        baseDir = MainApplication.companion.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/";
        notesDir = baseDir + "/" + "My Note Files/";
        shareDir = notesDir + "/share/";
        jsonDir = shareDir + "/json/";
        zipDir = shareDir + "/zip/";
        unzipDir = shareDir + "/unzip/";
    }

    /**
     * The one Gson instance does both the encoding on export and the decoding on import.
     */
    public final Gson gson = new Gson();

    private NoteBackup() {}


    public final String exportNotes(ArrayList<MyNoteEntity> listOfNotes) throws IOException {
        if (!new File(jsonDir).exists()) new File(jsonDir).mkdirs();
        for (MyNoteEntity myNoteEntity : listOfNotes) {
            try {
                // The file is named after the note's creation time, so two notes with the same
                // millisecond value end up in one file and the later note wins.
                File file = new File(jsonDir, myNoteEntity.getCreatedTimeInMillis() + ".json");
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                // FileWriter opens without append, so a note that is exported again replaces its
                // old file instead of adding to it.
                FileWriter writer = new FileWriter(file);
                try {
                    // The bytes written are the UTF-8 JSON, Base64-encoded with default flags, and
                    // importNotes undoes exactly these steps.
                    writer.write(
                            Base64.encodeToString(
                                    gson.toJson(myNoteEntity).getBytes(Charset.forName("UTF-8")),
                                    Base64.DEFAULT));
                    writer.flush();
                } finally {
                    writer.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rethrowing means one failed note stops the export before any zip is built.
                throw e;
            }
        }
        // This returns the archive path from zip(), which gives null only when jsonDir is missing,
        // and it was created above.
        return ZipArchiver.Companion.getINSTANCE()
                .zip(zipDir + zipFileName, jsonDir);
    }

    public final List<MyNoteEntity> importNotes(String filePath) throws IOException {
        ArrayList<MyNoteEntity> list = new ArrayList<>();
        try {

            // unzip creates unzipDir itself if it is absent, and it overwrites files with matching
            // names.
            ZipArchiver.Companion.getINSTANCE().unzip(unzipDir, filePath);
            File dir = new File(unzipDir);
            // Every file in unzipDir is decoded, including any left by an earlier import that
            // clearShareDir did not remove.
            for (File file : dir.listFiles()) {
                try {
                    AppUtils.logDebug("Path to the file :" + file.getAbsolutePath());
                    FileReader fileReader = new FileReader(file);
                    StringBuilder content = new StringBuilder();
                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                    try {
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            // Lines are joined again with '\n', which keeps the line breaks that
                            // the Base64 encoding put in.
                            content.append(line).append('\n');
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    } finally {
                        bufferedReader.close();
                    }
                    MyNoteEntity note = gson.fromJson(
                            new String(
                                    Base64.decode(content.toString().getBytes(Charsets.UTF_8), Base64.DEFAULT),
                                    Charset.defaultCharset()),
                            MyNoteEntity.class
                    );
                    list.add(note);
                    AppUtils.logDebug("Got form file :" + note);
                    fileReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any unreadable or undecodable file is rethrown, so a single bad entry fails
                    // the whole import and no partial list is returned.
                    throw e;
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    public final void clearShareDir() {
        try {
            // This removes shareDir and all three folders under it, so the next export or import
            // starts empty; a failure is only logged.
            FilesKt.deleteRecursively(new File(shareDir));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Creates the folder that an imported zip is unpacked into. */
    public static void prepareZipDir() {
        new File(unzipDir).mkdirs();
    }

}
