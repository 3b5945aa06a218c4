// Stand-in for AndroidX's file provider: content URIs for files under the cache-path root named in the
// provider's android.support.FILE_PROVIDER_PATHS meta-data, and the provider that serves them.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {

    private String name;
    private File root;

    public static Uri getUriForFile(Context context, String authority, File file) {
        FileProvider paths = new FileProvider();
        paths.readPaths(context, authority);
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        String rootPath = paths.root.getPath() + "/";
        if (!path.startsWith(rootPath)) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        return new Uri.Builder().scheme("content").authority(authority)
                .appendPath(paths.name).appendEncodedPath(Uri.encode(path.substring(rootPath.length()), "/")).build();
    }

    // Reads the name and folder of the cache-path in the provider's paths XML.
    private void readPaths(Context context, String authority) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        try (XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS")) {
            if (parser == null) {
                throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
            }
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Only the first cache-path element is used; AndroidX also accepts files-path,
                // external-path and the other root tags, and keeps every root.
                if (type == XmlPullParser.START_TAG && "cache-path".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "name");
                    root = new File(context.getCacheDir(), parser.getAttributeValue(null, "path")).getCanonicalFile();
                    return;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        throw new IllegalArgumentException("No cache-path in android.support.FILE_PROVIDER_PATHS meta-data");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        if (root == null) {
            readPaths(getContext(), uri.getAuthority());
        }
        String path = uri.getPath();
        String prefix = "/" + name + "/";
        if (path != null && path.startsWith(prefix)) {
            try {
                File file = new File(root, path.substring(prefix.length())).getCanonicalFile();
                if (file.getPath().startsWith(root.getPath() + "/")) {
                    return file;
                }
            } catch (IOException ignored) {
                // Falls through to the not-found error below.
            }
        }
        // An unmatched root or a path escaping it gives FileNotFoundException here, where AndroidX
        // throws IllegalArgumentException or SecurityException.
        throw new FileNotFoundException("No configured root for " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // Only jpg, jpeg and png are recognised; AndroidX looks any extension up in MimeTypeMap.
        String file = uri.getLastPathSegment().toLowerCase();
        if (file.endsWith(".jpg") || file.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return file.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file always opens read-only, whereas AndroidX honours write
        // modes.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = fileFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        if (projection == null) {
            projection = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        }
        // Columns other than display name and size stay in the cursor with null values; AndroidX
        // drops them.
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(projection[i])) {
                row[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(projection[i])) {
                row[i] = file.length();
            }
        }
        MatrixCursor cursor = new MatrixCursor(projection, 1);
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletes");
    }
}
