/*
 * Shows a bitmap scaled to fit and centred in the view, with a tinted mask on top in which finger
 * strokes paint or clear the area to keep. Each touch point is mapped through the inverse of the
 * fit matrix, so the mask stays at picture resolution whatever the view size. Strokes are kept in
 * a list, with a second list as the redo stack. undo, redo and clearStrokes rebuild the mask by
 * replaying every stroke, while a live touch draws only the current one. Touch and drawing do
 * nothing until setPicture has created the mask, and they stop again after release.
 */
package tai.mengzhu.circle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// shows a picture; strokes of the finger draw (or erase) the area of it to keep
public class MattingView extends View {

    public interface OnActionListener {
        void onAction();
    }

    /**
     * Path coordinates are in picture pixels, and size is the stroke width already converted from
     * screen to picture pixels.
     */
    private static final class Stroke {
        final Path path = new Path();
        final boolean erase;
        final float size;

        Stroke(boolean erase, float size) {
            this.erase = erase;
            this.size = size;
        }
    }

    private Bitmap picture;
    /**
     * Has the same size as the picture; a pixel with alpha above zero marks that picture pixel as
     * kept.
     */
    private Bitmap mask;
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Works as the redo stack: undo pushes here, redo pops the most recent, and a new stroke
     * empties it.
     */
    private final List<Stroke> undone = new ArrayList<>();
    /**
     * Holds the stroke under the finger; it is set on ACTION_DOWN and reused by the later move and
     * up events.
     */
    private Stroke current;
    private boolean erase;
    private float brushSize = 40;
    private OnActionListener onActionListener;
    private final Matrix matrix = new Matrix();
    /**
     * Maps view coordinates back to picture coordinates; updateMatrix refreshes it together with
     * matrix.
     */
    private final Matrix inverse = new Matrix();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MattingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With SRC_IN the filter keeps the mask's alpha shape but replaces its colour with a
        // translucent tint (alpha 140), so kept areas show through tinted.
        maskPaint.setColorFilter(new PorterDuffColorFilter(Color.argb(140, 236, 159, 235), PorterDuff.Mode.SRC_IN));
    }

    public void setPicture(Bitmap bitmap) {
        picture = bitmap;
        // A blank mask is made at the new picture's size, and the old strokes are dropped because
        // their coordinates belong to the previous picture.
        mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        strokes.clear();
        undone.clear();
        invalidate();
    }

    /**
     * The mode is read only on ACTION_DOWN, so switching it does not change a stroke already in
     * progress.
     */
    public void drawMode() {
        erase = false;
    }

    public void eraseMode() {
        erase = true;
    }

    // brush size, on the screen
    public void setBrushSize(int size) {
        // The size is converted at touch-down with inverse.mapRadius. For example, a
        // 2000-pixel-wide picture shown 1000 pixels wide has an inverse scale of 2, so a size of
        // 40 becomes an 80-pixel stroke in the mask.
        brushSize = size;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // The newest stroke moves to the redo stack, and the mask is rebuilt from the strokes
            // that remain.
            undone.add(strokes.remove(strokes.size() - 1));
            renderMask();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            // The most recently undone stroke goes back on top, and the mask is replayed so it
            // reappears in its original order.
            strokes.add(undone.remove(undone.size() - 1));
            renderMask();
        }
    }

    // whether there is a stroke to undo
    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    // whether there is a stroke to redo
    public boolean canRedo() {
        return !undone.isEmpty();
    }

    // whether any area is kept
    public boolean hasMattingArea() {
        if (mask == null) {
            return false;
        }
        // Reads every mask pixel, for example a 1000 by 1000 mask needs a million-int array, and
        // stops at the first one with any alpha.
        int[] pixels = new int[mask.getWidth() * mask.getHeight()];
        mask.getPixels(pixels, 0, mask.getWidth(), 0, 0, mask.getWidth(), mask.getHeight());
        for (int pixel : pixels) {
            // Even an anti-aliased edge with low alpha counts. Erase strokes that clear everything
            // make this false even though strokes exist, which is where it differs from
            // hasNoStrokes.
            if (Color.alpha(pixel) != 0) {
                return true;
            }
        }
        return false;
    }

    // whether nothing has been drawn
    public boolean hasNoStrokes() {
        // Looks only at the stroke list, not the mask, so a list holding only erase strokes still
        // counts as having strokes.
        return strokes.isEmpty();
    }

    // clears every stroke
    public void clearStrokes() {
        strokes.clear();
        // The redo history is dropped as well, so a cleared view cannot redo the old strokes.
        undone.clear();
        renderMask();
    }

    // releases the kept area
    public void release() {
        if (mask != null) {
            // Once mask is null, onTouchEvent and onDraw both return early.
            mask.recycle();
            mask = null;
        }
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    // the picture with everything outside the kept area transparent
    public Bitmap getMattingImage() {
        // The result has the picture's size, and the picture is drawn unscaled because picture and
        // mask share one coordinate space.
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(picture, 0, 0, null);
        Paint paint = new Paint();
        // DST_IN keeps each picture pixel scaled by the mask alpha at that point, so unmasked
        // pixels become transparent and anti-aliased mask edges give partly transparent pixels.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return result;
    }

    private void renderMask() {
        // The mask is cleared first and the strokes are replayed in order, so an erase stroke only
        // removes what earlier strokes drew.
        mask.eraseColor(Color.TRANSPARENT);
        for (Stroke stroke : strokes) {
            drawStroke(stroke);
        }
        invalidate();
    }

    private void drawStroke(Stroke stroke) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(stroke.size);
        // Only the alpha of this colour matters, because onDraw's filter and getMattingImage's
        // DST_IN both ignore the mask's colour.
        paint.setColor(Color.BLACK);
        if (stroke.erase) {
            // CLEAR sets the pixels along the path to fully transparent, which removes earlier
            // drawing there.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        new Canvas(mask).drawPath(stroke.path, paint);
    }

    // fits the picture in the middle of the view
    private void updateMatrix() {
        RectF src = new RectF(0, 0, picture.getWidth(), picture.getHeight());
        // CENTER scales uniformly to fit inside the view and centres the picture. For example, a
        // 400x300 picture in an 800x800 view is scaled by 2 to 800x600 and offset 100 pixels down.
        // The inverse then maps a touch at (400, 500) to ((400 - 0) / 2, (500 - 100) / 2) = (200,
        // 200).
        matrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (picture == null || mask == null) {
            return false;
        }
        // The matrix is rebuilt on every event, so a change in view size between events is picked
        // up.
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // getAction is compared whole, so pointer-down and pointer-up events from a second finger
        // match no case. They still reach the drawStroke call below with the current stroke.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The mode and the converted width are fixed into the stroke here, so later setter
                // calls do not change it.
                current = new Stroke(erase, inverse.mapRadius(brushSize));
                current.path.moveTo(point[0], point[1]);
                strokes.add(current);
                // Starting a new stroke discards the redo history, which is the usual rule for
                // linear undo.
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                current.path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
                current.path.lineTo(point[0], point[1]);
                if (onActionListener != null) {
                    // The listener runs before the final segment is drawn into the mask, but after
                    // the stroke is in the list, so canUndo is already true.
                    onActionListener.onAction();
                }
                break;
        }
        // the strokes before this one are already in the mask
        drawStroke(current);
        // Schedules onDraw to show the updated mask; the whole current path is redrawn into the
        // mask on every event.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (picture == null || mask == null) {
            return;
        }
        updateMatrix();
        // The picture and the tinted mask are drawn with the same matrix, so the mask lines up
        // with the picture pixels it marks.
        canvas.drawBitmap(picture, matrix, null);
        canvas.drawBitmap(mask, matrix, maskPaint);
    }
}
