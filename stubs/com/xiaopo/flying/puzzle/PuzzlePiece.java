// Stand-in for the Puzzle library (not served): one picture placed in one area, with its turn and flips.
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public class PuzzlePiece {

    Bitmap bitmap;
    float rotation;
    boolean flippedHorizontally;
    boolean flippedVertically;

    PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // fills the bounds with the picture's centre, then turns and flips it about the centre
    Matrix matrixFor(RectF bounds) {
        boolean turned = ((int) rotation / 90) % 2 != 0;
        float width = turned ? bitmap.getHeight() : bitmap.getWidth();
        float height = turned ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.max(bounds.width() / width, bounds.height() / height);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(flippedHorizontally ? -scale : scale, flippedVertically ? -scale : scale);
        matrix.postTranslate(bounds.centerX(), bounds.centerY());
        return matrix;
    }

    public float getRotation() {
        return rotation;
    }
}
