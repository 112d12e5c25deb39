/*
 * Decides when the controller is attached to its SvgaContainer. That happens only while the holder
 * is attached and, when visibility callbacks are enabled, visible, and every input change
 * recomputes it in attachOrDetachController2. attachController2 and detachController2 return early
 * through isAttached, so the controller gets one onAttach2 or onDetach2 per real transition.
 * Swapping controllers detaches the old one and attaches the new one only if the holder was
 * attached.
 */
package com.opensource.svgaplayer.control

import android.content.Context
import app.log.Logger

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class SvgaDraweeHolder(private val svgaContainer: SvgaContainer) {
    /**
     * Tracks whether the controller is attached, unlike isHolderAttached, which tracks the view.
     */
    private var isAttached = false

    private var isHolderAttached = false
    private var isVisible = true

    private  var controller: SvgaDraweeController? = null
    /**
     * Read from SVGAManager at construction; while false, visibility changes are ignored and
     * isVisible stays true.
     */
    private var visibilityCallbacksEnabled = SVGAManager.isVisibilityCallbacksEnabled()

    fun onAttachContext(context: Context) {
    }

    /**
     * Should be invoked when it becomes associated with either a View or a view hierarchy.
     */
    fun onAttach2() {
        Logger.info("[SVGA]_drawee_holder", "onAttach(" + svgaContainer.hashCode() + ")")
        isHolderAttached = true
        attachOrDetachController2()
    }

    /**
     * Should be invoked when it becomes no longer associated with either a View or a view hierarchy.
     */
    fun onDetach2() {
        Logger.info("[SVGA]_drawee_holder", "onDetach(" + svgaContainer.hashCode() + ")")
        isHolderAttached = false
        attachOrDetachController2()
    }

    /**
     * Should be invoked when the visibility of Drawable changes
     */
    fun onVisibilityChange2(isVisible: Boolean) {
        Logger.info("[SVGA]_drawee_holder", "onVisibilityChange(" + svgaContainer.hashCode() + "), visible:" + isVisible)
        // Only an actual change in visibility re-evaluates attachment.
        if (visibilityCallbacksEnabled && this.isVisible != isVisible) {
            this.isVisible = isVisible
            attachOrDetachController2()
        }
    }

    fun updateVisibility(visibilityCallbacksEnabledNew: Boolean, isVisibleNew: Boolean) {
        // When the flag is unchanged, isVisibleNew is ignored as well.
        if (visibilityCallbacksEnabled == visibilityCallbacksEnabledNew) {
            return
        }
        this.visibilityCallbacksEnabled = visibilityCallbacksEnabledNew
        // Disabling visibility callbacks forces visible, so attachment then depends only on the
        // holder.
        isVisible = if (visibilityCallbacksEnabledNew) isVisibleNew else true
        attachOrDetachController2()
    }

    fun attachController2() {
        Logger.info("[SVGA]_drawee_holder", "attachController(" + svgaContainer.hashCode() + ")")
        if (isAttached) {
            return
        }
        isAttached = true
        controller?.onAttach2(svgaContainer)
    }

    fun attachOrDetachController2() {
        Logger.info("[SVGA]_drawee_holder",
                "attachOrDetachController(" + svgaContainer.hashCode() + "), mIsHolderAttached:" + isHolderAttached +
                        ", mIsVisible:" + isVisible)
        if (isHolderAttached && isVisible) {
            attachController2()
        } else {
            detachController2()
        }
    }

    fun detachController2() {
        Logger.info("[SVGA]_drawee_holder", "detachController(" + svgaContainer.hashCode() + ")")
        if (!isAttached) {
            return
        }
        isAttached = false
        controller?.onDetach2()
    }

    fun getController(): SvgaDraweeController? {
        return controller
    }

    fun  setController(controller: SvgaDraweeController?) {
        Logger.info("[SVGA]_drawee_holder", "set controller(view:${svgaContainer.hashCode()}), $controller")
        val wasAttached = isAttached
        if (wasAttached) {
            detachController2()
        }
        // Only when the controller is removed does the old one clear the container's drawable; a
        // replacement relies on detach and deferred release instead.
        if (controller == null) {
            this.controller?.releaseContainer2()
        }
        this.controller = controller //新的controller赋值
        // The new controller is attached only if the old one was, which keeps the attach state
        // across the swap.
        if (wasAttached) {
            attachController2()
        }
    }

}
