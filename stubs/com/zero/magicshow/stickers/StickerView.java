// Stand-in for MagicShow's sticker view (not served): holds stickers over a picture; a touch chooses one and
// drags it; locked, the chosen one is drawn without its frame.
package com.zero.magicshow.stickers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {

    public interface OnCheckStickerListener {
        void onStickerChecked(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker currentSticker;
    private boolean locked;
    private float lastX;
    private float lastY;
    private OnCheckStickerListener onCheckStickerListener;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void addSticker(Sticker sticker) {
        sticker.centerX = getWidth() / 2f;
        sticker.centerY = getHeight() / 2f;
        stickers.add(sticker);
        check(sticker);
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setOnCheckStickerListener(OnCheckStickerListener listener) {
        onCheckStickerListener = listener;
    }

    public boolean hasNoStickers() {
        return stickers.isEmpty();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    // the stickers drawn at the view's size
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private void check(Sticker sticker) {
        currentSticker = sticker;
        if (onCheckStickerListener != null && sticker != null) {
            onCheckStickerListener.onStickerChecked(sticker);
        }
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Sticker touched = null;
            for (Sticker sticker : stickers) {
                if (sticker.getBounds().contains(event.getX(), event.getY())) {
                    touched = sticker;
                }
            }
            check(touched);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && currentSticker != null) {
            currentSticker.centerX += event.getX() - lastX;
            currentSticker.centerY += event.getY() - lastY;
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && currentSticker != null) {
            canvas.drawRect(currentSticker.getBounds(), framePaint);
        }
    }
}
