/*
 * Covers the save screen, which takes its picture from the static BitmapHolder.tempBitmap3. Saving
 * writes one file to the app's save folder, stores its absolute path in the img column of the
 * record table in record.db, shows 保存成功 and finishes with RESULT_OK. Sharing starts a chooser
 * carrying a content Uri, and with no bitmap the screen finishes during setup.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.grant;
import static tai.mengzhu.circle.TestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.util.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsSaveActivityTest {

    private static PsSaveActivity openWithBitmap() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The static must be set before the screen is built. Its 12 by 10 size lets the saved file
        // be recognised by its width of 12.
        BitmapHolder.tempBitmap3 = Bitmap.createBitmap(12, 10, Bitmap.Config.ARGB_8888);
        return Robolectric.buildActivity(PsSaveActivity.class).setup().get();
    }

    @Test
    public void saveWritesTheImageAndItsRecordThenFinishesWithOk() {
        PsSaveActivity activity = openWithBitmap();
        activity.findViewById(ViewIds.saveButton).performClick();
        waitFor(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        File[] saved = new File(App.getContext().getSavePath()).listFiles();
        assertEquals(1, saved.length);
        assertEquals(12, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        // Flags 0 open the database read-write by its path. The first row's img must match the
        // saved file's absolute path.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(App.getContext().getDatabasePath("record.db").getPath(), null, 0);
             Cursor cursor = db.rawQuery("select img from record", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(saved[0].getAbsolutePath(), cursor.getString(0));
        }
    }

    @Test
    public void shareSendsTheSavedFileThroughTheFileProvider() {
        PsSaveActivity activity = openWithBitmap();
        activity.findViewById(ViewIds.shareButton).performClick();
        // The chooser is started later, so the test peeks until one is queued and only then takes
        // it off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in the chooser's EXTRA_INTENT. Its EXTRA_STREAM must carry
        // the app's file provider authority, and a non-null type means the resolver can answer for
        // that Uri.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.hzhs.uou.ixuad.fileprovider", stream.getAuthority());
        assertNotNull(App.getContext().getContentResolver().getType(stream));
    }

    @Test
    public void withoutABitmapTheScreenCloses() {
        // Static state lives on across tests in the same process, so the bitmap is cleared
        // explicitly before the screen is built.
        BitmapHolder.tempBitmap3 = null;
        assertTrue(Robolectric.buildActivity(PsSaveActivity.class).setup().get().isFinishing());
    }
}
