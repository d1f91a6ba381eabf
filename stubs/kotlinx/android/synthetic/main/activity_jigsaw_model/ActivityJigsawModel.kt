// Stand-in for the retired Kotlin Android Extensions plugin: the views of activity_jigsaw_model by id.
package kotlinx.android.synthetic.main.activity_jigsaw_model

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.hzhs.uou.ixuad.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.recycler_jigsaw: RecyclerView get() = findViewById(R.id.recycler_jigsaw)
