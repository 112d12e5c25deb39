/*
 * Sealed, parcelable base for the data a dialog task carries. Every subclass must pass a tag, and
 * CommonDialog simply forwards its own.
 */
package com.lanlatix.alrivio.commonui.dialogchain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 所有弹窗数据基类
 * 所有弹窗数据都必须继承BaseDialogData 类并进行初始化
 *
 * 弹窗组件的构造函数中[tag]为必须参数
 */
sealed class BaseDialogData(val tag: String): Parcelable {

    @Parcelize
    class CommonDialog(private val commonTag: String): BaseDialogData(commonTag)
}
