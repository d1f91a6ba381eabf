/*
 * Lists every puzzle layout from PuzzleLayouts.getAllLayouts as a small preview that does not
 * respond to touch. convert draws each layout in a square puzzle view with inner and outer lines.
 * It then colours the rounded frame and the lines by whether the row's position equals
 * selectedPosition.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hzhs.uou.ixuad.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleLayouts;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

public class JigsawModelAdapter extends SelectableAdapter<PuzzleLayout, BaseViewHolder> {
    public JigsawModelAdapter() {
        super(R.layout.item_jigsaw_model, PuzzleLayouts.getAllLayouts());
        // -1 matches no adapter position, so no layout starts highlighted.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PuzzleLayout puzzleLayout) {
        QMUIFrameLayout frameLayout = (QMUIFrameLayout) baseViewHolder.findView(R.id.qfl_item);
        // A 5 dp corner radius is converted to pixels for the device's density.
        frameLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        PuzzleView puzzleView = (SquarePuzzleView) baseViewHolder.getView(R.id.item_puzzle);
        puzzleView.setNeedDrawLine(true);
        puzzleView.setNeedDrawOuterLine(true);
        // With touch off, gestures on a list row do not move the preview's pieces.
        puzzleView.setTouchEnable(false);
        puzzleView.setPuzzleLayout(puzzleLayout);
        int lineColor = Color.WHITE;
        // A matching row gets the #FFEC44 frame and black lines. Every other row gets the #412B5F
        // frame and keeps white lines.
        if (getItemPosition(puzzleLayout) == selectedPosition) {
            frameLayout.setBackgroundColor(Color.parseColor("#FFEC44"));
            lineColor = Color.BLACK;
        } else {
            frameLayout.setBackgroundColor(Color.parseColor("#412B5F"));
        }
        puzzleView.setLineColor(lineColor);
    }
}
