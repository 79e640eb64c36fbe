/*
 * Takes the place of the device's media store in Robolectric tests, backed by one temporary file.
 * install creates that file and registers this provider under the media store authority. insert
 * hands back a uri below the one given, and openFile opens the same file whatever uri it gets, so
 * anything the app writes can be read back through written. install has to run before the app
 * reaches the media store, since file is null until then.
 */
package belroria.com.skillingyou.catalogue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The device's media store, as far as the app uses it: one new file to write into. */
public class MediaStoreHost extends ContentProvider {
    private static File file;

    public static void install() throws IOException {
        file = File.createTempFile("media", ".bin");
        file.deleteOnExit();
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
    }

    /** The start of what the app wrote (as text). */
    public static String written() throws IOException {
        byte[] b = Files.readAllBytes(file.toPath());
        // At most the first 16 bytes; ISO-8859-1 turns each byte into one char, so a prefix check
        // such as "%PDF" sees the bytes unchanged.
        return new String(b, 0, Math.min(b.length, 16), StandardCharsets.ISO_8859_1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, "1");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "application/pdf";
    }
}
