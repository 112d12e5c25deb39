/*
 * Binds Game items into a multitype list, showing each game's background and name and passing taps
 * to itemClick. Each view holder pairs its game with a WeldaDexDownloadComp and an Observer on
 * that game's LiveData in the view model's item-info map, so download state reaches the row.
 * Observation starts when the row enters the window or is bound to a different game. It stops when
 * the row leaves the window or before switching games, and it is tied to viewLifecycleOwner rather
 * than to the holder.
 */
package weldadex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.AppHolder
import app.weldadex.WeldaDexItemInfo
import app.ui.binding.WeldaDexItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.game.WeldaDexViewModel
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.ui.home.comp.weldadex.WeldaDexDownloadComp
import com.lanlatix.alrivio.ui.home.util.getGameBgRes

class WeldaDexAdapter(
    val weldaDexViewModel: WeldaDexViewModel,
    val viewLifecycleOwner: LifecycleOwner,
    private val itemClick: (Game) -> Unit,
    private val itemDebugLongClick: (View, Game) -> Unit,
) : ItemViewBinder<Game, WeldaDexAdapter.GameViewHolder>() {

    override fun onBindViewHolder(holder: GameViewHolder, item: Game) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GameViewHolder {
        return GameViewHolder(WeldaDexItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Observation starts only while the row is visible; attachDownloadObserver returns at once if
     * bind has not yet set a game.
     */
    override fun onViewAttachedToWindow(holder: GameViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.attachDownloadObserver()
    }

    /**
     * Removes the observer and drops the component, so a row off screen gets no updates; the next
     * attach builds fresh ones.
     */
    override fun onViewDetachedFromWindow(holder: GameViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.detachDownloadObserver()
    }

    inner class GameViewHolder(binding: WeldaDexItemBinding) :
        BindingViewHolder<WeldaDexItemBinding>(binding), LifecycleObserver {

        /**
         * Null until the first bind; attach and detach both return early while it is null.
         */
        private var game: Game? = null
        private var downloadComp: WeldaDexDownloadComp? = null
        private var downloadObserver: Observer<WeldaDexItemInfo>? = null

        /**
         * If the map holds no LiveData for this game, the component is still created but nothing
         * is observed.
         */
        fun attachDownloadObserver() {
            val curGame = game ?: return
            if (downloadComp == null) {
                downloadComp = WeldaDexDownloadComp(curGame, viewLifecycleOwner, binding.vDownload)
                    .also { it.attach() }
            }
            // A second attach without a detach reuses this instance, and LiveData ignores
            // re-adding the same observer for the same owner.
            if (downloadObserver == null) {
                downloadObserver = Observer {
                    downloadComp?.updateDownloadState(it)
                }
            }
            downloadObserver?.let {
                weldaDexViewModel.getItemInfoLiveDataMap()[curGame]?.observe(viewLifecycleOwner, it)
            }
        }

        /**
         * Both fields are cleared even when the map has no LiveData, so the next attach creates a
         * new component and observer.
         */
        fun detachDownloadObserver() {
            val curGame = game ?: return
            downloadObserver?.let {
                weldaDexViewModel.getItemInfoLiveDataMap()[curGame]?.removeObserver(it)
            }
            downloadObserver = null
            downloadComp = null
        }

        fun bind(item: Game) {
            // Identity check: rebinding the same instance keeps the current observer. A different
            // instance, even one equal by equals, is detached first, before game changes, because
            // detach looks up the LiveData by the old game.
            if (game !== item) {
                detachDownloadObserver()
                game = item
                attachDownloadObserver()
            }
            binding.apply {
                vBg.setBackgroundResource(
                    getGameBgRes(item)
                )
                tvName.text = Game.getGameName(item)
                root.setOnClickListener {
                    itemClick.invoke(item)
                }
                // 仅非 release 包响应调试长按
                if (!AppHolder.isRelease()) {
                    root.setOnLongClickListener {
                        itemDebugLongClick.invoke(it, item)
                        // Returning true consumes the long press, so no click follows it.
                        true
                    }
                }
            }
        }
    }
}
