/*
 * Shows a draggable game PK panel in a chat room and keeps it in step with the PK view model's
 * live data. The panel is visible only while pkEnabled is true and the approving-version manager
 * reports isConfigPending. Each dalviTec update refreshes the background, icon, title and
 * countdown, and each pkHistory update hides the panel and opens the result dialog. The close icon
 * is shown only to the room owner, or to an admin holding the game PK permission, and is
 * re-evaluated on role and permission changes. load() swaps in a fresh pkEnabled observer and runs
 * again on resume and whenever approving turns true.
 */
package com.lanlatix.alrivio.room.gamepk

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.approving.ApprovingVersionViewModel
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.setVisibleIf
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.commonui.util.DragViewUtil
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.config.getApprovingVersionManager
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.pk.data.GameDalviTec
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.data.AdminPermissionSetting
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy as lazyField
import app.pk.getPkIconRes
import app.pk.getPkNameRes
import app.view.ResourceUtils
import app.toast2.toastIfFailed

/**
 * dynamicLayers is the container the PK panel is inflated into by its view id.
 */
class RoomGamePKComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Every use goes through safe calls, so when the PK module returns no view model, none of the
     * PK observers below are registered.
     */
    private val gamePKViewModel by lazyField { PKModule.getPkGiftViewModel(viewModelStoreOwner()) }
    private val deviceViewModel by viewModels<RoomDeviceViewModel> { ViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }
    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }
    val gameViewModel by activityViewModels<ApprovingVersionViewModel>()
    private val ludoViewModel by lazyField { LudoModule.createViewModel(viewModelStoreOwner()) }

    /**
     * The panel starts hidden and stays hidden until load() or a dalviTec update shows it; the
     * close icon asks for confirmation first.
     */
    val gamePkView: IDynamicView<RoomGamePkView> by lazyField {
        object : IDynamicView<RoomGamePkView>(dynamicLayers, R.id.id_chat_room_game_pk_view) {
            override fun onViewCreated(view: RoomGamePkView) {
                view.isVisible = false
                DragViewUtil.makeDraggable(view)
                view.viewBinding.ivClose.setOnClickListener {
                    closeGamePK()
                }
            }
        }
    }

    /**
     * Not registered on any LiveData itself; the pkHistory observer in initialize() calls
     * onChanged on it directly with a copied list.
     */
    val gamePKFinishedResultObserver by lazyField {
        Observer<ArrayList<GameDalviTec>> { result ->
            if (!getApprovingVersionManager().isConfigPending) return@Observer
            val activity = AppUtil.currentActivity() as? FragmentActivity
            val fragmentManager = activity?.supportFragmentManager ?: return@Observer
            val finishedDialog = Router.createFragment("/pk/game_pk/result") as BaseDialogFragment? ?: return@Observer
            finishedDialog.arguments = Bundle().apply {
                putParcelableArrayList("extra_results", result)
            }
            finishedDialog.show(fragmentManager)
        }
    }

    /**
     * Holds the last registered observer so it can be removed before a new one is added, which
     * keeps pkEnabled from collecting one extra observer per call.
     */
    private var pkEnabledObserver: Observer<Boolean>? = null
    private var pkEnabledTypeObserver: Observer<Boolean>? = null

    override fun isImmediate(): Boolean = true

    override fun load() {
        // load() runs from onResume and from the approving observer, so without this removal each
        // call would stack another show/hide observer on pkEnabled.
        pkEnabledObserver?.let { gamePKViewModel?.pkEnabled?.removeObserver(it) }
        pkEnabledObserver = Observer<Boolean> { enabled ->
            if (enabled && getApprovingVersionManager().isConfigPending) {
                gamePkView.show()
            } else {
                gamePkView.hide()
            }
        }.also { gamePKViewModel?.pkEnabled?.observe(lifecycleOwner, it) }
    }

    override fun initialize() {
        gamePKViewModel?.run {
            // Each dalviTec emission replaces the type-aware pkEnabled observer with one that
            // captures the latest gameInfo, so turning on applies the current PK type.
            dalviTec.observe(lifecycleOwner) { gameInfo ->
                pkEnabledTypeObserver?.let { gamePKViewModel?.pkEnabled?.removeObserver(it) }
                pkEnabledTypeObserver = Observer<Boolean> { enabled ->
                    if (enabled && getApprovingVersionManager().isConfigPending) {
                        gamePkView.show()
                        updateUIWithPKType(gameInfo.type)
                    } else {
                        gamePkView.hide()
                    }
                }.also { gamePKViewModel?.pkEnabled?.observe(lifecycleOwner, it) }
            }
            // An empty backgroundUrl falls back to the bundled game_pk_bg_ic drawable.
            dalviTec.observe(lifecycleOwner) {
                gamePkView.withView { view ->
                    if (it.backgroundUrl.isNotEmpty()) {
                        view.viewBinding.netBackView.setImageUrl(it.backgroundUrl)
                    } else {
                        view.viewBinding.netBackView.setActualImageResource(R.drawable.game_pk_bg_ic)
                    }
                }
                updateUIWithPKType(it.type)
            }
            dalviTec.observe(lifecycleOwner) {
                if (gamePkView.isAttached()) {
                    // leftTime is multiplied by 1000 before formatting, with null treated as 0;
                    // for example, 90 becomes 90000. Updates that arrive before the view is
                    // attached are dropped.
                    gamePkView.getView()?.viewBinding?.tvTime?.text = TimeUtils.formatDuration((it.leftTime ?: 0L) * 1000)
                }
            }
            // Each pkHistory emission hides the panel and passes an ArrayList copy of the history
            // to the result observer.
            pkHistory.observe(lifecycleOwner) { gamePkView.hide() }
            pkHistory.observe(lifecycleOwner) { gamePKFinishedResultObserver.onChanged(ArrayList(it)) }
        }
        // When approving becomes true, load() re-registers the pkEnabled observer; when it becomes
        // false, the panel is hidden directly.
        gameViewModel.getLiveData().observe(lifecycleOwner) { approving ->
            if (approving) {
                load()
            } else {
                gamePkView.hide()
            }
        }
        memberViewModel.getRoleChange().observe(lifecycleOwner) {
            // The second element of the pair is the new role. ADMIN passes isAdmin true and any
            // other role passes false, while owner status and the permission flag keep their
            // defaults.
            when (it.second) {
                MemberRoomRole.ADMIN -> {
                    if (gamePkView.isAttached()) {
                        gamePkView.getView()?.viewBinding?.ivClose?.setVisibleIf(shouldShow(isAdmin = true))
                    }
                }
                else -> {
                    if (gamePkView.isAttached()) {
                        gamePkView.getView()?.viewBinding?.ivClose?.setVisibleIf(shouldShow(isAdmin = false))
                    }
                }
            }
        }
        attrViewModel.refreshTrigger.observe(lifecycleOwner) {
            // Each refresh trigger requests the admin permission map for the current user. A
            // missing GAME_PK key yields null, which counts as no permission.
            attrViewModel.setAdminPermission(ProfileModule.selfUserId).observe(lifecycleOwner) { res ->
                when (res) {
                    is Resource.Success -> {
                        val hasGamePk = res.data.configMap[AdminPermissionSetting.GAME_PK.value]
                        if (gamePkView.isAttached()) {
                            gamePkView.getView()?.viewBinding?.ivClose?.setVisibleIf(shouldShow(hasGamePk = hasGamePk == true))
                        }
                    }
                    is Resource.Failure -> {
                        res.toastIfFailed()
                    }
                }
            }
        }
    }

    /**
     * Shows a cancelable confirmation. After confirmation, a Success from pkEvents hides the panel
     * and a Failure shows a toast.
     */
    fun closeGamePK() {
        CommonDialog.Builder()
            .message(ResourceUtils.getString(R.string.game_pk_sure_close))
            .onConfirm {
                gamePKViewModel?.pkEvents?.observe(lifecycleOwner) { res ->
                    when (res) {
                        is Resource.Success -> {
                            gamePkView.hide()
                        }

                        is Resource.Failure -> {
                            res.toastIfFailed()
                        }
                    }
                }
            }
            .cancelable(true)
            .show(fragmentManager(), "CloseGameDialog")
    }

    fun launchGamePK(pkType: Int) {
        // The int type is mapped to a GamePKType, its decoration is looked up, and that decoration
        // selects which lucky game to launch.
        val decorType = PKModule.getPkDecorations()[GamePKType.fromValue(pkType)]
        GameModule.launchLuckyGame(
            LuckyGameType.fromDecorType(decorType)
        )
    }

    // The room owner may always close the PK; admins only when the game PK permission is granted.
    fun shouldShow(
        isOwner: Boolean = memberViewModel.isOwner(ProfileModule.selfUserId),
        isAdmin: Boolean = memberViewModel.isAdmin(ProfileModule.selfUserId),
        hasGamePk: Boolean = RoomAdminPermissionSetting.gamePK
    ): Boolean {
        // Example: for a non-owner admin without the permission, the result is false || (true &&
        // false), which is false.
        return isOwner || (isAdmin && hasGamePk)
    }

    /**
     * Sets the icon and title from pkType, binds the go button to launch that type, and
     * re-evaluates the close icon with the default ownership, admin and permission values.
     */
    fun updateUIWithPKType(pkType: Int) {
        gamePkView.withView { view ->
            view.viewBinding.pkIv.setImageResource(getPkIconRes(GamePKType.fromValue(pkType)))
            view.viewBinding.tvTitle.text = ResourceUtils.getString(getPkNameRes(GamePKType.fromValue(pkType)))
            view.viewBinding.ivGo.setOnClickListener { launchGamePK(pkType) }
            view.viewBinding.ivClose.setVisibleIf(shouldShow())
        }
    }

    /**
     * Reapplies the pkEnabled observer on each resume so the panel reflects the current approving
     * state.
     */
    override fun onResume() {
        super.onResume()
        load()
    }
}
