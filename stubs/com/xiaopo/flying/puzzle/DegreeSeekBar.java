// Stand-in for the Puzzle library (not served): a ruler dragged sideways to pick a whole value in a range.
package com.xiaopo.flying.puzzle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DegreeSeekBar extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int progress);

        void onScrollEnd();
    }

    private int minDegrees;
    private int maxDegrees = 30;
    private int currentDegrees;
    private float lastX;
    private ScrollingListener scrollingListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(32);
        paint.setStrokeWidth(2);
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        setCurrentDegrees(currentDegrees);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    // one step of the value for each twentieth of the width dragged
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float step = Math.max(1, getWidth() / 20f);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastX - event.getX()) / step);
                if (steps != 0) {
                    lastX -= steps * step;
                    setCurrentDegrees(currentDegrees + steps);
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(currentDegrees);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = Math.max(1, getWidth() / 20f);
        for (int value = minDegrees; value <= maxDegrees; value++) {
            float x = getWidth() / 2f + (value - currentDegrees) * step;
            canvas.drawLine(x, getHeight() * 0.6f, x, getHeight() * (value % 5 == 0 ? 0.9f : 0.75f), paint);
        }
        canvas.drawText(String.valueOf(currentDegrees), getWidth() / 2f, getHeight() * 0.45f, paint);
    }
}
