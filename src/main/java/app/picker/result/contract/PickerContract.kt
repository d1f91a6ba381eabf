/*
 * Links callers to MediaPickerActivity through the activity result API. createIntent puts the
 * config under CONFIG, and parseResult reads the MediaItem list that the activity put under
 * RESULT.
 */
package app.picker.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.picker.MediaPickerActivity
import app.picker.model.MediaItem
import app.picker.model.PickConfig

class PickerContract : ActivityResultContract<PickConfig, PickerContract.PickerResult>() {

    class PickerResult(val isPicked: Boolean, val resultData: ArrayList<MediaItem>)

    override fun createIntent(context: Context, input: PickConfig): Intent =
        Intent(context, MediaPickerActivity::class.java).putExtra(CONFIG, input)

    override fun parseResult(resultCode: Int, intent: Intent?): PickerResult {
        val items = intent?.getParcelableArrayListExtra<MediaItem>(RESULT)
        /**
         * isPicked needs both RESULT_OK and a non-empty list. A back press (no intent) gives false
         * with an empty list, never null.
         */
        return PickerResult(resultCode == Activity.RESULT_OK && !items.isNullOrEmpty(), items ?: ArrayList())
    }

    companion object {
        const val CONFIG = "config"
        const val RESULT = "result"
    }
}
