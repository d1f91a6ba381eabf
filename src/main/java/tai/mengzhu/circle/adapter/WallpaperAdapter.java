package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hzhs.uou.ixuad.R;

import java.util.List;

import tai.mengzhu.circle.entity.BiZhiModel;

public class WallpaperAdapter extends f.d.a.c.a.a<BiZhiModel, BaseViewHolder> {

    public WallpaperAdapter(int i, List<BiZhiModel> list) {
        super(i, list);
    }

    @Override
    protected void L(BaseViewHolder baseViewHolder, BiZhiModel biZhiModel) {
        Glide.with(S()).s(biZhiModel.img).c().T(R.mipmap.ic_launcher).into((ImageView) baseViewHolder.findView(R.id.item_img));
    }
}
