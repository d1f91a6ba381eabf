// Stand-in for MagicShow's stickers (not served): something drawn on a StickerView around its centre.
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class Sticker {

    float centerX;
    float centerY;

    public abstract void draw(Canvas canvas);

    // the sticker's bounds on the view
    public abstract RectF getBounds();
}
