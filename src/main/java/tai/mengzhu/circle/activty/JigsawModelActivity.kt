package tai.mengzhu.circle.activty

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hzhs.uou.ixuad.R
import com.xiaopo.flying.puzzle.i.b.e_2
import com.xiaopo.flying.puzzle.j.d_2
import app.picker.model.c_2
import kotlinx.android.synthetic.main.activity_jigsaw_model.*
import tai.mengzhu.circle.ad.BaseActivity
import tai.mengzhu.circle.adapter.PuzzleLayoutAdapter

class JigsawModelActivity : BaseActivity() {

    private lateinit var mAdapter: PuzzleLayoutAdapter

    override fun getLayoutId(): Int = R.layout.activity_jigsaw_model

    override fun initViews() {
        topBar.w("拼图")
        topBar.i().setOnClickListener { finish() }

        var mode = -1
        var size = -1
        var theme = -1

        val launcher = registerForActivityResult(f.h.a.i.b.a()) {
            if (it.e()) {
                JigsawActivity.start(this, mode, size, theme, it.b())
                finish()
            }
        }

        topBar.v("下一步", R.id.top_bar_right_text).setOnClickListener {
            val selected = mAdapter.selectedItem

            if (selected == null) {
                showTip(topBar, "请先选择模板")
                return@setOnClickListener
            }

            if (selected is com.xiaopo.flying.puzzle.i.a.a) {
                theme = selected.v()
            } else if (selected is e_2) {
                theme = selected.x()
            }
            mode = if (selected is d_2) 0 else 1
            size = selected.j()

            val config = c_2()
            config.a0()
            config.d0(size)
            config.c0(size)

            launcher.launch(config)
        }

        recycler_jigsaw.post {
            mAdapter = PuzzleLayoutAdapter()

            mAdapter.u0 { _, _, position ->
                mAdapter.setSelectedPosition(position)
            }

            recycler_jigsaw.layoutManager = GridLayoutManager(this, 3)
            (recycler_jigsaw.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recycler_jigsaw.adapter = mAdapter
        }
    }
}
