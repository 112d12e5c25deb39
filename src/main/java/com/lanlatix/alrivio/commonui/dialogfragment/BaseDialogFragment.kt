package com.lanlatix.alrivio.commonui.dialogfragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import com.lanlatix.alrivio.commonui.BaseActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the app's dialogs. The content is inflated from [layoutId]; once the view exists the
 * hooks run in the order initViews, initComponents, observeViewModel, loadData. Each time the
 * dialog starts, its window goes through [resetWindowAttributes], where subclasses size and place
 * it.
 */
open class BaseDialogFragment(@LayoutRes open val layoutId: Int) : DialogFragment() {

    /**
     * Tag under which [show] adds the dialog to a FragmentManager.
     */
    open val fgTag: String
        get() = javaClass.simpleName

    /**
     * Whether a touch outside the window cancels the dialog, applied each time it starts.
     */
    open val canceledOnTouchOutside: Boolean = true

    /**
     * Runs on each dismissal with null; a dialog may also call it with a result of its own (the guess
     * game result dialog reports "exit_game_room").
     */
    protected var dismissCallback: ((String?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read when the view is made, so a subclass may compute the layout in onCreate.
        val id = layoutId
        return if (id != 0) {
            inflater.inflate(id, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initComponents()
        observeViewModel()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog?.window?.let { resetWindowAttributes(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke(null)
    }

    /**
     * Runs [callback] each time the dialog is dismissed. Returns this dialog, so a call can go on
     * to show it.
     */
    fun setDismissCallback(callback: () -> Unit): BaseDialogFragment {
        dismissCallback = { callback() }
        return this
    }

    /** Runs [callback] with the result the dialog reports, null on a plain dismissal. Returns this dialog. */
    fun setOnDismissCallback(callback: (String?) -> Unit): BaseDialogFragment {
        dismissCallback = callback
        return this
    }

    /**
     * Called on each start with the dialog's window. By default the window background is made
     * transparent, so the layout's own background and corners show.
     */
    open fun resetWindowAttributes(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        getDimAmount()?.let { window.setDimAmount(it) }
    }

    /**
     * How much the screen behind the dialog is dimmed (0 none, 1 black); null keeps the theme's.
     */
    open fun getDimAmount(): Float? = null

    protected open fun initViews() {}

    protected fun showLoading() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    protected fun dismissLoading() {
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }

    protected open fun initComponents() {}

    protected open fun observeViewModel() {}

    protected open fun loadData() {}

    /**
     * Shows the dialog under [fgTag].
     */
    open fun show(manager: FragmentManager) {
        show(manager, fgTag)
    }

    /**
     * False before the dialog exists or after it is gone.
     */
    open fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    /**
     * A view exists between onViewCreated and onDestroyView.
     */
    protected fun isViewCreated(): Boolean {
        return isAdded && view != null
    }

    /**
     * Makes the back key do nothing while the dialog shows; it then closes only through its own
     * buttons.
     */
    protected fun blockBackEvent() {
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }
}
