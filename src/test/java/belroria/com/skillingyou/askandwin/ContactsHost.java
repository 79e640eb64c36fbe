/*
 * Serves device contacts to the app under Robolectric. install keeps the given rows in a static
 * field and registers this provider under ContactsContract.AUTHORITY, so install has to run before
 * any query. Each query returns every stored row in a MatrixCursor built on the caller's
 * projection and ignores the selection, arguments and sort order. Insert, update and delete change
 * nothing.
 */
package belroria.com.skillingyou.askandwin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/** The device's contacts, as far as the app reads them: one name and number a row. */
public class ContactsHost extends ContentProvider {
    private static String[][] contacts;

    /** Installs the contacts, each a name and a number. */
    static void install(String[]... people) {
        contacts = people;
        Robolectric.setupContentProvider(ContactsHost.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Each stored row must have as many values as the projection has columns, because
        // MatrixCursor.addRow rejects rows of any other width.
        MatrixCursor c = new MatrixCursor(projection);
        for (String[] p : contacts) {
            c.addRow(p);
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
