/*
 * Lists the fixed matting items from MattingModels as centred text cells and lets the user pick
 * one. A tap first records the position through setSelectedPosition and then passes the tapped
 * item to the listener, if one is set. convert labels each cell and colours it by comparing its
 * position with selectedPosition. Both colours stay 0, which is fully transparent, until their
 * setters are called.
 */
package tai.mengzhu.circle.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.entity.MattingModel;
import tai.mengzhu.circle.entity.MattingModels;

// the matting items: a tap selects one and hands it to the listener
public class MattingAdapter extends ItemSelectAdapter {

    /**
     * Receives the model itself rather than its position, so callers can read the value directly.
     */
    public interface OnItemSelectListener {
        void onSelect(MattingModel item);
    }

    private int selectedColor;
    private int normalColor;
    private OnItemSelectListener listener;

    /**
     * The item list is fixed at construction, so the positions always match the order
     * MattingModels returns.
     */
    public MattingAdapter() {
        setList(MattingModels.getAll());
        setOnItemClickListener((adapter, view, position) -> {
            // The selection is stored before the listener runs, so a listener that reads the
            // adapter already sees the new position.
            setSelectedPosition(position);
            if (listener != null) {
                listener.onSelect(getItem(position));
            }
        });
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // The width wraps the label and the height fills the parent, so each cell spans the full
        // height of a horizontal list.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(24, 0, 24, 0);
        return createBaseViewHolder(textView);
    }

    @Override
    protected void convert(BaseViewHolder holder, MattingModel item) {
        TextView textView = (TextView) holder.itemView;
        // The two tool values get their labels: -2 is erase and -1 is draw. A brush size shows its
        // number, so 40 is shown as "40".
        textView.setText(item.getValue() == -2 ? "擦除" : item.getValue() == -1 ? "涂抹" : String.valueOf(item.getValue()));
        // Only the cell whose position equals selectedPosition gets selectedColor, so at most one
        // cell is highlighted at a time.
        textView.setTextColor(getItemPosition(item) == selectedPosition ? selectedColor : normalColor);
    }
}
