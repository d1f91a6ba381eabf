/*
 * Tests the text tool opened from btn_txt with a 400 by 300 picture. Typing in the add-text dialog
 * adds a TextSticker, and the tabs rb_txt1 to rb_txt3 show the typeface list, the colour list and
 * the alpha bar. 应用 merges the sticker into the picture passed to PsSaveActivity through
 * BitmapHolder.tempBitmap3. Empty text must be refused with a toast and leave no sticker.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.clickText;
import static tai.mengzhu.circle.TestSupport.pickForTool;
import static tai.mengzhu.circle.TestSupport.pictureFile;
import static tai.mengzhu.circle.TestSupport.waitFor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.hzhs.uou.ixuad.R;
import com.zero.magicshow.stickers.StickerView;
import com.zero.magicshow.stickers.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.adapter.TypefaceAdapter;
import tai.mengzhu.circle.util.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsTxtActivityTest {

    private static PsTxtActivity openFromLauncher() throws Exception {
        // pictureBitmap is static, so it is cleared to keep a bitmap from an earlier test out of
        // this screen.
        BitmapHolder.pictureBitmap = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PsTxtActivity activity = Robolectric.buildActivity(PsTxtActivity.class,
                pickForTool(main, R.id.btn_txt, pictureFile("picture.png", 400, 300))).setup().get();
        StickerView sticker = activity.findViewById(ViewIds.sticker);
        // the sticker view takes the picture's shape once it has loaded
        waitFor(() -> sticker.getWidth() > 0 && sticker.getHeight() * 4 == sticker.getWidth() * 3);
        return activity;
    }

    private static void typeText(PsTxtActivity activity, String text) {
        activity.findViewById(ViewIds.btn_add_txt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The test depends on the dialog's layout: the content's first child holds the EditText as
        // its own first child, plus a 确定 button.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText(text);
        clickText(content, "确定");
    }

    private static void touchLeftEnd(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at x = 0, half-way down, pick the value at the control's left end; the
        // merge check below relies on those values.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, view.getHeight() / 2f, 0));
    }

    @Test
    public void typedTextInItsColourAndAlphaIsMergedIntoThePicture() throws Exception {
        PsTxtActivity activity = openFromLauncher();
        typeText(activity, "文字文字");
        StickerView sticker = activity.findViewById(ViewIds.sticker);
        assertTrue(!sticker.hasNoStickers());

        // 字体 lists the default typeface and the shipped font; a tap on the font sets it on the sticker
        ((RadioButton) activity.findViewById(R.id.rb_txt1)).setChecked(true);
        RecyclerView typefaces = activity.findViewById(ViewIds.recycler_typeface);
        // Position 1 must have a bound view holder before it can be clicked, so the wait checks
        // both the item count and the holder.
        waitFor(() -> typefaces.getAdapter().getItemCount() == 2 && typefaces.findViewHolderForAdapterPosition(1) != null);
        typefaces.findViewHolderForAdapterPosition(1).itemView.performClick();
        Typeface font = ((TypefaceAdapter) typefaces.getAdapter()).getItem(1);
        // Ruling out Typeface.DEFAULT means the equality with the sticker's typeface shows that
        // the tap applied the shipped font.
        assertNotEquals(Typeface.DEFAULT, font);
        assertEquals(font, ((TextSticker) sticker.getCurrentSticker()).getTypeface());

        ((RadioButton) activity.findViewById(R.id.rb_txt2)).setChecked(true);
        // Each tab's control gets a width only once it is shown; a touch before layout would land
        // on a zero-size view.
        waitFor(() -> activity.findViewById(ViewIds.color_list).getWidth() > 0);
        touchLeftEnd(activity.findViewById(ViewIds.color_list));
        ((RadioButton) activity.findViewById(R.id.rb_txt3)).setChecked(true);
        waitFor(() -> activity.findViewById(ViewIds.sb_alpha).getWidth() > 0);
        touchLeftEnd(activity.findViewById(ViewIds.sb_alpha));

        clickText(activity.getWindow().getDecorView(), "应用");
        assertEquals(PsSaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the text is black at alpha 55: on the red half it darkens the red a little and adds no other colour
        Bitmap merged = BitmapHolder.tempBitmap3;
        // Black at alpha 55 over full red gives about 255 × (255 − 55) / 255 = 200, inside the
        // window of 190 to 250. The scan covers columns 0 to 199 in every row, and any green or
        // blue fails at once.
        int darkest = 255;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 300; y++) {
                int pixel = merged.getPixel(x, y);
                assertEquals(0, Color.green(pixel) + Color.blue(pixel));
                darkest = Math.min(darkest, Color.red(pixel));
            }
        }
        assertTrue("text drawn: " + darkest, darkest < 250 && darkest > 190);
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        PsTxtActivity activity = openFromLauncher();
        typeText(activity, "");
        assertEquals("请输入文字！", ShadowToast.getTextOfLatestToast());
        assertTrue(((StickerView) activity.findViewById(ViewIds.sticker)).hasNoStickers());
    }
}
