package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ItemSelectAdapter extends SelectableAdapter<f.k.a.k.b.c.b, BaseViewHolder> {
    protected void convert(BaseViewHolder baseViewHolder, f.k.a.k.b.c.b item) {
        throw new AbstractMethodError();
    }

    protected ItemSelectAdapter() {
        super(0);
    }
}
