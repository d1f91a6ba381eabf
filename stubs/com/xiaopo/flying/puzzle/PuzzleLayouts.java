// Stand-in for the Puzzle library (not served): every layout, straight for 1 to 6 pictures, slant for 2 to 4.
package com.xiaopo.flying.puzzle;

import java.util.ArrayList;
import java.util.List;

public final class PuzzleLayouts {

    private PuzzleLayouts() {
    }

    public static List<PuzzleLayout> getAllLayouts() {
        List<PuzzleLayout> layouts = new ArrayList<>();
        for (int count = 1; count <= 6; count++) {
            for (int theme = 0; theme < StraightLayout.themeCount(count); theme++) {
                layouts.add(PuzzleUtils.getPuzzleLayout(0, count, theme));
            }
        }
        for (int count = 2; count <= 4; count++) {
            for (int theme = 0; theme < 2; theme++) {
                layouts.add(PuzzleUtils.getPuzzleLayout(1, count, theme));
            }
        }
        return layouts;
    }
}
