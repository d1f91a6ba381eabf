/*
 * Tests the mosaic tool opened from btn_mosaic on a 100 by 60 picture. A single tap fills the
 * block under it with one colour, undo and redo restore and repeat that, and 应用 passes the result
 * to PsSaveActivity through BitmapHolder.tempBitmap3. A path that does not exist must end in the
 * 图片错误 toast.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.clickText;
import static tai.mengzhu.circle.TestSupport.pickForTool;
import static tai.mengzhu.circle.TestSupport.pictureFile;
import static tai.mengzhu.circle.TestSupport.waitFor;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.hzhs.uou.ixuad.R;
import com.zero.magicshow.widget.MosaicView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.util.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsMosaicActivityTest {

    private static PsMosaicActivity openFromLauncher(String path) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = pickForTool(main, R.id.btn_mosaic, path);
        return Robolectric.buildActivity(PsMosaicActivity.class, intent).setup().get();
    }

    @Test
    public void paintedBlocksTakeOneColourUndoRedoAndApplyToTheSaveScreen() throws Exception {
        PsMosaicActivity activity = openFromLauncher(pictureFile("picture.png", 100, 60));
        MosaicView mosaic = activity.findViewById(ViewIds.mosaicView);
        // Both the bitmap and a laid-out view are needed, because the touch point is scaled by the
        // view's size.
        waitFor(() -> mosaic.getImageBitmap() != null && mosaic.getWidth() > 0);
        // the block 40..60 x 0..20 straddles the red half and the blue half; its centre is blue
        float x = 45f * mosaic.getWidth() / 100;
        // The mapping scales by width/100 and height/60 with no offset, so for a 500 by 300 view,
        // picture point (45, 10) becomes (225, 50).
        float y = 10f * mosaic.getHeight() / 60;
        long now = SystemClock.uptimeMillis();
        mosaic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mosaic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Points near opposite corners of the block are both blue after the tap; the undo check
        // shows that (41, 1) was red before.
        assertEquals(Color.BLUE, mosaic.getImageBitmap().getPixel(41, 1));
        assertEquals(Color.BLUE, mosaic.getImageBitmap().getPixel(59, 19));

        activity.findViewById(ViewIds.undoButton).performClick();
        assertEquals(Color.RED, mosaic.getImageBitmap().getPixel(41, 1));
        activity.findViewById(ViewIds.redoButton).performClick();
        assertEquals(Color.BLUE, mosaic.getImageBitmap().getPixel(41, 1));

        clickText(activity.getWindow().getDecorView(), "应用");
        assertEquals(PsSaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Color.BLUE, BitmapHolder.tempBitmap3.getPixel(41, 1));
    }

    @Test
    public void aPictureThatFailsToLoadShowsItsTip() {
        openFromLauncher("/no/such/picture.png");
        // The failure toast comes after setup returns, so the test polls for any toast before
        // reading its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片错误", ShadowToast.getTextOfLatestToast());
    }
}
