// Stand-in for the Puzzle library (not served): a layout of straight, upright areas.
package com.xiaopo.flying.puzzle;

public abstract class StraightPuzzleLayout extends PuzzleLayout {
}
