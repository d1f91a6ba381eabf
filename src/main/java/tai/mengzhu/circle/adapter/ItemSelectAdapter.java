/*
 * Selectable adapter of MattingModel items with layout id 0; convert throws AbstractMethodError,
 * so usable subclasses must override it.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.entity.MattingModel;

public class ItemSelectAdapter extends SelectableAdapter<MattingModel, BaseViewHolder> {
    protected void convert(BaseViewHolder baseViewHolder, MattingModel item) {
        throw new AbstractMethodError();
    }

    protected ItemSelectAdapter() {
        super(0);
    }
}
