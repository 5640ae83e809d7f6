// Stand-in for the device's media provider (MediaStore, authority "media"), which Robolectric does not have: it
// indexes the video and audio files found on the shared storage (Environment.getExternalStorageDirectory()) as the
// system's media scanner does, and answers the columns the local media player reads (ndplayer GetFolderListTask).
// install(mediaDir) registers it and puts a few device files there (copies of mediaDir/sample.ts):
// Movies/Holidays/Beach.mp4, Movies/Holidays/Hills.mp4, Download/Clips/Interview.mkv.
package app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class DeviceMediaStore extends ContentProvider {

    private static final List<String> VIDEO = Arrays.asList("mp4", "mkv", "avi", "ts", "3gp", "webm");
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg");

    /** Registers the provider and fills the shared storage with a few videos made from mediaDir/sample.ts. */
    public static void install(Path mediaDir) throws IOException {
        // Registering under MediaStore.AUTHORITY sends the app's content resolver queries for
        // media URIs to this provider.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        File storage = Environment.getExternalStorageDirectory();
        for (String name : new String[] {"Movies/Holidays/Beach.mp4", "Movies/Holidays/Hills.mp4", "Download/Clips/Interview.mkv"}) {
            File file = new File(storage, name);
            // Files.copy does not create missing folders, so the folder chain is made first.
            file.getParentFile().mkdirs();
            // REPLACE_EXISTING lets install run again on the same storage without failing on files
            // already there.
            Files.copy(mediaDir.resolve("sample.ts"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any URI whose path contains "/audio/" lists audio files; every other URI lists videos.
        List<String> kinds = uri.getPath().contains("/audio/") ? AUDIO : VIDEO;
        List<File> files = new ArrayList<>();
        // Storage is walked again on each query, so files added after install show up. Selection,
        // its arguments and sortOrder are ignored.
        collect(Environment.getExternalStorageDirectory(), kinds, files);
        // The cursor has exactly the requested columns in the requested order, so callers must
        // pass a projection.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : files) {
            String name = file.getName();
            File folder = file.getParentFile();
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    // Masking the sign bit keeps the id non-negative, and the same path always
                    // gives the same id.
                    case MediaStore.MediaColumns._ID: row[i] = (long) (file.getPath().hashCode() & 0x7fffffff); break;
                    case MediaStore.MediaColumns.DATA: row[i] = file.getPath(); break;
                    // collect only keeps names with a dot after the first character, so this cut
                    // is never empty: "Beach.mp4" gives "Beach".
                    case MediaStore.MediaColumns.TITLE: row[i] = name.substring(0, name.lastIndexOf('.')); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = name; break;
                    case MediaStore.MediaColumns.SIZE: row[i] = file.length(); break;
                    // lastModified is in milliseconds; this stores seconds.
                    case MediaStore.MediaColumns.DATE_ADDED: row[i] = file.lastModified() / 1000; break;
                    case MediaStore.MediaColumns.DURATION: row[i] = ""; break;
                    case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[i] = folder.getName(); break;
                    // Hashing the lower-cased folder path gives both Holidays files one bucket.
                    // The value is not masked, so it can be negative.
                    case MediaStore.MediaColumns.BUCKET_ID: row[i] = (long) folder.getPath().toLowerCase(Locale.ROOT).hashCode(); break;
                    // Columns not handled here are answered as null.
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, List<String> kinds, List<File> out) {
        File[] children = dir.listFiles();
        // listFiles gives null for a non-directory or unreadable folder, which is treated as
        // empty.
        if (children == null) return;
        // listFiles has no defined order; sorting makes the rows come in path order on every run.
        Arrays.sort(children);
        for (File child : children) {
            String name = child.getName();
            int dot = name.lastIndexOf('.');
            if (child.isDirectory()) {
                collect(child, kinds, out);
            } else if (dot > 0 && kinds.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                out.add(child);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
