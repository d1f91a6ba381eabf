/*
 * Binds wallpaper models to rows of a layout the caller supplies, loading each model's img value
 * into the item_img view.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hzhs.uou.ixuad.R;

import java.util.List;

import tai.mengzhu.circle.entity.BiZhiModel;

public class WallpaperAdapter extends BaseQuickAdapter<BiZhiModel, BaseViewHolder> {

    public WallpaperAdapter(int i, List<BiZhiModel> list) {
        super(i, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BiZhiModel biZhiModel) {
        // centerCrop fills the view by cropping, and the launcher icon shows while the image
        // loads.
        Glide.with(getContext()).load(biZhiModel.img).centerCrop().placeholder(R.mipmap.ic_launcher).into((ImageView) baseViewHolder.findView(R.id.item_img));
    }
}
