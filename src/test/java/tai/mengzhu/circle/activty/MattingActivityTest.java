/*
 * Exercises the matting screen reached from btn_matting with a 100 by 60 picture: a short stroke
 * on the MattingView, then apply, undo, redo and back. drawDot places its stroke on a chosen
 * picture point by assuming the picture is scaled to fit and centred in the view. The apply test
 * reads the saved file back from the app's save folder and checks pixels in picture coordinates.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.clickText;
import static tai.mengzhu.circle.TestSupport.pickForTool;
import static tai.mengzhu.circle.TestSupport.pictureFile;
import static tai.mengzhu.circle.TestSupport.waitFor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.hzhs.uou.ixuad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.view.MattingView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MattingActivityTest {

    private static MattingActivity openFromLauncher() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MattingActivity activity = Robolectric.buildActivity(MattingActivity.class,
                pickForTool(main, R.id.btn_matting, pictureFile("picture.png", 100, 60))).setup().get();
        // Advancing the main looper by 600 ms lets work that the screen posted with a delay run
        // before the test touches the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    // a dot on the picture's point (25, 30), in its red half
    private static void drawDot(MattingView view) {
        // For a 500 by 600 view the scale is min(5, 10) = 5, and the picture spans 500 by 300,
        // centred vertically. Point (25, 30) therefore maps to (0 + 125, 150 + 150) = (125, 300).
        float scale = Math.min(view.getWidth() / 100f, view.getHeight() / 60f);
        float x = (view.getWidth() - 100 * scale) / 2 + 25 * scale;
        float y = (view.getHeight() - 60 * scale) / 2 + 30 * scale;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The one-pixel move between down and up makes a stroke, after which the tests expect undo
        // to be enabled.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + 1, y, 0));
    }

    @Test
    public void applySavesTheDrawnAreaOnWhite() throws Exception {
        MattingActivity activity = openFromLauncher();
        drawDot(activity.findViewById(R.id.matting_view));
        clickText(activity.getWindow().getDecorView(), "应用");
        // The checks wait until the screen is finishing. By then the tip toast must be shown, and
        // the save folder must hold exactly one file.
        waitFor(activity::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(App.getContext().getSavePath()).listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // Inside the stroke the pixel stays red; (90, 30) and (10, 5) lie outside it and must be
        // white.
        assertEquals(Color.RED, png.getPixel(25, 30));
        assertEquals(Color.WHITE, png.getPixel(90, 30));
        assertEquals(Color.WHITE, png.getPixel(10, 5));
    }

    @Test
    public void applyWithNothingDrawnShowsItsTip() throws Exception {
        MattingActivity activity = openFromLauncher();
        clickText(activity.getWindow().getDecorView(), "应用");
        assertEquals("请先绘制抠图区域", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undoRedoFlipTheButtonsAndBackClearsBeforeLeaving() throws Exception {
        MattingActivity activity = openFromLauncher();
        assertFalse(activity.findViewById(R.id.qib_undo).isEnabled());
        drawDot(activity.findViewById(R.id.matting_view));
        assertTrue(activity.findViewById(R.id.qib_undo).isEnabled());
        assertFalse(activity.findViewById(R.id.qib_redo).isEnabled());

        activity.findViewById(R.id.qib_undo).performClick();
        assertFalse(activity.findViewById(R.id.qib_undo).isEnabled());
        assertTrue(activity.findViewById(R.id.qib_redo).isEnabled());
        activity.findViewById(R.id.qib_redo).performClick();
        assertTrue(activity.findViewById(R.id.qib_undo).isEnabled());

        // The first back clears the drawing and keeps the screen open, disabling undo again. A
        // second back, with nothing drawn, finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.qib_undo).isEnabled());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
