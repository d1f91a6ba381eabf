/*
 * Drives the jigsaw flow under Robolectric from the main screen's btn_jigsaw to the template grid,
 * through the picture picker, into the puzzle editor and on to PsSaveActivity, checking pixels the
 * editor draws. Each screen is built by hand from the intent the previous one started, so within a
 * test those steps must run in that order. The last test reads template geometry from PuzzleUtils
 * directly, as fractions of the whole.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.clickText;
import static tai.mengzhu.circle.TestSupport.grant;
import static tai.mengzhu.circle.TestSupport.pickedResult;
import static tai.mengzhu.circle.TestSupport.pictureFile;
import static tai.mengzhu.circle.TestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.hzhs.uou.ixuad.R;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.picker.model.PickConfig;
import app.picker.result.contract.PickerContract;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.util.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigsawActivityTest {

    /**
     * Builds MainActivity, clicks btn_jigsaw and builds the template screen from the started
     * intent. It then waits until the grid has more than one child, so a test can click adapter
     * position 1 without getting a null view holder.
     */
    private static JigsawModelActivity openTemplates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_jigsaw).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        JigsawModelActivity templates = Robolectric.buildActivity(JigsawModelActivity.class, intent).setup().get();
        RecyclerView grid = templates.findViewById(R.id.recycler_jigsaw);
        waitFor(() -> grid.getChildCount() > 1);
        return templates;
    }

    /**
     * Sends a down and an up at the same point and time, with no move between them. The first test
     * relies on this making the piece under (x, y) the handling piece.
     */
    private static void tap(SquarePuzzleView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void twoPictureTemplateOpensTheEditorAndAppliesToTheSaveScreen() throws Exception {
        JigsawModelActivity templates = openTemplates();
        RecyclerView grid = templates.findViewById(R.id.recycler_jigsaw);
        // The picker config checked next must allow exactly two pictures, so the template at
        // position 1 takes two pictures.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        clickText(templates.getWindow().getDecorView(), "下一步");
        Intent picker = shadowOf(templates).getNextStartedActivityForResult().intent;
        assertEquals(2, ((PickConfig) picker.getSerializableExtra(PickerContract.CONFIG)).getMaxCount());
        shadowOf(templates).receiveResult(picker, Activity.RESULT_OK, pickedResult(pictureFile("a.png", 40, 30), pictureFile("b.png", 40, 30)));
        Intent editor = shadowOf(templates).getNextStartedActivity();

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JigsawActivity activity = Robolectric.buildActivity(JigsawActivity.class, editor).setup().get();
        SquarePuzzleView puzzle = activity.findViewById(ViewIds.puzzle_view);
        // Pieces may not be drawn yet when setup returns, so the loop redraws into the snapshot
        // until a point in the right half turns red. For an 800-wide view the samples sit at x =
        // 500 and, below, at x = 100, one in each half of a two-column layout.
        Bitmap drawn = Bitmap.createBitmap(puzzle.getWidth(), puzzle.getHeight(), Bitmap.Config.ARGB_8888);
        waitFor(() -> {
            puzzle.draw(new Canvas(drawn));
            return drawn.getPixel(puzzle.getWidth() * 5 / 8, puzzle.getHeight() / 2) == Color.RED;
        });
        assertEquals(Color.RED, drawn.getPixel(puzzle.getWidth() / 8, puzzle.getHeight() / 2));

        // A tap at a quarter of the width falls in the left area and selects its piece. One click
        // on qtv_puzzle2 must then leave the handling piece at 90 degrees.
        tap(puzzle, puzzle.getWidth() / 4f, puzzle.getHeight() / 2f);
        activity.findViewById(ViewIds.qtv_puzzle2).performClick();
        assertEquals(90f, puzzle.getHandlingPiece().getRotation(), 0f);

        // 应用 hands the composed image to PsSaveActivity through the static
        // BitmapHolder.tempBitmap3, whose width must equal the puzzle view's.
        clickText(activity.getWindow().getDecorView(), "应用");
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsSaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(puzzle.getWidth(), BitmapHolder.tempBitmap3.getWidth());
    }

    @Test
    public void aPictureThatFailsToLoadTakesItsAreaAsTheErrorPicture() throws Exception {
        JigsawModelActivity templates = openTemplates();
        // The editor is started directly with 0, 2, 0 and a second path that does not exist. In
        // the last test, getPuzzleLayout turns that same triple into two side-by-side areas.
        JigsawActivity.Companion.start(templates, 0, 2, 0, pickedResult(pictureFile("a.png", 40, 30), "/missing.png").getParcelableArrayListExtra(PickerContract.RESULT));
        JigsawActivity activity = Robolectric.buildActivity(JigsawActivity.class, shadowOf(templates).getNextStartedActivity()).setup().get();
        SquarePuzzleView puzzle = activity.findViewById(ViewIds.puzzle_view);
        Bitmap drawn = Bitmap.createBitmap(puzzle.getWidth(), puzzle.getHeight(), Bitmap.Config.ARGB_8888);
        // Which area gets which picture is not fixed, so the wait accepts red on either side, and
        // the last check reads the other side.
        int left = puzzle.getWidth() / 8, right = puzzle.getWidth() * 5 / 8, y = puzzle.getHeight() / 2;
        waitFor(() -> {
            puzzle.draw(new Canvas(drawn));
            return drawn.getPixel(left, y) == Color.RED || drawn.getPixel(right, y) == Color.RED;
        });
        // The error picture's corner must be opaque, or the drawn pixel would blend with what lies
        // under it and could not equal the decoded one.
        int error = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_picture_error).getPixel(0, 0);
        assertEquals(255, Color.alpha(error));
        assertEquals(error, drawn.getPixel(drawn.getPixel(left, y) == Color.RED ? right : left, y));
    }

    @Test
    public void withNothingChosenTheStepsShowTheirTips() throws Exception {
        JigsawModelActivity templates = openTemplates();
        clickText(templates.getWindow().getDecorView(), "下一步");
        assertEquals("请先选择模板", ShadowToast.getTextOfLatestToast());

        JigsawActivity.Companion.start(templates, 0, 1, 0, pickedResult(pictureFile("a.png", 8, 8)).getParcelableArrayListExtra(PickerContract.RESULT));
        Intent editor = shadowOf(templates).getNextStartedActivity();
        JigsawActivity activity = Robolectric.buildActivity(JigsawActivity.class, editor).setup().get();
        activity.findViewById(ViewIds.qtv_puzzle2).performClick();
        assertEquals("请先选中要旋转的图片", ShadowToast.getTextOfLatestToast());
        activity.findViewById(ViewIds.qtv_puzzle1).performClick();
        assertEquals("请先选中要替换的图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void layoutsSplitTheWholeIntoTheirAreas() {
        // Each area is eight numbers: the corners x1, y1 to x4, y4. The second area of (0, 2, 0)
        // is the right half, and that of (0, 2, 1) is the lower half.
        PuzzleLayout columns = PuzzleUtils.getPuzzleLayout(0, 2, 0);
        assertEquals(2, columns.getAreaCount());
        assertArrayEquals(new float[]{0.5f, 0, 1, 0, 1, 1, 0.5f, 1}, columns.getArea(1), 1e-6f);

        PuzzleLayout rows = PuzzleUtils.getPuzzleLayout(0, 2, 1);
        assertArrayEquals(new float[]{0, 0.5f, 1, 0.5f, 1, 1, 0, 1}, rows.getArea(1), 1e-6f);

        PuzzleLayout twoRows = PuzzleUtils.getPuzzleLayout(0, 3, 3);
        assertArrayEquals(new float[]{0, 0.5f, 1, 0.5f, 1, 1, 0, 1}, twoRows.getArea(2), 1e-6f);

        PuzzleLayout slant = PuzzleUtils.getPuzzleLayout(1, 2, 0);
        // In the slanted layout the cut meets the top at 0.6 and the bottom at 0.4, so the first
        // area is wider at the top than at the bottom.
        assertArrayEquals(new float[]{0, 0, 0.6f, 0, 0.4f, 1, 0, 1}, slant.getArea(0), 1e-6f);
    }
}
