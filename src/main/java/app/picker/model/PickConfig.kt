/*
 * Serializable so it can travel as an intent extra. The defaults allow one to nine pictures, and
 * single() narrows both bounds to one.
 */
package app.picker.model

import app.picker.R
import java.io.Serializable

/**
 * 选择配置
 */
class PickConfig : Serializable {
    val tintColor = R.color.qpk_default_tint
    val strokeColor = R.color.qpk_default_tint
    val isPreviewable = false
    var isNumberMode = false
    var maxCount = 9
    var minCount = 1

    fun single() {
        maxCount = 1
        minCount = 1
    }

    fun numberMode() {
        isNumberMode = true
    }
}
