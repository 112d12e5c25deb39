/*
 * Shows a bottom dialog with a wheel of every Constellation value and reports the one the user
 * confirms. newInstance puts the preselected id in the arguments Bundle and the callback in a
 * field. onCreate reads the id back. initViews turns the id into a wheel position, tracks wheel
 * changes in selectConstellationIndex and hands the entry at that index to the callback on
 * confirm, while cancel only dismisses.
 */
package com.lanlatix.alrivio.profile.userprofile.dialog

import android.os.Bundle
import profile.binding.ConstellationDialogBinding
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.wheel.WheelView
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.Constellation

class SelectConstellationDialog : BottomDialogFragment(R.layout.dialog_select_constellation) {

    private val binding: ConstellationDialogBinding by ViewBindingDelegates.viewBinding(this, ConstellationDialogBinding::bind)

    private val constellationList = mutableListOf<Constellation>()

    private val constellationNameList = mutableListOf<String>()

    /**
     * Index into constellationList, and equally into constellationNameList, since both are filled
     * in the same order; it stays 0 until a matching id or a wheel change sets it.
     */
    private var selectConstellationIndex = 0

    private var selectConstellationId = Constellation.Aquarius.id

    private var selectConstellationCallback: ConstellationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments at all the id falls back to Aquarius, but a Bundle lacking the key
        // yields getInt's default of 0.
        selectConstellationId =
            arguments?.getInt(KEY_SELECTED_CONSTELLATION_ID) ?: Constellation.Aquarius.id
    }

    override fun initViews() {
        super.initViews()
        constellationList.addAll(Constellation.values())
        constellationNameList.addAll(constellationList.map { it.getDisplayName() })
        binding.constellationWheel.setEntries(constellationNameList)
        binding.constellationWheel.setOnWheelChangedListener { wheel: WheelView, oldIndex: Int, newIndex: Int ->
            selectConstellationIndex = newIndex
        }
        // When no value carries the id, indexOfFirst gives -1 and the index keeps its 0, so the
        // wheel opens on the first enum value.
        var defaultIndex = constellationList.indexOfFirst { it.id == selectConstellationId }
        if (defaultIndex != -1) {
            selectConstellationIndex = defaultIndex
        }
        binding.constellationWheel.setCurrentIndex(selectConstellationIndex)
        binding.confirmButton.setOnClickListener {
            // A dialog the system made again (rotation, process restore) has lost its callback, so
            // the pick then goes to the host activity when it is a ConstellationCallback.
            (selectConstellationCallback ?: activity as? ConstellationCallback)?.onConstellationSelected(constellationList[selectConstellationIndex])
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {

        private const val KEY_SELECTED_CONSTELLATION_ID = "key_selected_constellation_id"

        fun newInstance(
            constellationId: Int,
            callback: ConstellationCallback
        ): SelectConstellationDialog {
            val args = Bundle().apply {
                putInt(KEY_SELECTED_CONSTELLATION_ID, constellationId)
            }
            return SelectConstellationDialog().apply {
                arguments = args
                // The callback lives only in this field, while the id travels in the arguments
                // Bundle; a recreated dialog falls back to its activity.
                selectConstellationCallback = callback
            }
        }
    }
}
