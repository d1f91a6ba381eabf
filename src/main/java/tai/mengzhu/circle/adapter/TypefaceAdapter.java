/*
 * Shows each Typeface as a text sample. The row at selectedPosition gets the highlighted
 * background image and black text; the others get the plain background and white text.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hzhs.uou.ixuad.R;

public class TypefaceAdapter extends SelectableAdapter<Typeface, BaseViewHolder> {
    public TypefaceAdapter() {
        super(R.layout.item_typeface);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Typeface typeface) {
        // White is the default, and only the selected row switches to black to match its
        // highlighted background.
        int textColor = Color.WHITE;
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_item);
        textView.setTypeface(typeface);
        if (getItemPosition(typeface) == selectedPosition) {
            textView.setBackgroundResource(R.mipmap.ic_txt_typeface_item_t);
            textColor = Color.BLACK;
        } else {
            textView.setBackgroundResource(R.mipmap.ic_txt_typeface_item);
        }
        textView.setTextColor(textColor);
    }
}
