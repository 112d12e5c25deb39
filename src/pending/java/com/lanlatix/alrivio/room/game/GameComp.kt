/*
 * Shows a rotating banner of game entrances in a room and hides the whole view when no entrance is
 * left. Two live data sources feed it: the lucky fruit status from the game view model and the
 * room-operation recharge package entrance. Each source adds or removes its own entry. entranceMap
 * keeps at most one entry per GameEntranceType, while entranceList keeps insertion order and is
 * handed to the adapter after every change. A tap on an entry opens either a web dialog or the
 * recharge package dialog.
 */
package com.lanlatix.alrivio.room.game

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.operation.rechargepackage.data.EntranceType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.game.data.GameEntranceType
import com.facebook.common.util.UriUtil
import com.lanlatix.frame.base.Resource
import lib.app.base.core.lazyMap
import lib.app.base.router.FragmentRouter
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import lib.app.feature.game.databinding.GameBinding
import lib.app.feature.game.entrance.adapter.GameEntranceAdapter
import lib.app.feature.game.entrance.data.GameEntrance
import lib.app.feature.game.entrance.data.LuckyFruitEntrance
import lib.app.feature.game.entrance.data.RechargePackageEntrance
import lib.app.feature.gamecenter.GameCenterModule
import lib.app.feature.recharge.RechargePackageService
import lib.app.feature.url.ImUrlUtil
import lib.app.feature.web.UrlDialogBuilder

class GameComp(lifecycleOwner: LifecycleOwner, private val binding: GameBinding) : ViewComponent(lifecycleOwner) {
    private val gameViewModel by lazyMap {
        GameCenterModule.getGameViewModel(viewModelStoreOwner)
    }

    private val rechargePackageViewModel by lazyMap {
        // Unlike the game view model, this one is obtained with the hosting activity, and it
        // throws if the component has no activity.
        RechargePackageService.getRechargePackageViewModel(activity!!)
    }

    /**
     * Banner order is the order in which entries were first added; for example, the recharge
     * package comes first if its live data emits before a lucky fruit success.
     */
    private val entranceList = arrayListOf<GameEntrance>()
    /**
     * Used for the duplicate check on add and to find the entry to drop on remove.
     */
    private val entranceMap = hashMapOf<GameEntranceType, GameEntrance>()

    private val gameEntranceAdapter by lazyMap {
        GameEntranceAdapter(arrayListOf())
    }

    override fun onCreate() {
        super.onCreate()
        initBanner()

        observeRoomOperation()
        observeLuckyFruit()
    }

    private fun observeRoomOperation() {
        // Only the ROOM_OPERATION entrance is watched. A null value removes the recharge package
        // entry, and any other value adds one built from its icon URL.
        rechargePackageViewModel?.entranceLiveDataMap()?.get(EntranceType.ROOM_OPERATION)?.observe(viewLifecycleOwner) {
            if (it == null) {
                removeEntrance(GameEntranceType.RECHARGE_PACKAGE)
            } else {
                addEntrance(RechargePackageEntrance(it.iconUrl()))
            }
        }
    }

    private fun removeEntrance(type: GameEntranceType) {
        // The list and the adapter are updated only when an entry of that type was actually
        // present.
        entranceMap.remove(type)?.let {
            entranceList.remove(it)
            gameEntranceAdapter.setData(entranceList)
        }

        // This check runs even when nothing was removed, so a closed or failed lucky fruit with no
        // other entry hides the view.
        if (entranceList.isEmpty()) {
            binding.root.visibility = View.GONE
        }
    }

    private fun addEntrance(entrance: GameEntrance) {
        // The view is made visible before the duplicate check, so a repeated add still shows it.
        binding.root.visibility = View.VISIBLE
        val oldEntrance = entranceMap[entrance.entranceType()]
        // An entry of the same type that is already present is kept as it is, and the new one is
        // dropped even if its icon URL differs.
        if (oldEntrance != null) {
            return
        }
        entranceMap[entrance.entranceType()] = entrance
        entranceList.add(entrance)
        gameEntranceAdapter.setData(entranceList)
    }

    private fun initBanner() {
        binding.banner.let {
            it.setIntervalTime(6000)
            it.setLifeCycleOwner(lifecycleOwner)
            it.setIndicator(binding.indicator, false)
            it.setAdapter(gameEntranceAdapter)
            // Dispatches by entry class; any other GameEntrance subtype does nothing on click.
            it.setOnBannerListener { data, _ ->
                when (data) {
                    is LuckyFruitEntrance -> {
                        // Dialog height is the screen width scaled by 1203 / 750
                        val h = (DensityUtils.getScreenWidth() * 1203 / 750)
                        // For example, a 750 px wide screen gives h = 1203.
                        val dialog =
                            UrlDialogBuilder().setHeight(h)
                                .build()
                        dialog?.showUrl(childFragmentManager, ImUrlUtil.urlLuckyBox())
                    }
                    is RechargePackageEntrance -> {
                        // The dialog is looked up by router path, and nothing is shown if the
                        // lookup yields null.
                        FragmentRouter.getFragment<BaseDialogFragment>("operation/recharge_package")
                            ?.let {
                                it.arguments = Bundle().apply {
                                    putInt("extra_source", 1)
                                }
                                it.show(childFragmentManager)
                            }
                    }
                }
            }
        }
    }

    private fun observeLuckyFruit() {
        gameViewModel?.luckyFruitInfoLiveData()?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // The success payload must carry a body; a null body throws here.
                    val info = it.data.body()!!
                    if (info.isOpen()) {
                        addEntrance(
                            LuckyFruitEntrance(
                                UriUtil.getUriForResourceId(R.drawable.lucky_fruit_entry_ic).toString(),
                                ColorUtils.getString(com.lanlatix.alrivio.R.string.game_luck_fruit)
                            )
                        )
                    } else {
                        removeEntrance(GameEntranceType.LUCKY_FRUIT)
                    }
                }

                is Resource.Failure -> {
                    // A failure is handled like a closed lucky fruit, and any other Resource state
                    // leaves the banner unchanged.
                    removeEntrance(GameEntranceType.LUCKY_FRUIT)
                }
            }
        }
        // The fetch is issued after observeRoomOperation has registered its observer in onCreate,
        // so the result reaches that observer.
        rechargePackageViewModel?.fetchRechargePackage()
    }
}
