package com.lanlatix.alrivio.room.admin

import android.graphics.drawable.Drawable
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.room.RoomAdminPermissionSwitchData
import roombinding.RoomAdminPermissionSettingBinding
import app.toast2.toastIfFailed
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.AdminPermissionSetting
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import statusbar.StatusBarUtil
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.base.Resource as Resource2
import unitconvert.UnitConverter

class RoomAdminPermissionSettingActivity : BaseActivity(), RoomAdminPermissionAdapter.OnPermissionChangeListener {

    /**
     * Stays null unless the router injects it. With no roomId, nothing loads and switch changes
     * are dropped.
     */
    var roomId: Long? = null

    /**
     * A null value is treated as a normal room, because the check is for true only.
     */
    var gameRoom: Boolean? = null

    val binding: RoomAdminPermissionSettingBinding by lazy(LazyThreadSafetyMode.NONE) {
        RoomAdminPermissionSettingBinding.inflate(layoutInflater)
    }

    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }

    override fun beforeInjectRouterParam() {
        super.beforeInjectRouterParam()
        Router.inject(this)
    }

    private val listAdapter: MultiTypeListAdapter<RoomAdminPermissionSwitchData> by fastLazy {
        MultiTypeListAdapter()
    }

    /**
     * Read once when the activity is constructed. If it is null, onSwitchChanged returns without
     * sending anything.
     */
    private val currentUid = roomService().memberController.getMyUid()

    val gameBg: Drawable by fastLazy {
        DrawableBuilder()
            .y()
            .E(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFDED))
            .l(UnitConverter.dpToPx(10))
            .g()
    }

    override fun onPreSetup() {
        super.onPreSetup()
        roomId?.let {
            attrViewModel.setAdminPermission(it).observe(this) { result ->
                if (result is Resource2.Success) {
                    val list = mutableListOf<RoomAdminPermissionSwitchData>()
                    val map = result.data
                    val configMap = map.configMap
                    // Only settings present in configMap are listed, in AdminPermissionSetting
                    // declaration order. A null mapped value shows as off.
                    AdminPermissionSetting.entries.forEach { setting ->
                        if (configMap.containsKey(setting.value)) {
                            list.add(
                                RoomAdminPermissionSwitchData(
                                    setting,
                                    configMap[setting.value] ?: false
                                )
                            )
                        }
                    }
                    listAdapter.setData(list)
                } else if (result is Resource2.Failure) {
                    result.toastIfFailed()
                }
            }
        }
    }

    /**
     * Sends only the toggled permission as a one-entry map. Success changes nothing on screen.
     * Failure reloads the stored settings and then shows the error.
     */
    override fun onSwitchChanged(value: Int, status: Boolean) {
        val id = roomId ?: return
        val uid = currentUid ?: return
        val map = mapOf(value to status)
        attrViewModel.setRoomAdminPermissions(id, map, uid).observe(this) { result ->
            if (result is Resource2.Success) {
            } else if (result is Resource2.Failure) {
                onPreSetup()
                result.toastIfFailed()
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        StatusBarUtil.setTransparent(this)
        // Needed because the status bar is transparent: the title bar is pushed down by the status
        // bar height so it is not drawn underneath it.
        val layoutParams = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        if (gameRoom == true) {
            binding.root.background = gameBg
            binding.titleBar.setTitleTextColor(com.lanlatix.alrivio.R.color.color_FF984A00)
            // The item binder gets the room type so the switch rows match the game-room
            // background.
            listAdapter.register(
                RoomAdminPermissionSwitchData::class.java,
                RoomAdminPermissionAdapter(this, true)
            )
        } else {
            listAdapter.register(
                RoomAdminPermissionSwitchData::class.java,
                RoomAdminPermissionAdapter(this, false)
            )
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
    }
}
