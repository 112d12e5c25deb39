/*
 * Shows one UserInfo in a multitype list row. onCreateViewHolder inflates
 * layout_send_to_friend_item, and the holder finds its avatar and name views once.
 * onBindViewHolder then fills them from the item on each bind.
 */
package viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.anchor.R
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.commonui.fresco.AvatarView

/** One user a message goes to (layout_send_to_friend_item): avatar and name. */
class UserInfoItemViewBinder : ItemViewBinder<UserInfo, UserInfoItemViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: AvatarView = itemView.findViewById(R.id.iv_avatar)
        val name: AppCompatTextView = itemView.findViewById(R.id.tv_name)
    }

    /**
     * The row is inflated with attachToParent false because the RecyclerView attaches the row
     * itself. parent only supplies layout params.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_send_to_friend_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: UserInfo) {
        holder.avatar.setImageUrl(item.url)
        holder.name.text = item.name
    }
}
