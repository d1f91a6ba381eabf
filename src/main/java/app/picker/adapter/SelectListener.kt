/*
 * Events a picker adapter reports to its host: a tap, and the limit.
 */
package app.picker.adapter

import android.view.View
import app.picker.model.MediaItem

interface SelectListener {
    fun onImageClick(view: View, item: MediaItem)

    fun onLimitReached()
}
