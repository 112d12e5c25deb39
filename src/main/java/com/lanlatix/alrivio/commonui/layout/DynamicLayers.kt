/*
 * Creates the child views of a base ViewGroup on demand and inserts each one in the stacking order
 * given by layersDefine. safeAddView posts the work to the base view and rechecks validity.
 * getOrCreateView then returns the child found by id, or gets a new view and layout params from
 * viewFactory and inserts it beside the nearest layer already present. Failures are logged with a
 * lifecycle snapshot and reported as a DynamicLayerEvent.
 */
package com.lanlatix.alrivio.commonui.layout

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.isUIValid
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.commonui.ext.postSafe
import app.log.Logger

/**
 * 动态层控制TAG
 */
private const val TAG = "tag_dynamic_layout"

/**
 * 动态分层接口管理
 */
class DynamicLayers<VG : ViewGroup, LP : ViewGroup.LayoutParams>(
    lifecycleOwner: LifecycleOwner,
    val baseView: VG,
    val layersDefine: IntArray,
    val viewFactory: ViewFactory<LP>
) : ViewComponent(lifecycleOwner) {

    /**
     * 层级根据ID进行缓存起来，防止View添加时频繁遍历layersDefine
     */
    private val layerIndex: SparseIntArray = SparseIntArray()

    /**
     * An existing child with this id is returned unchanged, so onViewAdded runs only for a view
     * created here; factory errors reach the caller.
     */
    @Throws(DynamicLayerLayoutParamsNotDefineError::class, DynamicLayerViewNotDefineError::class)
    internal fun <V : View> getOrCreateView(@IdRes id: Int, onViewAdded: (V) -> Unit): V {
        var view = findView<V>(id)
        if (view != null) {
            return view
        }
        // The id is written onto the new view so later lookups, and other layers' neighbour
        // searches, can find it.
        view = viewFactory.createView(id, baseView.context)
        // 将新创建的View的Id进行回写
        view.id = id
        // 拿到需要插入的位置
        val insertIndex = findInsertIndex(id)
        // 将当前View进行插入
        baseView.addView(view, insertIndex, viewFactory.createLayoutParams(id, baseView.context))
        // 插入之后通知再添加一些后置动作
        onViewAdded(view)
        return view
    }

    /**
     * 查找View
     * @param id view的ID
     * @return null | view
     */
    fun <T : View> findView(@IdRes id: Int): T? {
        // Throws rather than returning null, so callers outside safeAddView must check validity
        // first.
        if (!isValid()) {
            throw IllegalStateException("Current lifecycleOwner is invalid")
        }
        if (id == View.NO_ID) {
            return null
        }
        return baseView.findViewById<T>(id)
    }

    /**
     * 根据ID查找在Layer中的定义的位置
     * @param id layer定义的id
     * @return 定义的索引位置
     */
    private fun getLayerIndex(@IdRes id: Int): Int {
        // Filled once, on first lookup; if an id appears twice in layersDefine, its later position
        // wins.
        if (layerIndex.size() == 0) {
            layersDefine.forEachIndexed { index, layerId ->
                layerIndex.put(layerId, index)
            }
        }
        return layerIndex.get(id, -1)
    }

    /**
     * 查找需要插入的位置
     * 查找索引位置左右，寻找左右兄弟定义级
     * @param id 插入View的ID
     * @return 插入的索引位置
     */
    private fun findInsertIndex(@IdRes id: Int): Int {
        // 定义的位置
        val defineIndex = getLayerIndex(id)
        var leftPlus = 1
        var rightPlus = 1

        // 尝试找到了左边
        var leftFind = -1
        // 尝试找到了右边
        var rightFind = -1

        // Each pass steps one place left, then one place right, so the nearest present layer wins
        // and left wins a tie. Example: layersDefine [A,B,C,D], inserting C with A at child 0 and
        // D at child 1: B is absent, D is found, so C goes at index 1, before D. An id not in
        // layersDefine starts at -1 and only scans right from position 0.
        while ((defineIndex - leftPlus) >= 0 || (defineIndex + rightPlus) < layersDefine.size) {
            if (defineIndex - leftPlus >= 0) {
                val view = baseView.findViewById<View>(layersDefine[defineIndex - leftPlus])
                if (view != null) {
                    leftFind = baseView.indexOfChild(view)
                    rightFind = -1
                    break
                }
                leftPlus++
            }
            if (defineIndex + rightPlus < layersDefine.size) {
                val view = baseView.findViewById<View>(layersDefine[defineIndex + rightPlus])
                if (view != null) {
                    leftFind = -1
                    rightFind = baseView.indexOfChild(view)
                    break
                }
                rightPlus++
            }
        }
        // A left neighbour puts the view just after it, and a right neighbour puts it at that
        // neighbour's index, before it; -1 makes addView append.
        return if (leftFind != -1) {
            // 在左边，则向右+1添加
            leftFind + 1
        } else {
            if (rightFind != -1) {
                // 在右边，向右添加
                rightFind
            } else {
                // 都没找到，默认放在最后
                -1
            }
        }
    }

    /**
     * 出现异常时的具体数值打印
     */
    private fun logError(@IdRes id: Int, method: String, e: Exception) {
        // Gathers the base view's attachment, parent and owner state to explain the failure.
        val idName = baseView.resources.getResourceName(id)
        val isAttach = baseView.isAttachedToWindow
        val baseViewParent = baseView.parent
        val isValid = isValid()
        val isAttached = isAttached()
        val isFinished = isFinished()
        val isUIValid = getFragment()?.isUIValid()
        val isViewBindingValid = getFragment()?.isViewBindingValid()
        val errorMsg = "$method, id:$idName, baseView.isAttachedToWindow: $isAttach, baseView.parent: $baseViewParent," +
            " isValid: $isValid, isAttached: $isAttached, isFinished: $isFinished, fragment.isUIValid: $isUIValid, fragment.isViewBindingValid: $isViewBindingValid"
        Logger.f(TAG, errorMsg, e)
        // Reports the exception message together with the gathered state.
        DynamicLayerEvent(DynamicLayerEvent.Action.ADD_VIEW).apply {
            error.setValue(e.message)
            message.setValue(errorMsg)
        }.report()
    }

    /**
     * 延后主动添加view
     * @param id view层级的资源
     * @param onViewAdded View新插入之后的回调
     * @param addAfter 拿到View之后的回调
     */
    fun <V : View> safeAddView(@IdRes id: Int, onViewAdded: (V) -> Unit, addAfter: (V) -> Unit) {
        baseView.postSafe {
            // Checked when the posted block runs, since the owner may have become invalid after
            // posting.
            if (!isValid()) {
                Logger.e(TAG, "safeAddView return, for ${getDebugName()} is invalid")
                return@postSafe
            }
            try {
                val view = getOrCreateView<V>(id) { onViewAdded(it) }
                addAfter(view)
            } catch (e: Exception) {
                // Factory or addView failures stop here: addAfter is skipped and the caller is not
                // told.
                logError(id, "getViewInner", e)
                Logger.f(TAG, "getViewInner fail, for ${e.message}", e)
            }
        }
    }
}
