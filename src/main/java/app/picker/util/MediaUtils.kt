/*
 * Media store helpers: one asks the scanner to index a single file, the other reads all image rows
 * on a background thread.
 */
package app.picker.util

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.provider.MediaStore
import app.picker.model.MediaItem
import kotlin.concurrent.thread

object MediaUtils {

    @JvmStatic
    fun refreshGallery(context: Context, path: String) {
        // The two nulls skip the MIME type and the completion callback, so the caller is not told
        // when the scan ends.
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    // the device's pictures, newest first, handed to the callback on the main thread
    @JvmStatic
    fun loadImages(activity: Activity, callback: (ArrayList<MediaItem>) -> Unit) {
        // Each call starts a new thread. The finished list is posted back through runOnUiThread of
        // the given activity.
        thread {
            val list = ArrayList<MediaItem>()
            val columns = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED)
            // query can return null. The ?.use block is then skipped, and the callback still runs
            // with an empty list.
            activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")?.use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(MediaItem().apply {
                        // Column indexes follow the order of the columns array: 0 DATA, 1
                        // DISPLAY_NAME, 2 DATE_ADDED, 3 DATE_MODIFIED. Null strings become empty.
                        path = cursor.getString(0) ?: ""
                        name = cursor.getString(1) ?: ""
                        // list.size is read before add, so position is the item's index in the
                        // list: 0 for the first row, 1 for the second.
                        position = list.size
                        // The store keeps these dates in seconds. Multiplying by 1000 gives
                        // milliseconds, so 5 becomes 5000.
                        dateAdded = cursor.getLong(2) * 1000
                        dateModified = cursor.getLong(3) * 1000
                    })
                }
            }
            activity.runOnUiThread { callback(list) }
        }
    }
}
