package com.lanlatix.alrivio.commonui.widget.choicelist

/**
 * One row of a CommonChoiceListView: [id] is reported back when chosen, [text] is shown,
 * [isChecked] is its selection state (the list view flips it on clicks).
 */
data class ChoiceModel(
    val id: Int,
    val text: String,
    var isChecked: Boolean = false
)

/** Told the checked rows of a CommonChoiceListView, in list order, after each change. */
interface ChoiceCheckListener {
    fun onCheckChanged(chosenList: List<ChoiceModel>)
}
