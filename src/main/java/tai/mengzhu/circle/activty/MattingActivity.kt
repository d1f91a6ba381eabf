/*
 * Lets the user paint a cut-out region over the bitmap in BitmapHolder.tempBitmap1, choosing draw
 * mode, erase mode or a brush size from a horizontal list. Undo and redo buttons are re-enabled
 * after every action that can change the view's history. Applying shows an ad, and once it closes
 * the cut-out is flattened onto white, stored back in BitmapHolder and saved as a PNG on a worker
 * thread before the screen closes. Back first clears any strokes and only leaves once none remain.
 */
package tai.mengzhu.circle.activty

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hzhs.uou.ixuad.R
import kotlinx.android.synthetic.main.activity_fun_matting.*
import tai.mengzhu.circle.App
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.MattingAdapter
import tai.mengzhu.circle.entity.MattingModels
import tai.mengzhu.circle.util.BitmapHolder
import tai.mengzhu.circle.util.BitmapUtils
import kotlin.concurrent.thread

class MattingActivity : AdActivity() {

    private lateinit var mattingAdapter: MattingAdapter
    /**
     * Holds the value of the last selected model: -2 for erase, -1 for draw, anything else a brush
     * size.
     */
    private var currentStatus = 0

    /**
     * Both button states come from the matting view's own history, so this must run after every
     * undo, redo, stroke, mode change or clear.
     */
    private fun updateUndoRedoButtons() {
        qib_undo.isEnabled = matting_view.canUndo()
        qib_redo.isEnabled = matting_view.canRedo()
    }

    override fun getLayoutId(): Int = R.layout.activity_fun_matting

    override fun initViews() {

        // Without a source bitmap there is nothing to edit, so the screen closes before any view
        // is set up.
        if (BitmapHolder.tempBitmap1 == null) {
            finish()
            return
        }

        topBar.setTitle("抠图")
        topBar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        topBar.addRightTextButton("应用", R.id.top_bar_right_image).setOnClickListener {
            showAd()
        }

        mattingAdapter = MattingAdapter().apply {
            setSelectedColor(Color.parseColor("#EC9FEB"))
            setNormalColor(Color.GRAY)
            setOnItemSelectListener { model ->
                currentStatus = model.value

                // Only -2 and -1 switch modes; any other value is passed straight to the view as a
                // brush size.
                when (model.value) {
                    -2 -> {
                        matting_view.eraseMode()
                    }
                    -1 -> {
                        matting_view.drawMode()
                    }
                    else -> {
                        matting_view.setBrushSize(model.value)
                    }
                }
                updateUndoRedoButtons()
            }
        }

        recycler_picture_matting.layoutManager = LinearLayoutManager(this, LinearLayoutManager
                .HORIZONTAL, false)
        (recycler_picture_matting.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_picture_matting.adapter = mattingAdapter

        qib_undo.setOnClickListener {
            matting_view.undo()
            updateUndoRedoButtons()
        }

        qib_redo.setOnClickListener {
            matting_view.redo()
            updateUndoRedoButtons()
        }

        updateUndoRedoButtons()

        matting_view.setPicture(BitmapHolder.tempBitmap1)

        matting_view.setOnActionListener { updateUndoRedoButtons() }

        showTip2(ivGuide1, ivGuide2)

        // After 500 ms the Type extra picks a starting state: 0 selects position 1 in draw mode.
        // Any other value besides 0 and 1 leaves nothing selected.
        topBar.postDelayed({
            val intExtra = intent.getIntExtra("Type", 0)
            when (intExtra) {
                0 -> {
                    mattingAdapter.setSelectedPosition(1)
                    matting_view.drawMode()
                }
                // Type 1 starts with the third matting model selected
                1 -> {
                    matting_view.setBrushSize(MattingModels.getAll()[2].value)
                    mattingAdapter.setSelectedPosition(2)
                    matting_view.drawMode()
                }
            }

        }, 500)

    }

    override fun onAdClosed() {
        super.onAdClosed()

        topBar.post {
            // If no area was drawn, nothing is saved and the screen stays open with a tip.
            if (matting_view.hasMattingArea()) {
                showLoading("正在保存...")
                val mattingBitmap = matting_view.getMattingImage()
                val destBitmap = Bitmap.createBitmap(mattingBitmap.width,
                        mattingBitmap.height,
                        Bitmap.Config.ARGB_8888)
                // Drawing the cut-out over a white ARGB_8888 canvas turns its transparent pixels
                // white, so the saved PNG is opaque.
                val canvas = Canvas(destBitmap)
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(mattingBitmap,
                        0f,
                        0f,
                        null)
                BitmapHolder.tempBitmap1 = destBitmap
                // Writing the file happens off the UI thread. A null path means the save failed,
                // and either way the activity finishes on the UI thread.
                thread {
                    val path = BitmapUtils.savePng(this@MattingActivity, BitmapHolder.tempBitmap1, App.getContext()
                            .getSavePath())
                    runOnUiThread {
                        hideLoading()
                        Toast
                                .makeText(this@MattingActivity, if (path == null) "保存失败" else "保存成功~", Toast.LENGTH_SHORT)
                                .apply { show() }
                        finish()
                    }
                }
            } else {
                showTip(topBar, "请先绘制抠图区域")
            }
        }
    }

    override fun onDestroy() {
        // The matting view is released before the superclass teardown runs.
        matting_view.release()
        super.onDestroy()
    }

    override fun doOnBackPressed() {
        // Back works in two steps: with strokes present it clears them and deselects the list, and
        // only a second press with no strokes leaves.
        if (matting_view.hasNoStrokes()) {
            super.doOnBackPressed()
        } else {
            mattingAdapter.setSelectedPosition(-1)
            matting_view.clearStrokes()
            updateUndoRedoButtons()
        }
    }
}
