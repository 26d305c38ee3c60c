/*
 * Serves as the media provider under the "media" authority for tests. addPhoto writes a real PNG
 * to a temp file and records a row in a static list; query returns that list as a cursor holding
 * only the requested columns; openFile opens a row's file. install must run before each test,
 * because the list is static and outlives a single test. A URI ending in "media" means every
 * image, and any other last segment selects rows by _id. Inserts, updates and deletes throw.
 */
package destiny.neon.spiralphotoeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The "media" provider for tests: external images held in memory, their files on disk. */
public class FakeMediaStore extends ContentProvider {
    /**
     * Shared by every instance and every test; insertion order fixes the ids, so the first photo
     * added is id 1.
     */
    private static final List<ContentValues> IMAGES = new ArrayList<>();

    /** Registers an empty store. */
    static void install() {
        IMAGES.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Writes a WIDTHxHEIGHT PNG of one colour and adds it to the album; returns its file. */
    static File addPhoto(String bucketId, String bucketName, int color, int width, int height) throws IOException {
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        // Ids start at 1 and follow insertion order: the third photo added gets "3", which
        // uriOf(3) and fileOf(3) then address. The id is stored as a string because rows()
        // compares it with the URI's last segment as text.
        row.put("_id", String.valueOf(IMAGES.size() + 1));
        row.put("_data", file.getPath());
        row.put("bucket_id", bucketId);
        row.put("bucket_display_name", bucketName);
        row.put("orientation", 0);
        // The row's index before insertion, so each later photo gets a larger date_added.
        row.put("date_added", IMAGES.size());
        IMAGES.add(row);
        return file;
    }

    static File fileOf(int id) {
        // Ids are 1-based, hence id - 1; an id that was never added throws
        // IndexOutOfBoundsException.
        return new File(IMAGES.get(id - 1).getAsString("_data"));
    }

    static Uri uriOf(int id) {
        return Uri.parse("content://media/external/images/media/" + id);
    }

    private static List<ContentValues> rows(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.get(path.size() - 1).equals("media")) return IMAGES;
        List<ContentValues> one = new ArrayList<>();
        for (ContentValues row : IMAGES) {
            if (row.getAsString("_id").equals(uri.getLastPathSegment())) one.add(row);
        }
        return one;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (!uri.getPathSegments().contains("media")) return null;   // thumbnails: the provider has none
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows(uri)) {
            Object[] values = new Object[projection.length];
            // A projected column the row lacks comes back as null.
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is ignored; the file opens read-only.
        return ParcelFileDescriptor.open(new File(rows(uri).get(0).getAsString("_data")),
                ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
