/*
 * Lets the user add text stickers over a picture, style them, and produce a merged bitmap.
 * initViews drives startup: loadPicture reads an optional "Picture" path and loads it with Glide,
 * or the activity falls back to the bitmap already held in BitmapHolder.pictureBitmap. The same
 * listeners that edit text stickers also store their current choices in textColor, the SeekBar
 * progress and the adapter selection, so new stickers from showTextDialog start with those values.
 * Saving or closing an ad merges the StickerView's rendering onto BitmapHolder.pictureBitmap; with
 * a path, the merged image goes to BitmapHolder.tempBitmap3 and PsSaveActivity opens instead.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hzhs.uou.ixuad.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.stickers.Sticker
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.TextInputDialog
import com.zero.magicshow.stickers.TextSticker

import org.jetbrains.anko.startActivity

import java.util.ArrayList

import kotlin.concurrent.thread

import tai.mengzhu.circle.ViewIds
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.TypefaceAdapter
import tai.mengzhu.circle.util.BitmapUtils
import tai.mengzhu.circle.util.BitmapHolder
import tai.mengzhu.circle.view.ColorPickerView

class PsTxtActivity : AdActivity() {

    /**
     * Registered only when a path was given, so it stays null in the held-bitmap mode and is
     * launched only in saveAndFinish's hasPicture branch.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var mTypefaceAdapter: TypefaceAdapter
    /**
     * True when the "Picture" extra is neither null nor empty; it picks which save path
     * saveAndFinish takes.
     */
    private var hasPicture = false
    /**
     * Set while Glide is loading, so loadTypefaces does not hide the loading indicator that
     * loadPicture owns.
     */
    private var pictureLoading = false
    /**
     * Starts as cyan; both color pickers update it, and it is the color given to new text
     * stickers.
     */
    private var textColor = Color.rgb(0, 255, 255)

    companion object {
        fun start(context: Context?, picture: String) {
            // The picture string travels as the "Picture" extra that loadPicture reads back.
            context?.startActivity<PsTxtActivity>("Picture" to picture)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ps_txt
    }

    @SuppressLint("SetTextI18n")
    private fun setupEditors() {

        mTypefaceAdapter = TypefaceAdapter()
        // The current sticker is restyled only when setSelectedPosition returns true; resizeText
        // runs after the typeface change and before invalidate, which redraws the view.
        mTypefaceAdapter.setOnItemClickListener { _, _, position ->
            if (mTypefaceAdapter.setSelectedPosition(position))
            // Change selected Sticker
                (findViewById<StickerView>(ViewIds.sticker).getCurrentSticker() as? TextSticker)?.run {
                    setTypeface(mTypefaceAdapter.getItem(position))
                    resizeText()
                    findViewById<StickerView>(ViewIds.sticker).invalidate()
                }
        }
        findViewById<RecyclerView>(ViewIds.recycler_typeface).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (findViewById<RecyclerView>(ViewIds.recycler_typeface).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(ViewIds.recycler_typeface).adapter = mTypefaceAdapter

        // The picker's color becomes the middle stop of the color_list range black → color →
        // white, and textColor is then read from color_list, not from the picker.
        findViewById<ColorPickerView>(ViewIds.color_picker).setOnColorPickerChangeListener(
            object : ColorPickerView.OnColorPickerChangeListener {
                override fun onColorChanged(pickerView: ColorPickerView?, currentColor: Int) {
                    findViewById<ColorPickerView>(ViewIds.color_list).setColors(
                        Color.BLACK,
                        currentColor,
                        Color.WHITE
                    )
                    textColor = findViewById<ColorPickerView>(ViewIds.color_list).getColor()
                    //改变文字的颜色
                    (findViewById<StickerView>(ViewIds.sticker).getCurrentSticker() as? TextSticker)?.run {
                        setTextColor(this@PsTxtActivity.textColor)
                        findViewById<StickerView>(ViewIds.sticker).invalidate()
                    }
                }

                override fun onStartTrackingTouch(pickerView: ColorPickerView?) {}

                override fun onStopTrackingTouch(pickerView: ColorPickerView?) {}
            })

        // Seeds the list with the initial cyan so it matches textColor before the user touches
        // anything.
        findViewById<ColorPickerView>(ViewIds.color_list).setColors(Color.BLACK, textColor, Color.WHITE)
        findViewById<ColorPickerView>(ViewIds.color_list).setOnColorPickerChangeListener(object :
            ColorPickerView.OnColorPickerChangeListener {
            override fun onColorChanged(pickerView: ColorPickerView?, currentColor: Int) {
                textColor = currentColor
                (findViewById<StickerView>(ViewIds.sticker).getCurrentSticker() as? TextSticker)?.run {
                    setTextColor(this@PsTxtActivity.textColor)
                    findViewById<StickerView>(ViewIds.sticker).invalidate()
                }
            }

            override fun onStartTrackingTouch(pickerView: ColorPickerView?) {}

            override fun onStopTrackingTouch(pickerView: ColorPickerView?) {}
        })

        findViewById<SeekBar>(ViewIds.sb_alpha).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                // Only updates the label while dragging; alpha is applied to the sticker once
                // tracking stops.
                findViewById<TextView>(ViewIds.tv_alpha).text = i.toString() + "%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                (findViewById<StickerView>(ViewIds.sticker).getCurrentSticker() as? TextSticker)?.run {
                    // Progress p becomes alpha 55 + 2p, e.g. p = 50 gives 155, so even progress 0
                    // leaves the text at alpha 55.
                    setAlpha(55 + findViewById<SeekBar>(ViewIds.sb_alpha).progress * 2)
                    findViewById<StickerView>(ViewIds.sticker).invalidate()
                }
            }

        })

        findViewById<StickerView>(ViewIds.sticker).setOnCheckStickerListener(
            object : StickerView.OnCheckStickerListener {
                // Selecting a text sticker pulls its typeface and alpha back into the controls, so
                // later edits start from that sticker's state.
                override fun onStickerChecked(sticker: Sticker?) {
                    if (sticker is TextSticker) {
                        mTypefaceAdapter.setSelectedItem(sticker.getTypeface())
                        // Reverses the 55 + 2p mapping, e.g. alpha 155 → (155 - 55) / 2 = 50. A
                        // programmatic setProgress reaches onProgressChanged and updates the
                        // label, but not onStopTrackingTouch, so the sticker's alpha is not
                        // rewritten.
                        findViewById<SeekBar>(ViewIds.sb_alpha).progress =
                            (sticker.getAlpha() - 55) / 2
                    }
                }
            })


        findViewById<QMUIAlphaImageButton>(ViewIds.btn_add_txt).setOnClickListener { showTextDialog() }

        // The three tabs each show one panel (typeface list, color row, or alpha slider with its
        // label) and hide the other two.
        findViewById<RadioGroup>(ViewIds.rg_txt).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_txt1 -> {
                    findViewById<RecyclerView>(ViewIds.recycler_typeface).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.ll_txt).visibility = View.GONE
                    findViewById<SeekBar>(ViewIds.sb_alpha).visibility = View.GONE
                    findViewById<TextView>(ViewIds.tv_alpha).visibility = View.GONE
                }
                R.id.rb_txt2 -> {
                    findViewById<RecyclerView>(ViewIds.recycler_typeface).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.ll_txt).visibility = View.VISIBLE
                    findViewById<SeekBar>(ViewIds.sb_alpha).visibility = View.GONE
                    findViewById<TextView>(ViewIds.tv_alpha).visibility = View.GONE
                }
                R.id.rb_txt3 -> {
                    findViewById<RecyclerView>(ViewIds.recycler_typeface).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.ll_txt).visibility = View.GONE
                    findViewById<SeekBar>(ViewIds.sb_alpha).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.tv_alpha).visibility = View.VISIBLE
                }

            }
        }

        loadTypefaces()
    }

    private fun loadPicture() {
        // A null or empty value means the activity edits the bitmap already held in BitmapHolder
        // instead.
        val picture = intent.getStringExtra("Picture")
        hasPicture = !(picture.isNullOrEmpty())
        if (hasPicture) {
            resultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    // PsSaveActivity returning RESULT_OK closes this screen too; any other result
                    // leaves the user here to keep editing.
                    if (it.resultCode == Activity.RESULT_OK) finish()

                }
            pictureLoading = true
            showLoading("")
            Glide.with(this).asBitmap()
                .load(picture)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        pictureLoading = false
                        hideLoading()
                        // On failure only the tip is shown; pictureBitmap is not set and
                        // fitPictureToFrame is not called.
                        showTip(findViewById<QMUITopBarLayout>(ViewIds.topBar), "图片错误")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        pictureLoading = false
                        hideLoading()
                        // The loaded bitmap replaces any bitmap held before, and the frame is
                        // sized only after it arrives.
                        BitmapHolder.pictureBitmap = resource
                        fitPictureToFrame()
                    }
                })
        }
    }

    private fun loadTypefaces() {
        // Font files are decoded off the main thread; the adapter is filled back on the UI thread.
        thread {
            val list = ArrayList<Typeface>()
            // DEFAULT is always first; if assets.list returns null, the list holds only DEFAULT.
            list.add(Typeface.DEFAULT)
            assets.list("typeface")?.forEach {
                list.add(Typeface.createFromAsset(assets, "typeface/$it"))
            }

            runOnUiThread {
                // Hides the indicator only when no picture load is pending, so a slow picture
                // keeps its loading state.
                if (!pictureLoading) hideLoading()
                mTypefaceAdapter.setList(list)
            }

        }
    }

    private fun saveAndFinish() {
        // With a path, the original pictureBitmap is left unchanged and the result goes to
        // tempBitmap3 for PsSaveActivity.
        if (hasPicture) {
            if (findViewById<StickerView>(ViewIds.sticker).hasNoStickers())
                BitmapHolder.tempBitmap3 = BitmapHolder.pictureBitmap
            else {
                // The sticker view is locked while its bitmap is captured, then unlocked again so
                // the user can keep editing if they return.
                findViewById<StickerView>(ViewIds.sticker).setLocked(true)
                BitmapHolder.tempBitmap3 = BitmapUtils.mergeBitmaps(
                    BitmapHolder.pictureBitmap,
                    findViewById<StickerView>(ViewIds.sticker).createBitmap()
                )
                findViewById<StickerView>(ViewIds.sticker).setLocked(false)

            }
            resultLauncher?.launch(Intent(this, PsSaveActivity::class.java))
        } else {
            // Without a path, pictureBitmap is overwritten in place, and RESULT_OK is set only
            // when stickers were merged; finish runs either way.
            if (!findViewById<StickerView>(ViewIds.sticker).hasNoStickers()) {
                findViewById<StickerView>(ViewIds.sticker).setLocked(true)
                BitmapHolder.pictureBitmap = BitmapUtils.mergeBitmaps(
                    BitmapHolder.pictureBitmap,
                    findViewById<StickerView>(ViewIds.sticker).createBitmap()
                )
                findViewById<StickerView>(ViewIds.sticker).setLocked(false)
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    private fun showTextDialog() {
        TextInputDialog(this).apply {
            setOnConfirmListener(object : TextInputDialog.OnConfirmListener {
                override fun onConfirm(textDialog: TextInputDialog) {
                    val txt = textDialog.getInputText()
                    // An empty entry keeps the dialog open and only shows a toast.
                    if (txt.isNullOrEmpty())
                        Toast.makeText(this@PsTxtActivity, "请输入文字！", Toast.LENGTH_SHORT).show()
                    else {
                        textDialog.dismiss()
                        // The new sticker takes the current textColor, selected typeface and the
                        // alpha from the slider's 55 + 2 × progress mapping.
                        StickerUtils.addTextSticker(
                            this@PsTxtActivity.findViewById<StickerView>(ViewIds.sticker),
                            txt,
                            this@PsTxtActivity.textColor,
                            mTypefaceAdapter.getSelectedItem(),
                            55 + this@PsTxtActivity.findViewById<SeekBar>(ViewIds.sb_alpha).progress * 2
                        )
                    }
                }

            })
        }.show()
    }

    private fun fitPictureToFrame() {
        // Posting waits until the frame has been laid out, so its width and height are real sizes
        // rather than 0.
        findViewById<FrameLayout>(ViewIds.fl_picture).post(Runnable {
            val params = findViewById<ImageView>(ViewIds.image).layoutParams
            when {
                // Compares aspect ratios to fit the picture inside the frame. Example: a 2000×1000
                // bitmap (ratio 2.0) in a 1000×1500 frame (ratio about 0.67) fills the width, so
                // it becomes 1000 wide and 1000 / 2.0 = 500 high.
                BitmapHolder.pictureBitmap!!.width / BitmapHolder.pictureBitmap!!.height.toFloat() > findViewById<FrameLayout>(
                    ViewIds.fl_picture
                ).width.toFloat() / findViewById<FrameLayout>(ViewIds.fl_picture).height -> {
                    params.width = findViewById<FrameLayout>(ViewIds.fl_picture).width
                    params.height = (findViewById<FrameLayout>(ViewIds.fl_picture).width /
                            (BitmapHolder.pictureBitmap!!.width / BitmapHolder.pictureBitmap!!.height.toFloat())).toInt()
                }
                else -> {
                    // A picture relatively taller than the frame fills its height instead, and the
                    // width is height × ratio.
                    params.height = findViewById<FrameLayout>(ViewIds.fl_picture).height
                    params.width = (findViewById<FrameLayout>(ViewIds.fl_picture).height *
                            (BitmapHolder.pictureBitmap!!.width / BitmapHolder.pictureBitmap!!.height.toFloat())).toInt()
                }
            }
            findViewById<ImageView>(ViewIds.image).layoutParams = params
            findViewById<ImageView>(ViewIds.image).setImageBitmap(BitmapHolder.pictureBitmap)
            // The StickerView gets the same size as the image, so its rendered bitmap has the
            // image's on-screen size.
            val stickerLayoutParams = findViewById<StickerView>(ViewIds.sticker).layoutParams
            stickerLayoutParams.width = params.width
            stickerLayoutParams.height = params.height
            findViewById<StickerView>(ViewIds.sticker).layoutParams = stickerLayoutParams
        })
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle(
            "文字"
        )
        findViewById<QMUITopBarLayout>(ViewIds.topBar)
            .addLeftTextButton("返回", R.id.top_bar_left_image)
            .apply { setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.back_icon, 0, 0, 0) }
            .setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addRightTextButton(
            "应用", R.id.top_bar_right_image
        ).setOnClickListener { saveAndFinish() }

        // Must run before the checks below, because it sets hasPicture; with a path, fitting waits
        // for Glide's callback.
        loadPicture()
        // With no path and no held bitmap there is nothing to edit, so the activity closes before
        // setupEditors runs.
        if (!hasPicture) if (BitmapHolder.pictureBitmap == null) {
            finish()
            return
        } else {
            fitPictureToFrame()
        }
        setupEditors()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Posted to the top bar's queue, then the stickers are merged into pictureBitmap and the
        // activity returns RESULT_OK. This runs whether or not the view holds stickers, and
        // whichever mode is active.
        findViewById<QMUITopBarLayout>(ViewIds.topBar).post {
            findViewById<StickerView>(ViewIds.sticker).setLocked(true)
            BitmapHolder.pictureBitmap = BitmapUtils.mergeBitmaps(
                BitmapHolder.pictureBitmap,
                findViewById<StickerView>(ViewIds.sticker).createBitmap()
            )
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
