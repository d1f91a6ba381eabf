// Stand-in for the Puzzle library (not served): draws the pictures in the layout's areas; a tap chooses a piece.
package com.xiaopo.flying.puzzle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {

    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private PuzzlePiece handlingPiece;
    private int lineSize = 4;
    private float pieceRadian;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private boolean touchEnable = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(Color.WHITE);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(6);
        selectedPaint.setColor(Color.parseColor("#FFEC44"));
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        pieces.clear();
        handlingPiece = null;
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (pieces.size() < puzzleLayout.getAreaCount()) {
                pieces.add(new PuzzlePiece(bitmap));
            }
        }
        invalidate();
    }

    /**
     * This stub ignores path. The library's replace also stores the path on the handled piece.
     */
    public void replace(Bitmap bitmap, String path) {
        if (handlingPiece != null) {
            handlingPiece.bitmap = bitmap;
            invalidate();
        }
    }

    public void rotate(float degrees) {
        if (handlingPiece != null) {
            handlingPiece.rotation = (handlingPiece.rotation + degrees) % 360;
            invalidate();
        }
    }

    public void flipHorizontally() {
        if (handlingPiece != null) {
            handlingPiece.flippedHorizontally = !handlingPiece.flippedHorizontally;
            invalidate();
        }
    }

    public void flipVertically() {
        if (handlingPiece != null) {
            handlingPiece.flippedVertically = !handlingPiece.flippedVertically;
            invalidate();
        }
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    public void clearHandling() {
        handlingPiece = null;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float pieceRadian) {
        this.pieceRadian = pieceRadian;
        invalidate();
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    // the outline of area index at this view's size: gaps of the line size between areas (and at the edge), corners rounded
    public Path getAreaPath(int index) {
        float outer = needDrawOuterLine ? lineSize / 2f : 0;
        float inner = needDrawLine ? lineSize / 2f : 0;
        float width = getWidth() - 2 * outer;
        float height = getHeight() - 2 * outer;
        float[] area = puzzleLayout.getArea(index);
        float[] points = new float[8];
        float centerX = 0;
        float centerY = 0;
        for (int i = 0; i < 8; i += 2) {
            points[i] = outer + area[i] * width;
            points[i + 1] = outer + area[i + 1] * height;
            centerX += points[i] / 4;
            centerY += points[i + 1] / 4;
        }
        for (int i = 0; i < 8; i += 2) {
            points[i] += Math.signum(centerX - points[i]) * inner;
            points[i + 1] += Math.signum(centerY - points[i + 1]) * inner;
        }
        Path path = new Path();
        for (int i = 0; i < 4; i++) {
            float x = points[2 * i];
            float y = points[2 * i + 1];
            float[] before = toward(x, y, points[(2 * i + 6) % 8], points[(2 * i + 7) % 8]);
            float[] after = toward(x, y, points[(2 * i + 2) % 8], points[(2 * i + 3) % 8]);
            if (i == 0) {
                path.moveTo(before[0], before[1]);
            } else {
                path.lineTo(before[0], before[1]);
            }
            path.quadTo(x, y, after[0], after[1]);
        }
        path.close();
        return path;
    }

    // the point pieceRadian from (x, y) on the way to (toX, toY), at most halfway
    private float[] toward(float x, float y, float toX, float toY) {
        float length = (float) Math.hypot(toX - x, toY - y);
        float part = length == 0 ? 0 : Math.min(pieceRadian, length / 2) / length;
        return new float[]{x + (toX - x) * part, y + (toY - y) * part};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
            Path path = getAreaPath(i);
            if (i < pieces.size()) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                canvas.save();
                canvas.clipPath(path);
                canvas.drawBitmap(pieces.get(i).bitmap, pieces.get(i).matrixFor(bounds), bitmapPaint);
                canvas.restore();
            }
            if (needDrawLine) {
                canvas.drawPath(path, linePaint);
            }
            if (i < pieces.size() && pieces.get(i) == handlingPiece) {
                canvas.drawPath(path, selectedPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || puzzleLayout == null) {
            return false;
        }
        // This stub only selects the piece under the finger when it lifts. The library's view also
        // drags and zooms the picture inside its area, moves the lines between areas and swaps
        // pieces.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handlingPiece = null;
            for (int i = 0; i < pieces.size(); i++) {
                if (contains(i, event.getX(), event.getY())) {
                    handlingPiece = pieces.get(i);
                }
            }
            invalidate();
        }
        return true;
    }

    // whether (x, y) is inside area index: on the inner side of each of its four edges
    private boolean contains(int index, float x, float y) {
        float[] area = puzzleLayout.getArea(index);
        for (int i = 0; i < 4; i++) {
            float x1 = area[2 * i] * getWidth();
            float y1 = area[2 * i + 1] * getHeight();
            float x2 = area[(2 * i + 2) % 8] * getWidth();
            float y2 = area[(2 * i + 3) % 8] * getHeight();
            if ((x2 - x1) * (y - y1) - (y2 - y1) * (x - x1) < 0) {
                return false;
            }
        }
        return true;
    }
}
