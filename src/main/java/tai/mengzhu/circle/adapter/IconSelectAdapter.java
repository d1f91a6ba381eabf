/*
 * Shows a list of icon drawables in a RecyclerView, giving the selected index a highlight
 * background and every other row plain white. The caller passes in the list, sets the index and
 * registers a listener. Tapping a row's background sends that row's index to the listener.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hzhs.uou.ixuad.R;

import java.util.List;

import tai.mengzhu.circle.callback.OnIndexSelectedListener;

public class IconSelectAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 0, so the first icon is highlighted until another index is set.
     */
    private int selectedPosition;
    private OnIndexSelectedListener onItemClickListener;
    private List<Integer> iconResIds;

    public IconSelectAdapter(List<Integer> iconResIds) {
        this.iconResIds = iconResIds;
    }

    private void onItemClick(int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onIndexSelected(position);
        }
    }

    /**
     * Only stores the index, so rows change only when they are bound again and callers must
     * refresh the adapter themselves.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setOnItemClickListener(OnIndexSelectedListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads from it.
        return iconResIds != null ? iconResIds.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IconViewHolder holder = (IconViewHolder) viewHolder;
        holder.icon.setImageResource(iconResIds.get(position));
        if (selectedPosition == position) {
            holder.background.setBackgroundResource(R.mipmap.hair_selected_icon);
        } else {
            holder.background.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // The lambda keeps the position from this bind and passes it to the listener.
        holder.background.setOnClickListener(v -> IconSelectAdapter.this.onItemClick(position, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img, parent, false));
    }

    private class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        View background;

        IconViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv);
            background = v.findViewById(R.id.layoutBg);
        }
    }

}
