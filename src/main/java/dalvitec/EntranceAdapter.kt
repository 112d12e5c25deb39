package dalvitec

import android.view.LayoutInflater
import android.view.ViewGroup
import app.pk.model.GamePKSelectType
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.pk.databinding.ItemGamePkIocnOptionBinding
import com.lanlatix.frame.util.setOnDebounceClickListener
import pk.melsatia.PkEntranceListener
import java.util.Locale

/**
 * One game of the game PK setup's grid: the game's name, shown selected while it is the chosen
 * one; a tap tells [listener].
 */
class EntranceAdapter(private val listener: PkEntranceListener) :
    ItemViewBinder<GamePKSelectType, BindingViewHolder<ItemGamePkIocnOptionBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemGamePkIocnOptionBinding> =
        BindingViewHolder(ItemGamePkIocnOptionBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemGamePkIocnOptionBinding>, item: GamePKSelectType) {
        holder.binding.tvEntrance.text = gameName(item.type)
        holder.binding.root.isSelected = item.isSelected
        holder.binding.ivEntrance.isSelected = item.isSelected
        holder.binding.root.setOnDebounceClickListener { listener.onEntranceClick(item) }
    }

    companion object {
        /** The game's name from its type: LUCKY_FRUIT -> "Lucky Fruit". */
        fun gameName(type: GamePKType): String = type.name.split('_')
            .joinToString(" ") { word -> word.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) } }
    }
}
