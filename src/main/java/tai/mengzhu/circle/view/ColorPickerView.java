/*
 * The chosen spot is kept in position as a fraction from 0 to 1 of the width. Touches set it.
 * onDraw paints the gradient and a ring at that spot. getColor interpolates the same colour list
 * at the same evenly spaced stops, so it reports the colour the bar shows there. The listener
 * hears start on press, a colour on every touch event, and stop on release.
 */
package tai.mengzhu.circle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// a bar of colours blended from left to right; touching it picks the colour under the finger
public class ColorPickerView extends View {

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    /**
     * The default list repeats red at both ends so the hues wrap around. setColors needs at least
     * two colours, since getColor reads index and index + 1, and LinearGradient also requires two.
     */
    private int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    /**
     * A value of 0.5 starts the ring in the middle of the bar.
     */
    private float position = 0.5f;
    private OnColorPickerChangeListener listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(4);
        indicatorPaint.setColor(Color.WHITE);
    }

    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    // the colour at the indicator, blended between its two neighbouring colours
    public int getColor() {
        // Example with the default seven colours: position 0.5 gives scaled 3.0, index 3 and part
        // 0, which is exactly CYAN. Position 1 gives scaled 6, index clamped to 5 and part 1,
        // which is the last RED.
        float scaled = position * (colors.length - 1);
        int index = Math.min((int) scaled, colors.length - 2);
        float part = scaled - index;
        int from = colors[index];
        int to = colors[index + 1];
        return Color.argb(blend(Color.alpha(from), Color.alpha(to), part), blend(Color.red(from), Color.red(to), part),
                blend(Color.green(from), Color.green(to), part), blend(Color.blue(from), Color.blue(to), part));
    }

    private static int blend(int from, int to, float part) {
        // A linear step rounded to the nearest int. From 0 to 255 at part 0.5 gives 127.5, which
        // rounds to 128.
        return Math.round(from + (to - from) * part);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Start is reported only on ACTION_DOWN. Every event, MOVE and UP included, then moves the
        // ring and reports a colour.
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onStartTrackingTouch(this);
        }
        // x is divided by the width and clamped to 0..1, so dragging past either end keeps the end
        // colour. With width 400, x 100 gives 0.25. max(1, width) avoids dividing by zero before
        // layout.
        position = Math.max(0, Math.min(1, event.getX() / Math.max(1, getWidth())));
        invalidate();
        if (listener != null) {
            listener.onColorChanged(this, getColor());
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onStopTrackingTouch(this);
            }
        }
        // Returning true for the DOWN event is what keeps the MOVE and UP events of the gesture
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new shader on each draw picks up the current width and colours. The null positions
        // array spreads the colours evenly, which is what getColor assumes.
        barPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
        // The radius is half the height minus 2, so the 4-pixel stroke (2 on each side) ends at
        // the bar's top and bottom edges.
        canvas.drawCircle(position * getWidth(), getHeight() / 2f, getHeight() / 2f - 2, indicatorPaint);
    }
}
