// Stand-in for MagicShow's mosaic view (not served): shows a picture and turns it into blocks of one colour
// where the finger goes, with undo, redo and whether it changed.
package com.zero.magicshow.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MosaicView extends View {

    private Bitmap original;
    private Bitmap mosaic;
    private float mosaicSize = 20;
    // each stroke: its block size, then its points x, y, … on the picture
    private final List<float[]> strokes = new ArrayList<>();
    private final List<float[]> undone = new ArrayList<>();
    private final List<Float> points = new ArrayList<>();
    private final Paint blockPaint = new Paint();

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMosaicSize(float size) {
        mosaicSize = size;
    }

    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        strokes.clear();
        undone.clear();
        render();
    }

    public Bitmap getImageBitmap() {
        return mosaic;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            render();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            render();
        }
    }

    // whether the picture has been changed
    public boolean isChanged() {
        return !strokes.isEmpty();
    }

    private void render() {
        mosaic = original.copy(Bitmap.Config.ARGB_8888, true);
        for (float[] stroke : strokes) {
            paint(stroke);
        }
        invalidate();
    }

    // every block of the grid within one block of a point takes the original colour at its centre
    private void paint(float[] stroke) {
        Canvas canvas = new Canvas(mosaic);
        int size = Math.max(1, (int) stroke[0]);
        for (int i = 1; i + 1 < stroke.length; i += 2) {
            int fromColumn = Math.max(0, (int) (stroke[i] - size) / size);
            int fromRow = Math.max(0, (int) (stroke[i + 1] - size) / size);
            for (int column = fromColumn; column <= (stroke[i] + size) / size; column++) {
                for (int row = fromRow; row <= (stroke[i + 1] + size) / size; row++) {
                    Rect block = new Rect(column * size, row * size, (column + 1) * size, (row + 1) * size);
                    if (!block.intersect(0, 0, original.getWidth(), original.getHeight())) {
                        continue;
                    }
                    blockPaint.setColor(original.getPixel(block.centerX(), block.centerY()));
                    canvas.drawRect(block, blockPaint);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (original == null) {
            return false;
        }
        float scaleX = (float) original.getWidth() / getWidth();
        float scaleY = (float) original.getHeight() / getHeight();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            points.clear();
            points.add(mosaicSize);
        }
        points.add(event.getX() * scaleX);
        points.add(event.getY() * scaleY);
        paint(new float[]{mosaicSize, event.getX() * scaleX, event.getY() * scaleY});
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] stroke = new float[points.size()];
            for (int i = 0; i < stroke.length; i++) {
                stroke[i] = points.get(i);
            }
            strokes.add(stroke);
            undone.clear();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mosaic != null) {
            canvas.drawBitmap(mosaic, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
