/*
 * Binds local media items to rows inflated from item_local_image. Each row loads the item's file
 * path into its image view through Glide, which fetches and caches the image off the main thread.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hzhs.uou.ixuad.R;

import app.picker.model.MediaItem;

public class LocalImageAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {

    public LocalImageAdapter() {
        super(R.layout.item_local_image);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MediaItem item) {
        Glide.with(getContext()).load(item.getPath()).into((ImageView) baseViewHolder.getView(R.id.iv));
    }
}
