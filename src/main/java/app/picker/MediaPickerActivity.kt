/*
 * Hosts the picture grid. It reads the PickConfig extra and passes it to the selection adapter,
 * which lays pictures out four to a row, with this activity as the adapter's SelectListener.
 * MediaUtils.loadImages fills the adapter, but only after the storage permission check passes. The
 * adapter keeps the selection. The done button checks it against minCount and returns it under
 * PickerContract.RESULT with RESULT_OK. The back button finishes without calling setResult, so the
 * caller sees RESULT_CANCELED.
 */
package app.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker.adapter.MediaSelectAdapter
import app.picker.adapter.SelectListener
import app.picker.model.MediaItem
import app.picker.model.PickConfig
import app.picker.result.contract.PickerContract
import app.picker.util.MediaUtils
import app.picker.util.permission.PermissionUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * 选择图片：列出设备上的图片，按配置选择后返回
 */
class MediaPickerActivity : AppCompatActivity(), SelectListener {

    private lateinit var config: PickConfig
    private lateinit var adapter: MediaSelectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qpk_activity_media_picker)
        // The as? cast with the elvis fallback means a missing or wrong-typed extra gives a
        // default config (at most 9, at least 1) instead of a crash.
        config = intent.getSerializableExtra(PickerContract.CONFIG) as? PickConfig ?: PickConfig()
        adapter = MediaSelectAdapter(config, this)
        val list = findViewById<RecyclerView>(R.id.qpk_list)
        list.layoutManager = GridLayoutManager(this, 4)
        list.adapter = adapter
        val topBar = findViewById<QMUITopBarLayout>(R.id.qpk_top_bar)
        topBar.setTitle("选择图片")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("完成", R.id.qpk_done).setOnClickListener { done() }
        // If the permission is refused, onPermissionOpen never runs and the grid stays empty.
        PermissionUtils.requestPermissions(this, "需要存储权限，用于选择图片", object : PermissionUtils.PermissionCallback {
            override fun onPermissionOpen() {
                MediaUtils.loadImages(this@MediaPickerActivity) { adapter.setList(it) }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun done() {
        // Example: with minCount 1 and nothing selected, the toast shows, no result is set and the
        // activity stays open.
        if (adapter.selectedItems.size < config.minCount) {
            Toast.makeText(this, "请选择${config.minCount}张图片", Toast.LENGTH_SHORT).show()
            return
        }
        // The adapter's own list is sent. putParcelableArrayListExtra only accepts Parcelable
        // items, so MediaItem is Parcelable, and PickerContract.parseResult reads the list back
        // with the same key.
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(PickerContract.RESULT, adapter.selectedItems))
        finish()
    }

    override fun onImageClick(view: View, item: MediaItem) {
    }

    override fun onLimitReached() {
        Toast.makeText(this, "最多选择${config.maxCount}张图片", Toast.LENGTH_SHORT).show()
    }
}
