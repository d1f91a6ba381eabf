// Stand-in for the Puzzle library (not served): a layout of straight, upright areas.
package com.xiaopo.flying.puzzle.j;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public abstract class d_2 extends PuzzleLayout {
}
