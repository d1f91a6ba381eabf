/*
 * Shared base for the picker's grid adapters. It keeps the config and listener, the list of
 * selected items and a current position that starts at -1, plus shortcuts for finding and
 * redrawing one item.
 */
package app.picker.adapter

import app.picker.model.MediaItem
import app.picker.model.PickConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseMediaAdapter(val config: PickConfig, val listener: SelectListener, layoutResId: Int) :
    BaseQuickAdapter<MediaItem, BaseViewHolder>(layoutResId) {
    val selectedItems = ArrayList<MediaItem>()
    var currentPosition = -1

    fun positionOf(item: MediaItem) = getItemPosition(item)

    fun refreshItem(position: Int) = notifyItemChanged(position)
}
