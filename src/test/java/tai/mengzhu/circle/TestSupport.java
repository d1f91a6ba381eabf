/*
 * Helpers shared by the tests. registerPictures fills the static mediaStore list and installs
 * MediaProvider under the "media" authority, so the picker's media queries return those paths.
 * pictureFile writes small PNG files to the cache folder for that list. waitFor, clickText and
 * findText step the main looper and click views by their shown text. pickForTool and pickedResult
 * fake the picker's answer to a launcher button.
 */
package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.picker.model.MediaItem;
import app.picker.result.contract.PickerContract;

// helpers the tests share: the host's media store, picture files, waiting on the main looper, clicks by text
public final class TestSupport {

    /**
     * Static, so it is shared by every test in the same JVM; registerPictures replaces its
     * contents each time.
     */
    private static final List<String> mediaStore = new ArrayList<>();

    private TestSupport() {
    }

    // the host's media store: a provider of the "media" authority holding the given pictures
    public static final class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns are whatever projection the caller asks for. Each row supplies four
            // values, path, file name, 1 and 1, so the projection must have exactly four columns
            // in that order, or MatrixCursor.addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : mediaStore) {
                // Every query returns all registered paths, whatever its URI, selection or sort
                // order.
                cursor.addRow(new Object[]{path, new File(path).getName(), 1L, 1L});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type, which matches the files pictureFile writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The store is read-only here: inserts return null, and deletes and updates change
            // zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static void registerPictures(String... paths) {
        mediaStore.clear();
        mediaStore.addAll(List.of(paths));
        // "media" is the MediaStore authority, so content resolver queries for media URIs reach
        // this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    // a width x height PNG file: left half red, right half blue
    public static String pictureFile(String name, int width, int height) throws Exception {
        // The columns from width / 2 onward are blue. For example, a width of 40 gives red columns
        // 0 to 19 and blue columns 20 to 39, and a width of 5 gives blue columns 2 to 4.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // A repeated name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    // runs the main looper until the condition holds, while other threads (Glide, OkHttp, loaders) work
    public static void waitFor(BooleanSupplier condition) {
        // Times out on wall-clock time after 10 seconds and then throws an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs the tasks already posted to the main looper, and the short sleep gives
            // background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs anything posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        // Idles afterwards, so work posted by the click handler has run before the caller checks
        // the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View findText(View root, String text) {
        // The view matches only if its text is exactly equal and the view is shown, meaning it and
        // all its ancestors are visible and attached. Hidden views with the same text are skipped.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Searches depth-first in child order and returns the first match, so the earlier of
            // two views with the same label wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // the launcher's tool button: the picker is asked for one picture, which the user picks; the tool's intent
    public static Intent pickForTool(Activity caller, int buttonId, String... paths) {
        // The button must start the picker with startActivityForResult, because the next line
        // reads that pending request.
        caller.findViewById(buttonId).performClick();
        Intent picker = shadowOf(caller).getNextStartedActivityForResult().intent;
        // receiveResult delivers RESULT_OK to the caller's onActivityResult with the request code
        // of that intent.
        shadowOf(caller).receiveResult(picker, Activity.RESULT_OK, pickedResult(paths));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the activity the caller started in response, which is the tool screen.
        return shadowOf(caller).getNextStartedActivity();
    }

    public static Intent pickedResult(String... paths) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String path : paths) {
            // Only the path is set; the other MediaItem fields keep their defaults.
            MediaItem item = new MediaItem();
            item.setPath(path);
            items.add(item);
        }
        // Uses the same extra key that PickerContract reads, so the caller parses this intent like
        // a real picker result.
        return new Intent().putParcelableArrayListExtra(PickerContract.RESULT, items);
    }
}
