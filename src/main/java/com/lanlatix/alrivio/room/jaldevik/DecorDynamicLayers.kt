/*
 * Creates a seat's decoration views only when they are needed and inserts each one into the seat's
 * children in the stacking order given by layersDefine. Decor objects are registered by view id.
 * inflateDecorView returns the child that already has that id, or builds one from the registered
 * decor, sizes it from the seat, and places it beside the nearest layer that is already present.
 * postAddView runs that work through the seat's lifecycle runner, skips it once the lifecycle is
 * invalid, and logs and reports any exception instead of throwing.
 */
package com.lanlatix.alrivio.room.jaldevik

import android.util.SparseIntArray
import android.view.View
import androidx.annotation.IdRes
import com.lanlatix.alrivio.commonui.ext.isLifecycleValid
import com.lanlatix.alrivio.commonui.ext.runOnLifecycle
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import app.log.Logger
import java.util.HashMap

/**
 * A view id's position in layersDefine is its layer index. A lower index ends up earlier in the
 * seat's child order.
 */
class DecorDynamicLayers(
    val seatView: BaseSeatView,
    val layersDefine: IntArray
) {
    companion object

    /**
     * Keyed by the decor's viewId, so registering a second decor with the same id replaces the
     * first.
     */
    private val decorMap = HashMap<Int, BaseDecorView<*>>()

    private val layerIndexes = SparseIntArray()

    fun registerDecor(decor: BaseDecorView<*>) {
        decorMap[decor.viewId] = decor
    }

    fun getLayerIndex(@IdRes id: Int): Int {
        // The id-to-position cache is filled on first use. If layersDefine is empty it stays
        // empty, and every lookup returns -1. If an id is listed twice, its later position wins.
        if (layerIndexes.size() == 0) {
            layersDefine.forEachIndexed { index, i ->
                layerIndexes.put(i, index)
            }
        }
        return layerIndexes[id, -1]
    }

    // Finds the child index to insert at, next to the closest existing layer below or above.
    fun findInsertIndex(@IdRes id: Int): Int {
        val layerIndex = getLayerIndex(id)
        // Scans outward one step at a time, checking the lower side first. Example: layersDefine
        // [A,B,C,D] and id C: check B, then D, then A. An unknown id gives layer -1, so only the
        // upper side is scanned and the view lands before the first present layer. If nothing is
        // present it returns -1, which addView treats as append.
        var leftOffset = 1; var rightOffset = 1
        while (true) {
            val leftIndex = layerIndex - leftOffset
            val rightIndex = layerIndex + rightOffset
            if (leftIndex < 0 && rightIndex >= layersDefine.size) {
                return -1
            }
            if (leftIndex >= 0) {
                val leftBroView = seatView.findViewById<View>(layersDefine[leftIndex])
                if (leftBroView != null) {
                    // Insert directly after the lower neighbour.
                    return seatView.indexOfChild(leftBroView) + 1
                }
                leftOffset++
            }
            if (rightIndex < layersDefine.size) {
                val rightBroView = seatView.findViewById<View>(layersDefine[rightIndex])
                if (rightBroView != null) {
                    // Taking the upper neighbour's index pushes that neighbour one slot up.
                    return seatView.indexOfChild(rightBroView)
                }
                rightOffset++
            }
        }
    }

    fun <T : View> findViewByIdSafe(@IdRes id: Int): T? {
        // A -1 id, the sentinel from getLayerIndex, yields null without searching the seat.
        return if (id == -1) {
            null
        } else {
            seatView.findViewById(id)
        }
    }

    fun reportAddViewError(@IdRes id: Int, methodName: String, e: Exception) {
        val msg = "$methodName, id:${seatView.resources.getResourceName(id)}, " +
                "baseView.isAttachedToWindow: ${seatView.isAttachedToWindow}, " +
                "baseView.parent: ${seatView.parent}"
        Logger.exception("tag_dynamic_layout", msg, e)
        DecorDynamicLayerEvent(DecorDynamicLayerEvent.Action.ADD_VIEW).apply {
            errorMsg.setValue(e.message)
            extraInfo.setValue(msg)
        }.report()
    }

    @Throws(DynamicLayerDecorNotFound::class)
    fun <V : View> inflateDecorView(@IdRes id: Int, onViewAdded: (V) -> Unit): V {
        findViewByIdSafe<V>(id)?.run {
            return this
        }
        // Every id built this way must have been registered with registerDecor first.
        val decorView = decorMap[id] ?: throw DynamicLayerDecorNotFound(seatView.resources.getResourceName(id))
        decorView.baseSize = seatView.baseSize
        decorView.ratio = seatView.scale
        return (decorView.createView(seatView.context) as V).apply {
            this.id = id
            val index = findInsertIndex(id)
            seatView.addView(this, index, decorView.createLayoutParams())
            onViewAdded(this)
        }
    }

    /**
     * Unlike onViewAdded, addAfter runs for both existing and new views. Any exception, including
     * DynamicLayerDecorNotFound, is caught here and reported rather than thrown.
     */
    fun <V : View> postAddView(@IdRes id: Int, onViewAdded: (V) -> Unit, addAfter: (V) -> Unit) {
        seatView.runOnLifecycle {
            if (!seatView.isLifecycleValid()) {
                Logger.e("tag_dynamic_layout", "safeAddView return, for $seatView's lifecycle is invalid")
                return@runOnLifecycle
            }
            try {
                inflateDecorView<V>(id) { onViewAdded(it) }.let {
                    addAfter(it)
                }
            } catch (e: Exception) {
                reportAddViewError(id, "getViewInner", e)
                Logger.exception("tag_dynamic_layout", "getViewInner fail, for ${e.message}", e)
            }
        }
    }
}
