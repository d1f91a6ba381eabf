// Stand-in for the Puzzle library (not served): the layout of a type (0 straight, 1 slant), picture count and theme.
package com.xiaopo.flying.puzzle;

public final class PuzzleUtils {

    private PuzzleUtils() {
    }

    public static PuzzleLayout getPuzzleLayout(int type, int count, int theme) {
        return type == 0 ? new StraightLayout(count, theme) : new SlantLayout(count, theme);
    }
}
