/*
 * Adds gaps between the cells of a RecyclerView grid. The horizontal spacing is split by column,
 * so every cell gives up the same total width, and every row after the first gets a top gap.
 */
package tai.mengzhu.circle.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int topSpacing;

    /**
     * The argument order is span count, then the top gap, then the horizontal gap.
     */
    public GridSpacingItemDecoration(int spanCount,int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // share the horizontal spacing evenly between the columns
        int column = position % spanCount;
        // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right of 0/20,
        // 10/10 and 20/0, so each cell loses 20 and each pair of neighbours sums to 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        // every row except the first gets the top spacing
        if (position >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
