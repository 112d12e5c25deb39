/*
 * Keeps the page's choices (duration, owner team, super mic team) in fields, seeds them from the
 * view model's current PK when one exists, and redraws the option rows from those fields after
 * every tap. loadData fetches the offered durations. Until they arrive, time stays null unless an
 * existing PK supplied it, and the open button is enabled only while time is set. showState
 * follows the view model's info: it switches the button between open and modify, and shows cancel
 * only while a PK exists. Open and a confirmed cancel both build a request from the fields, then
 * close the holding dialog on success or toast the failure.
 */
package com.lanlatix.alrivio.pk.galdeto.setup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.pk.model.GaldeToSetupReq
import app.toast2.toastIfFailed
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.viewmodel.GaldeToViewModel
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.widget.CommonDialog
import pk.jalnenor.PkCheckBtnBinding
import pk.jalnenor.PkSelectBtnBinding

/**
 * The team PK's setup (route "/pk/room_pk_setup", the first page of the room PK dialog): how long
 * it lasts (the durations pk/getGaldeToConfig offers) and the team of the owner's seat and of the
 * super mic's; "open" sends them (GaldeToSetupReq) to set the PK up, or to change the one set up,
 * which can also be cancelled here. "extra_room_id" is the owner's uid.
 */
class GaldeToSetupFragment : BaseFragment(R.layout.fragment_room_pk_setup) {

    private val viewModel by activityViewModels<GaldeToViewModel> { PKViewModelFactory() }

    /** The chosen duration in seconds, null until the durations arrive. */
    private var time: Int? = null
    /**
     * Both teams start as Neither and keep that value when no PK is set up.
     */
    private var ownerTeam = PKTeam.Neither
    private var superMicTeam = PKTeam.Neither
    /**
     * Empty until getConfig succeeds; while it is empty, no duration buttons are drawn.
     */
    private var durations: List<Int> = emptyList()

    /**
     * These views are looked up on each access, so the getters need the view to exist; they are
     * read from initViews and from view callbacks.
     */
    private val openButton: TextView get() = requireView().findViewById(R.id.btn_open)
    private val cancelButton: TextView get() = requireView().findViewById(R.id.btn_cancel)

    override fun initViews() {
        super.initViews()
        // A PK set up already is shown as it stands, to be changed.
        viewModel.info.value?.let { info ->
            time = info.time
            ownerTeam = PKTeam.fromValue(info.ownerTeam)
            superMicTeam = PKTeam.fromValue(info.superMicTeam)
        }
        openButton.setOnClickListener { open() }
        cancelButton.setOnClickListener { confirmCancel() }
        showTeams()
        showState()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.info.observe(viewLifecycleOwner) { showState() }
    }

    override fun loadData() {
        super.loadData()
        viewModel.getConfig().observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                durations = it.data.durations
                // Keeps a duration taken from an existing PK if the server still offers it, else
                // falls back to the first one offered. Example: a PK set for 600 with offers of
                // 300 and 900 switches to 300, and an empty list leaves time null, which keeps
                // open disabled.
                if (time == null || time !in durations) time = durations.firstOrNull()
                showDurations()
            } else {
                it.toastIfFailed()
            }
            // Runs on failure too, so the buttons match whether a duration is set either way.
            showState()
        }
    }

    /**
     * The open button is enabled by time alone, whether or not a PK exists; cancel is shown only
     * for an existing PK.
     */
    private fun showState() {
        val on = viewModel.info.value != null
        openButton.setText(if (on) R.string.pk_modify else R.string.pk_open_pk)
        openButton.isEnabled = time != null
        if (on) cancelButton.show() else cancelButton.hide()
    }

    private fun showDurations() {
        val container = requireView().findViewById<ViewGroup>(R.id.ll_time)
        container.removeAllViews()
        durations.forEach { seconds ->
            val item = PkSelectBtnBinding.inflate(LayoutInflater.from(context), container, true)
            // Seconds are shown as whole minutes by integer division. Example: 90 shows as 1 and
            // 600 as 10.
            item.btnSelect.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_mins, seconds / 60)
            // After a tap, the selection is redrawn by rebuilding all the buttons, because each
            // button's state depends on the shared time field.
            item.btnSelect.isSelected = seconds == time
            item.btnSelect.setOnClickListener {
                time = seconds
                showDurations()
                showState()
            }
        }
    }

    private fun showTeams() {
        // Each pick stores the team and then redraws both rows, so a tap in one row also rebuilds
        // the other.
        teamOptions(requireView().findViewById(R.id.ll_owner_team), ownerTeam) { ownerTeam = it; showTeams() }
        teamOptions(requireView().findViewById(R.id.ll_super_mic_team), superMicTeam) { superMicTeam = it; showTeams() }
    }

    private fun teamOptions(container: ViewGroup, chosen: PKTeam, onPick: (PKTeam) -> Unit) {
        container.removeAllViews()
        // The three options are drawn in this fixed order (Red, Blue, Neither), and the chosen one
        // gets both the ticked image and the selected state.
        listOf(PKTeam.Red to R.string.pk_team_red, PKTeam.Blue to R.string.pk_team_blue, PKTeam.Neither to R.string.pk_team_neither)
            .forEach { (team, name) ->
                val item = PkCheckBtnBinding.inflate(LayoutInflater.from(context), container, true)
                item.tvCheck.setText(name)
                item.ivCheck.setImageResource(if (team == chosen) R.drawable.pk_check_ic_sel else R.drawable.pk_check_ic_normal)
                item.root.isSelected = team == chosen
                item.root.setOnClickListener { onPick(team) }
            }
    }

    /**
     * If extra_room_id is missing or zero, the owner falls back to the room's owner uid, since
     * getLong returns 0 for an absent key. roomId becomes 0 when there is no room.
     */
    private fun request(): GaldeToSetupReq = GaldeToSetupReq(
        owner = arguments?.getLong("extra_room_id")?.takeIf { it != 0L } ?: RoomModule.getOwnerUid(),
        roomId = RoomModule.getRoomId() ?: 0L,
        time = time,
        ownerTeam = ownerTeam.value,
        superMicTeam = superMicTeam.value
    )

    private fun open() {
        // Guards the click while time is still null, matching the disabled button.
        if (time == null) return
        viewModel.setUp(request()).observe(viewLifecycleOwner) {
            if (it is Resource.Success) closeDialog() else it.toastIfFailed()
        }
    }

    private fun confirmCancel() {
        CommonDialog.Builder().setMessage(ResourceUtils.getString(R.string.pk_cancel_confirm))
            .setShowNegative(true)
            .setOnPositiveClick {
                // The cancel request also carries the page's current choices, not only the room.
                viewModel.cancel(request()).observe(viewLifecycleOwner) {
                    if (it is Resource.Success) closeDialog() else it.toastIfFailed()
                }
            }.show(childFragmentManager)
    }

    /** Closes the room PK dialog that holds this page. */
    private fun closeDialog() {
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
