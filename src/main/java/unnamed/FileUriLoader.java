/*
 * Resolves a content Uri to a local File by querying the resolver for the Uri's DATA column. The
 * Factory makes loaders, and a decides through ih4.b which Uris a loader takes. b pairs a db5 key
 * with a MediaStoreFetcher for each request. The fetcher's d runs the query, reads the first row
 * and closes the cursor. It then passes the callback either the File or a FileNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Loads {@link File}s for {@link Uri}s by looking up their data column.
 */
public final class FileUriLoader implements br4<Uri, File> {

    public final Context context;

    public FileUriLoader(Context context) {
        this.context = context;
    }

    @Override
    public br4.a<File> b(@NonNull Uri uri, int width, int height,
                         @NonNull bg5 options) {
        // Nothing is queried here; the lookup waits until the fetcher's d is called.
        return new br4.a<>(new db5(uri), new MediaStoreFetcher(context, uri));
    }

    @Override
    public boolean a(@NonNull Uri uri) {
        return ih4.b(uri);
    }

    /**
     * Factory for {@link FileUriLoader}.
     */
    public static final class Factory implements cr4<Uri, File> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public br4<Uri, File> c(bx4 multiFactory) {
            return new FileUriLoader(context);
        }

        @Override
        public void a() {
            // Do nothing.
        }
    }

    public static class MediaStoreFetcher implements h21<File> {
        public static final String[] PROJECTION = {MediaStore.MediaColumns.DATA};

        public final Context context;
        public final Uri uri;

        public MediaStoreFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        @NonNull
        public Class<File> a() {
            return File.class;
        }

        @Override
        public void d(@NonNull Priority priority,
                      @NonNull h21.a<? super File> callback) {
            // The query runs on the thread that calls d, and the resolver may return null instead
            // of a cursor.
            Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
            String path = null;
            if (cursor != null) {
                try {
                    // Only the first row is read; a query with no rows leaves path null.
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws if the DATA column is missing from the
                        // result.
                        path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even when reading the
                    // column throws.
                    cursor.close();
                }
            }
            // This one check covers a null cursor, an empty result and a null or empty column
            // value; each of them ends in the error callback.
            if (TextUtils.isEmpty(path)) {
                callback.c(new FileNotFoundException("Failed to find file path for: " + uri));
                return;
            }
            // The path is wrapped as it was read; whether a file exists there is not checked
            // before it is delivered.
            callback.f(new File(path));
        }

        @Override
        public void b() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        @NonNull
        public DataSource e() {
            return DataSource.LOCAL;
        }
    }
}
