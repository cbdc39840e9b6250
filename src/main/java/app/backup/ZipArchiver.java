/*
 * Packs the files of one folder into a zip and unpacks a zip into a folder, both on the local file
 * system. Callers get the single instance through Companion.getINSTANCE, which creates it on the
 * first call. zip writes each direct child as a flat entry through a reused 2048-byte buffer.
 * unzip writes each entry under the target folder, making subfolders for directory entries. Both
 * methods print any exception and then rethrow it.
 */
package app.backup;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipArchiver {

    /**
     * This stays null until Companion.getINSTANCE first runs.
     */
    public static ZipArchiver instance;
    public static final Companion Companion = new Companion();

    private ZipArchiver() {}


    /**
     * Puts only the direct children of srcDir into the archive, as flat entries, and overwrites
     * destFile. Returns destFile, or null when srcDir does not exist.
     */
    public final String zip(String destFile, String srcDir) throws IOException {
        try {
            File sourceDir = new File(srcDir);
            if (!sourceDir.exists()) {
                return null;
            }

            // The parent folders are created here because FileOutputStream cannot create them; it
            // truncates an existing file by itself.
            if (!new File(destFile).exists()) {
                new File(destFile).getParentFile().mkdirs();
                new File(destFile).createNewFile();
            }

            File[] files = sourceDir.listFiles();

            // Try-with-resources closes the archive even when a copy fails, which also finishes
            // writing the zip.
            try (ZipOutputStream output = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(destFile)))) {
                int BUFFER_SIZE = 2048;
                byte[] data = new byte[BUFFER_SIZE];

                int i = 0;
                for (File file : files) {
                    FileInputStream fi = new FileInputStream(files[i++]);

                    BufferedInputStream input = new BufferedInputStream(fi, BUFFER_SIZE);
                    try {
                        // entry name is the bare file name
                        ZipEntry entry = new ZipEntry(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                        output.putNextEntry(entry);

                        int count;

                        // The copy works in chunks of at most 2048 bytes; a 5000-byte file is
                        // written as 2048, 2048 and 904.
                        while ((count = input.read(data, 0, BUFFER_SIZE)) != -1) {
                            output.write(data, 0, count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    } finally {
                        input.close();
                    }
                }
            }

            return destFile;

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Extracts srcFile into the folder destDir, creating it if needed, and overwrites files with
     * the same names. Returns destDir.
     */
    public final String unzip(String destDir, String srcFile) throws IOException {
        try {
            File dest = new File(destDir);
            if (!dest.isDirectory()) {
                dest.mkdirs();
            }
            try (ZipInputStream input = new ZipInputStream(new FileInputStream(srcFile))) {
                ZipEntry entry;
                do {
                    // A null entry means the archive is done, and it is the only way out of the
                    // loop.
                    entry = input.getNextEntry();
                    if (entry == null)
                        break;
                    File file = new File(dest.getAbsolutePath(), entry.getName());
                    String destPath = dest.getCanonicalPath();
                    String filePath = file.getCanonicalPath();
                    // Both paths are resolved canonically, so an entry named "../x" resolves
                    // outside dest and throws; entries extracted before it stay on disk.
                    if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator)) {
                        throw new IOException("Entry is outside of the target directory: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        File entryDir = new File(file.getAbsolutePath());
                        if (!entryDir.isDirectory()) {
                            entryDir.mkdirs();
                        }
                    } else {
                        // Passing false overwrites an existing file of the same name rather than
                        // appending to it.
                        FileOutputStream output = new FileOutputStream(
                                file,
                                false
                        );
                        try {
                            // The entry is copied one byte at a time until the stream reports the
                            // entry's end with -1.
                            int read = input.read();
                            while (read != -1) {
                                output.write(read);
                                read = input.read();
                            }
                            // closeEntry moves past the current entry so that the next
                            // getNextEntry call starts at the following one.
                            input.closeEntry();
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw e;
                        } finally {
                            output.close();
                        }
                    }
                } while (true);
            }

            return destDir;

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    public static final class Companion {

        public final ZipArchiver getINSTANCE() {
            if (ZipArchiver.instance == null) {
                ZipArchiver.instance = new ZipArchiver();
            }
            return ZipArchiver.instance;
        }
    }
}
