// Stand-in for the Puzzle library (not served): the layout of a type (0 straight, 1 slant), picture count and theme.
package com.xiaopo.flying.puzzle;

public final class PuzzleUtils {

    private PuzzleUtils() {
    }

    public static PuzzleLayout getPuzzleLayout(int type, int count, int theme) {
        return type == 0 ? new com.xiaopo.flying.puzzle.i.a.a(count, theme) : new com.xiaopo.flying.puzzle.i.b.e_2(count, theme);
    }
}
