// Stand-in for the retired Kotlin Android Extensions plugin: the views of activity_fun_matting by id.
package kotlinx.android.synthetic.main.activity_fun_matting

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hzhs.uou.ixuad.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import tai.mengzhu.circle.view.MattingView

/**
 * Each read here calls findViewById again, whereas the plugin's synthetic properties cache the
 * views for each activity.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.matting_view: MattingView get() = findViewById(R.id.matting_view)
val Activity.qib_undo: QMUIAlphaImageButton get() = findViewById(R.id.qib_undo)
val Activity.qib_redo: QMUIAlphaImageButton get() = findViewById(R.id.qib_redo)
val Activity.recycler_picture_matting: RecyclerView get() = findViewById(R.id.recycler_picture_matting)
val Activity.ivGuide1: ImageView get() = findViewById(R.id.ivGuide1)
val Activity.ivGuide2: ImageView get() = findViewById(R.id.ivGuide2)
