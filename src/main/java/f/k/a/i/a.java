package f.k.a.i;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import f.k.a.k.b.c.b;
import tai.mengzhu.circle.adapter.ItemSelectAdapter;

// the matting items: a tap selects one and hands it to the listener
public class a extends ItemSelectAdapter {

    public interface OnItemSelectListener {
        void onSelect(b item);
    }

    private int selectedColor;
    private int normalColor;
    private OnItemSelectListener listener;

    public a() {
        setList(f.k.a.l.a.c());
        setOnItemClickListener((adapter, view, position) -> {
            setSelectedPosition(position);
            if (listener != null) {
                listener.onSelect(getItem(position));
            }
        });
    }

    public void H(int color) {
        selectedColor = color;
    }

    public void I(int color) {
        normalColor = color;
    }

    public void J(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void K(int position) {
        setSelectedPosition(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(24, 0, 24, 0);
        return createBaseViewHolder(textView);
    }

    @Override
    protected void convert(BaseViewHolder holder, b item) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(item.a() == -2 ? "擦除" : item.a() == -1 ? "涂抹" : String.valueOf(item.a()));
        textView.setTextColor(getItemPosition(item) == selectedPosition ? selectedColor : normalColor);
    }
}
