/*
 * uriFor builds the content link for a file name, and openFile resolves that link back to the same
 * name inside the app's files directory. Both therefore rely on the name alone, with no folders.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/** Hands a file of the app's storage (the downloaded update) to the installer, read-only, through a granted content:// link. */
public final class UpdateProvider extends ContentProvider {
    public static Uri uriFor(android.content.Context context, File file) {
        // The name is URI-encoded into a single path segment under the authority packageName +
        // ".update".
        return Uri.parse("content://" + context.getPackageName() + ".update/" + Uri.encode(file.getName()));
    }

    @Override
    public boolean onCreate() { return true; }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Keeping only the final name of the last segment pins the lookup to getFilesDir(); the
        // file always opens read-only whatever mode asks, and a missing file throws
        // FileNotFoundException.
        return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), new File(uri.getLastPathSegment()).getName()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) { return "application/vnd.android.package-archive"; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] args) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
