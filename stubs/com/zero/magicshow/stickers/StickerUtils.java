// Stand-in for MagicShow's sticker helpers (not served).
package com.zero.magicshow.stickers;

import android.graphics.Typeface;

public final class StickerUtils {

    private StickerUtils() {
    }

    public static void addTextSticker(StickerView stickerView, String text, int color, Typeface typeface, int alpha) {
        TextSticker sticker = new TextSticker(text);
        sticker.setTypeface(typeface);
        sticker.resizeText();
        sticker.setTextColor(color);
        sticker.setAlpha(alpha);
        stickerView.addSticker(sticker);
    }
}
