// Stand-in for the Puzzle library (not served): slant layouts by picture count and theme.
package com.xiaopo.flying.puzzle;

public class SlantLayout extends PuzzleLayout {

    private final int theme;

    // themes: 0 leaning columns, 1 leaning rows
    public SlantLayout(int count, int theme) {
        this.theme = theme;
        addStrips(count, theme == 0, 0.1f, 0, 0, 1, 1);
    }

    public int getTheme() {
        return theme;
    }
}
