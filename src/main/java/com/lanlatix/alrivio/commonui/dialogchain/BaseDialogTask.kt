package com.lanlatix.alrivio.commonui.dialogchain

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.Resource

/**
 * 所有弹窗的任务类都需要继承自BaseDialogTask<BaseDialogData>
 */
abstract class BaseDialogTask<DATA : BaseDialogData> {
    /**
     * Set from the Success value of execute. DialogShowManager skips the task while this is null.
     */
    var dialogData: BaseDialogData? = null

    /**
     * 获取对话框任务的优先级。
     * @return 对话框任务的优先级。
     */
    abstract fun getPriority(): Int

    /**
     * 获取排除的Activity类名列表。
     * 在列表中的Activity里不会显示该弹窗。
     * 默认为空列表。
     *
     * @return 排除的Activity类名列表。
     */
    open fun getExcludedActivities(): List<String> = emptyList()

    /**
     * 获取允许显示该弹窗的Activity类名列表。
     * 为空时不做限制。
     *
     * @return 允许显示该弹窗的Activity类名列表。
     */
    open fun getAllowedActivities(): List<String> = emptyList()

    /**
     * 显示对话框。
     * @return 对话框界面的 ID
     */
    abstract fun show(data: DATA, activity: FragmentActivity): Int

    /**
     * 执行接口请求的方法
     * 接口请求成功需要将弹窗需要的数据封装在[BaseDialogData]中，以Resource.Success包裹返回，失败则返回失败结果
     */
    abstract suspend fun execute(): Resource<out DATA>
}
