/*
 * Binds one cell of a media picker grid and handles selecting and deselecting that item. The
 * inherited selectedItems list is the selection state, and an item's index in it gives the number
 * shown in number mode. Removing an item refreshes the cells selected after it so that their
 * numbers shift down. When isPreviewable is set, tapping the image calls listener.onImageClick and
 * selection goes through the number label or the check-box hit area. Otherwise tapping the image
 * toggles selection. A full selection is swapped when maxCount is 1 and reported through
 * onLimitReached otherwise.
 */
package app.picker.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.picker.R
import app.picker.model.MediaItem
import app.picker.model.PickConfig
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2

class MediaSelectAdapter(parameter: PickConfig, listener: SelectListener) :
    BaseMediaAdapter(parameter, listener, R.layout.qpk_layout_media_select_item) {

    /**
     * Holders are recycled, so every view is either set or reset here. Leftover text, tint or
     * visibility from the previous item would otherwise show through.
     */
    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        val position = positionOf(item)
        val img = holder.getView<QMUIRadiusImageView2>(R.id.item_media_select_image)
        // type 3 items are tinted instead of having a thumbnail loaded
        if (item.type == 3) {
            // Cancels any pending Glide load so that an earlier item's thumbnail cannot arrive in
            // this reused view.
            Glide.with(context).clear(img)
            // A tint is applied only when the configured colour differs from the default resource.
            if(config.tintColor != R.color.qpk_default_tint)
                img.setColorFilter(ContextCompat.getColor(context, config.tintColor))
        } else {
            // Removes a tint that a type 3 item may have left on this recycled view.
            img.clearColorFilter()
            Glide.with(context).load(item.path).into(img)
        }
        // Other types get an empty string so that a recycled cell does not keep an old duration.
        if (item.type == 2 || item.type == 3) {
            holder.setText(R.id.item_media_select_duration, item.durationText)
        } else {
            holder.setText(R.id.item_media_select_duration, "")
        }
        val checkBox = holder.getView<CheckBox>(R.id.item_media_select_checkbox)
        val checkBoxHit = holder.getView<View>(R.id.item_media_select_checkbox_hit)
        val numberView = holder.getView<TextView>(R.id.item_media_select_number_mode_view)
        val selectNumber = holder.getView<TextView>(R.id.item_media_select_number)
        val selectBorder = holder.getView<ImageView>(R.id.item_media_select_border)

        // Everything starts hidden, and the mode branches below reveal only the controls that mode
        // uses.
        checkBox.visibility = View.GONE
        checkBoxHit.visibility = View.GONE
        checkBox.isChecked = selectedItems.contains(item)
        numberView.visibility = View.GONE
        selectNumber.visibility = View.GONE
        // The index is 0-based, so the third selected item shows "3", and an unselected item (-1)
        // shows an empty label.
        val i = selectedItems.indexOf(item)
        numberView.text = if (i < 0) "" else (i + 1).toString()
        selectNumber.text = if (i < 0) "" else (i + 1).toString()
        // The cast requires the badge background in the layout to be a GradientDrawable. The
        // stroke is 1dp in config.strokeColor.
        val drawable = (numberView.background as GradientDrawable).apply {
            setStroke(QMUIDisplayHelper.dp2px(context, 1), ContextCompat.getColor(context, config.strokeColor))
        }
        numberView.background = drawable

        if (item.type == 3) {
            selectBorder.visibility = View.VISIBLE
            // The border image depends on whether this cell's position equals the base adapter's
            // currentPosition.
            selectBorder.setImageResource(if(currentPosition == position) R.drawable.select else R.drawable.stroke)
        } else {
            selectBorder.visibility = View.GONE
        }

        if (config.isPreviewable) {
            img.setOnClickListener {
                listener.onImageClick(img, item)
            }
            if (config.isNumberMode) {
                selectNumber.visibility = View.VISIBLE
                // The number label itself is the selection toggle in this mode.
                selectNumber.setOnClickListener {
                    var number: String
                    if (selectedItems.contains(item)) {
                        // After removeAt, every later item moves down one index. The loop
                        // refreshes each of them so their numbers are redrawn. For example,
                        // removing A from [A,B,C] refreshes B and C, which then show 1 and 2.
                        var removePosition = selectedItems.indexOf(item)
                        selectedItems.removeAt(removePosition)

                        val size = selectedItems.size
                        while (removePosition < size) {
                            refreshItem(positionOf(selectedItems[removePosition]))
                            removePosition++
                        }
                        number = ""
                    } else {
                        // When the selection is full and maxCount is 1, the single old item is
                        // replaced and its cell refreshed to clear its mark. A larger maxCount
                        // returns early, leaving the label unchanged.
                        if (selectedItems.size < config.maxCount) {
                            selectedItems.add(item)
                        } else {
                            if (config.maxCount == 1) {
                                val oldSource = positionOf(selectedItems[0])
                                selectedItems.clear()
                                selectedItems.add(item)
                                refreshItem(oldSource)
                            } else {
                                listener.onLimitReached()
                                return@setOnClickListener
                            }
                        }
                        // A new item is appended last, so its number equals the new list size.
                        number = selectedItems.size.toString()
                    }
                    // Only this cell's label is written directly; other cells change through
                    // refreshItem.
                    selectNumber.text = number
                }
            } else {
                checkBox.visibility = View.VISIBLE
                checkBoxHit.visibility = View.VISIBLE
                // The separate hit view takes the taps, and checkBox only mirrors the selection
                // state.
                checkBoxHit.setOnClickListener {
                    if (selectedItems.contains(item)) {
                        var removePosition = selectedItems.indexOf(item)
                        selectedItems.removeAt(removePosition)

                        val size = selectedItems.size
                        while (removePosition < size) {
                            refreshItem(positionOf(selectedItems[removePosition]))
                            removePosition++
                        }
                        checkBox.isChecked = false
                    } else {
                        if (selectedItems.size < config.maxCount) {
                            selectedItems.add(item)
                        } else {
                            if (config.maxCount == 1) {
                                val oldSource = positionOf(selectedItems[0])
                                selectedItems.clear()
                                selectedItems.add(item)
                                refreshItem(oldSource)
                            } else {
                                listener.onLimitReached()
                                return@setOnClickListener
                            }
                        }
                        checkBox.isChecked = true
                    }
                }
            }
        } else {
            // Without preview, the number badge appears only on cells that are already selected.
            if (config.isNumberMode) {
                if (selectedItems.contains(item)) numberView.visibility =
                    View.VISIBLE else numberView.visibility = View.GONE
            } else {
                checkBox.visibility = View.VISIBLE
            }
            // The image tap both toggles selection and updates this cell's check box and badge in
            // place.
            img.setOnClickListener {
                if (selectedItems.contains(item)) {
                    var removePosition = selectedItems.indexOf(item)
                    selectedItems.removeAt(removePosition)

                    val size = selectedItems.size
                    while (removePosition < size) {
                        refreshItem(positionOf(selectedItems[removePosition]))
                        removePosition++
                    }

                    // Hiding the badge is enough here, because the cells after this one were
                    // refreshed by the loop above.
                    checkBox.isChecked = false
                    numberView.visibility = View.GONE
                } else {
                    if (selectedItems.size < config.maxCount) {
                        selectedItems.add(item)
                        checkBox.isChecked = true
                        // The appended item is last, so its badge number is the list size.
                        numberView.text = selectedItems.size.toString()
                        if (config.isNumberMode) {
                            numberView.visibility = View.VISIBLE
                        }
                    } else {
                        if (config.maxCount == 1) {
                            // This replaces the only selection, refreshes the old cell, and gives
                            // this cell badge "1".
                            val oldSource = positionOf(selectedItems[0])
                            selectedItems.clear()
                            selectedItems.add(item)
                            refreshItem(oldSource)
                            checkBox.isChecked = true
                            numberView.text = selectedItems.size.toString()
                            if (config.isNumberMode) {
                                numberView.visibility = View.VISIBLE
                            }
                        } else {
                            // The selection and this cell stay unchanged; only the listener is
                            // told.
                            listener.onLimitReached()
                        }
                    }
                }
            }
        }
    }

}
