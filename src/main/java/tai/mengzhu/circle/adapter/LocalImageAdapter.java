package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hzhs.uou.ixuad.R;

public class LocalImageAdapter extends f.d.a.c.a.a<f.h.a.h.b, BaseViewHolder> {

    public LocalImageAdapter() {
        super(R.layout.item_local_image);
    }

    @Override
    protected void L(BaseViewHolder baseViewHolder, f.h.a.h.b item) {
        Glide.with(S()).s(item.j()).into((ImageView) baseViewHolder.getView(R.id.iv));
    }
}
