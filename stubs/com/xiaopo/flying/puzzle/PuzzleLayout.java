// Stand-in for the Puzzle library (not served): a template of areas, each a four-cornered piece of the whole.
package com.xiaopo.flying.puzzle;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout {

    private final List<float[]> areas = new ArrayList<>();

    public int getAreaCount() {
        return areas.size();
    }

    // the corners x1, y1 … x4, y4, clockwise from the top left, as parts of the whole
    public float[] getArea(int index) {
        return areas.get(index);
    }

    protected void addRect(float left, float top, float right, float bottom) {
        areas.add(new float[]{left, top, right, top, right, bottom, left, bottom});
    }

    // count strips side by side (vertical) or one above the other in the box, each inner cut leaning by slant
    protected void addStrips(int count, boolean vertical, float slant, float left, float top, float right, float bottom) {
        float[] start = new float[count + 1];
        float[] end = new float[count + 1];
        for (int k = 0; k <= count; k++) {
            float lean = k == 0 || k == count ? 0 : (k % 2 == 1 ? slant : -slant);
            float from = vertical ? left : top;
            float length = vertical ? right - left : bottom - top;
            start[k] = from + length * ((float) k / count + lean);
            end[k] = from + length * ((float) k / count - lean);
        }
        for (int i = 0; i < count; i++) {
            if (vertical) {
                areas.add(new float[]{start[i], top, start[i + 1], top, end[i + 1], bottom, end[i], bottom});
            } else {
                areas.add(new float[]{left, start[i], right, end[i], right, end[i + 1], left, start[i + 1]});
            }
        }
    }
}
