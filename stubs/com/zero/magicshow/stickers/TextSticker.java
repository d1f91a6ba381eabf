// Stand-in for MagicShow's text sticker (not served): a line of text with its colour, typeface and alpha.
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class TextSticker extends Sticker {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public TextSticker(String text) {
        this.text = text;
        paint.setTextSize(64);
        resizeText();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    // measures the text again after its typeface changed
    public void resizeText() {
        paint.getTextBounds(text, 0, text.length(), textBounds);
    }

    // keeps the sticker's alpha: the colour brings only its red, green and blue
    public void setTextColor(int color) {
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(text, centerX - textBounds.exactCenterX(), centerY - textBounds.exactCenterY(), paint);
    }

    @Override
    public RectF getBounds() {
        return new RectF(centerX - textBounds.width() / 2f, centerY - textBounds.height() / 2f,
                centerX + textBounds.width() / 2f, centerY + textBounds.height() / 2f);
    }
}
