/*
 * Shows a bottom sheet with one tappable text row per configured action plus a cancel button. The
 * Builder collects string resources and ids, then hands its list and listener to a new dialog.
 * initViews later inflates a row for each item in list order. Tapping a row reports that item's id
 * to the listener and dismisses the dialog.
 */
package com.lanlatix.frame.commonui.dialogfragment

import androidx.annotation.StringRes
import com.lanlatix.frame.commonui.R
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import core.frame.base.commonui.data.model.TextActionItem
import core.frame.base.commonui.databinding.DialogCommonActionBinding
import core.frame.base.commonui.databinding.ItemCommonTextActionBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import app.view.ResourceUtils as ColorUtils

class CommonTextActionDialog : BottomDialogFragment(R.layout.dialog_common_action) {

    private val binding by viewBinding(DialogCommonActionBinding::bind)
    private var actionListener: ActionListener? = null
    /**
     * Starts empty, so a dialog given no list shows only the cancel button.
     */
    private var textActionList: List<TextActionItem> = mutableListOf()
    /**
     * Position of the next row to add; position 0 gets the top background, all later rows the
     * normal one.
     */
    private var itemIndex = 0


    interface ActionListener {
        fun onItemSelected(id: Int)
    }

    class Builder {
        private var listener: ActionListener? = null
        private var items = mutableListOf<TextActionItem>()

        fun setListener(listener: ActionListener?): Builder {
            this.listener = listener
            return this
        }

        fun addItem(@StringRes textRes: Int, id: Int): Builder {
            items.add(TextActionItem(textRes, id))
            return this
        }

        /**
         * The builder's own list object is handed over, not a copy, so items added to the builder
         * after build still appear if added before initViews runs.
         */
        fun build(): CommonTextActionDialog {
            return CommonTextActionDialog().apply {
                setListener(listener)
                setActionList(items)
            }
        }
    }

    fun setActionList(list: List<TextActionItem>) {
        this.textActionList = list
    }

    fun setListener(listener: ActionListener?): CommonTextActionDialog {
        this.actionListener = listener
        return this
    }

    private fun addItem(id: Int, text: CharSequence) {
        ItemCommonTextActionBinding.inflate(layoutInflater, binding.root, false).apply {
            // The action id doubles as the view id, so items sharing an id give rows with the same
            // view id.
            this.root.id = id
            this.root.text = text
            if (itemIndex == 0) {
                this.root.background = ColorUtils.getDrawable(R.drawable.commonui_text_action_top)
            } else {
                this.root.background = ColorUtils.getDrawable(R.drawable.commonui_text_action_normal)
            }
            this.root.tag = itemIndex++
            this.root.setOnClickListener {
                // The listener is told first; with no listener the tap only closes the dialog.
                actionListener?.onItemSelected(id)
                dismiss()
            }
            binding.llContainer.addView(this.root)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.btnCancel.setOnClickListener { dismiss() }
        textActionList.forEach {
            addItem(it.id, ColorUtils.getString(it.textRes))
        }
    }
}
