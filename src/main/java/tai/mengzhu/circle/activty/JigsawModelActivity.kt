/*
 * Lets the user pick a puzzle template from a three-column grid and then pick exactly as many
 * images as the template has areas. When a pick succeeds, it opens JigsawActivity with the chosen
 * images and closes itself. The locals mode, size and theme are shared by two lambdas: the
 * next-step button writes them just before it launches the picker, and the result callback reads
 * them afterwards.
 */
package tai.mengzhu.circle.activty

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hzhs.uou.ixuad.R
import com.xiaopo.flying.puzzle.SlantLayout
import com.xiaopo.flying.puzzle.StraightLayout
import com.xiaopo.flying.puzzle.StraightPuzzleLayout
import app.picker.model.PickConfig
import app.picker.result.contract.PickerContract
import kotlinx.android.synthetic.main.activity_jigsaw_model.*
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.JigsawModelAdapter

class JigsawModelActivity : AdActivity() {

    private lateinit var mAdapter: JigsawModelAdapter

    override fun getLayoutId(): Int = R.layout.activity_jigsaw_model

    override fun initViews() {
        topBar.setTitle("拼图")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        var mode = -1
        var size = -1
        var theme = -1

        // The launcher is registered in initViews, before the user can act. Its callback reads
        // mode, size and theme when the result arrives, so it sees the values the button wrote
        // just before launching.
        val launcher = registerForActivityResult(PickerContract()) {
            if (it.isPicked) {
                JigsawActivity.Companion.start(this, mode, size, theme, it.resultData)
                finish()
            }
        }

        topBar.addRightTextButton("下一步", R.id.top_bar_right_text).setOnClickListener {
            val selected = mAdapter.selectedItem

            if (selected == null) {
                showTip(topBar, "请先选择模板")
                return@setOnClickListener
            }

            if (selected is StraightLayout) {
                theme = selected.theme
            } else if (selected is SlantLayout) {
                theme = selected.theme
            }
            // Any selected layout other than a StraightPuzzleLayout is passed on as mode 1.
            mode = if (selected is StraightPuzzleLayout) 0 else 1
            size = selected.areaCount

            val config = PickConfig()
            config.numberMode()
            // Setting both limits to the area count makes the picker require exactly one image per
            // area; a four-area template needs four images.
            config.maxCount = size
            config.minCount = size

            launcher.launch(config)
        }

        recycler_jigsaw.post {
            mAdapter = JigsawModelAdapter()

            mAdapter.setOnItemClickListener { _, _, position ->
                mAdapter.setSelectedPosition(position)
            }

            recycler_jigsaw.layoutManager = GridLayoutManager(this, 3)
            (recycler_jigsaw.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recycler_jigsaw.adapter = mAdapter
        }
    }
}
