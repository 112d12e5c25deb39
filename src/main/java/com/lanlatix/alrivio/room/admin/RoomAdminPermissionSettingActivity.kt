/*
 * Shows one admin's room permissions as a list of switches and sends each switch change to the
 * server. Router.inject in onPreCreate is where adminUid and isGameRoom get their values from the
 * route's extras. onPreSetup loads the admin's config map and turns it into switch rows.
 * onPermissionChanged, called by RoomAdminPermissionAdapter, sends a single changed permission and
 * reloads the list when the request fails. onInitViews picks the game or normal styling and
 * registers the adapter with the matching flag.
 */
package com.lanlatix.alrivio.room.admin

import android.graphics.drawable.Drawable
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.room.RoomAdminPermissionSwitchData
import app.room.binding.RoomAdminPermissionSettingBinding
import app.toast2.toastIfFailed
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.AdminPermissionSetting
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import statusbar.StatusBarUtil
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.base.Resource
import unitconvert.UnitConverter

class RoomAdminPermissionSettingActivity : BaseActivity(), RoomAdminPermissionAdapter.OnPermissionChangeListener {

    /**
     * The admin whose permissions are shown ("admin_uid"). Stays null unless the router injects it.
     * With no adminUid, nothing loads and switch changes are dropped.
     */
    var adminUid: Long? = null

    /**
     * Filled from "is_game_room". Both null and false give normal styling, and only true selects
     * the game styling.
     */
    var isGameRoom: Boolean? = null

    val binding: RoomAdminPermissionSettingBinding by lazy(LazyThreadSafetyMode.NONE) {
        RoomAdminPermissionSettingBinding.inflate(layoutInflater)
    }

    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills the route fields, such as adminUid and isGameRoom, that the later setup steps
        // read.
        Router.inject(this)
    }

    private val listAdapter: MultiTypeListAdapter<RoomAdminPermissionSwitchData> by fastLazy {
        MultiTypeListAdapter()
    }


    val gameBg: Drawable by fastLazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFDED))
            .cornerRadius(UnitConverter.dpToPx(10))
            .build()
    }

    override fun onPreSetup() {
        super.onPreSetup()
        adminUid?.let {
            // Despite its name, this call's result provides the configMap that the list is built
            // from. Each Success emission rebuilds the whole list.
            attrViewModel.setAdminPermission(it).observe(this) { result ->
                if (result is Resource.Success) {
                    val list = mutableListOf<RoomAdminPermissionSwitchData>()
                    val map = result.data
                    val configMap = map.configMap
                    // Rows follow the declaration order of AdminPermissionSetting, not the map's
                    // order. A setting whose value is missing from configMap gets no row, and a
                    // present key that maps to null shows as off.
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
                    listAdapter.setItems(list)
                } else if (result is Resource.Failure) {
                    result.toastIfFailed()
                }
            }
        }
    }

    override fun onPermissionChanged(value: Int, status: Boolean) {
        val id = adminUid ?: return
        // Only the toggled permission is sent. For example, turning on the setting with value 3
        // sends {3=true}.
        val map = mapOf(value to status)
        attrViewModel.setRoomAdminPermissions(id, map).observe(this) { result ->
            if (result is Resource.Success) {
            } else if (result is Resource.Failure) {
                // Reloading from the server puts the switch back to the stored state, because the
                // adapter has already shown the user's change.
                onPreSetup()
                result.toastIfFailed()
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        StatusBarUtil.setTransparent(this)
        // Because the status bar is transparent, the title bar is pushed down by the status bar's
        // height so it is not drawn under it.
        val layoutParams = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        if (isGameRoom == true) {
            binding.root.background = gameBg
            binding.titleBar.setTitleTextColor(com.lanlatix.alrivio.R.color.color_FF984A00)
            // Registers this activity as the adapter's change listener, and the true flag tells
            // the adapter to use game styling.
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
