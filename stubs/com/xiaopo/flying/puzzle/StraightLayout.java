// Stand-in for the Puzzle library (not served): straight layouts by picture count and theme.
package com.xiaopo.flying.puzzle;

public class StraightLayout extends StraightPuzzleLayout {

    private final int theme;

    // themes: 0 columns, 1 rows, 2 one on the left and rows on the right, 3 two rows
    public StraightLayout(int count, int theme) {
        this.theme = theme;
        if (theme == 1) {
            addStrips(count, false, 0, 0, 0, 1, 1);
        } else if (theme == 2) {
            addRect(0, 0, 0.5f, 1);
            addStrips(count - 1, false, 0, 0.5f, 0, 1, 1);
        } else if (theme == 3) {
            int top = (count + 1) / 2;
            addStrips(top, true, 0, 0, 0, 1, 0.5f);
            addStrips(count - top, true, 0, 0, 0.5f, 1, 1);
        } else {
            addStrips(count, true, 0, 0, 0, 1, 1);
        }
    }

    public static int themeCount(int count) {
        return count == 1 ? 1 : count == 2 ? 2 : 4;
    }

    public int getTheme() {
        return theme;
    }
}
