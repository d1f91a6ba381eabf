/*
 * Quick-adapter base that tracks one selected position and redraws only the rows that change.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    // position of the currently selected item
    protected int selectedPosition;

    public SelectableAdapter(int i) {
        super(i);
    }

    public SelectableAdapter(int layoutResId, List<T> list) {
        super(layoutResId, list);
    }

    public T getSelectedItem() {
        int i = selectedPosition;
        // Any index out of range, including a negative one, returns null instead of throwing.
        if (i < 0 || i >= getItemCount()) {
            return null;
        }
        return getItem(selectedPosition);
    }

    public boolean setSelectedPosition(int position) {
        int i = selectedPosition;
        if (i == position) {
            return false;
        }
        // Only the upper bound is checked. With 5 items, 5 is rejected and 4 is accepted. A
        // negative index passes, and getSelectedItem then returns null.
        if (position > getItemCount() - 1) {
            return false;
        }
        selectedPosition = position;
        // The old row is refreshed as well as the new one, so its highlight clears.
        notifyItemChanged(i);
        notifyItemChanged(selectedPosition);
        return true;
    }

    public boolean setSelectedItem(T t) {
        return setSelectedPosition(getItemPosition(t));
    }
}
