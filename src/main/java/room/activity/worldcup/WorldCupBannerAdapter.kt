/*
 * Shows a mixed list of room activity banners and picks one of three layouts from the runtime type
 * of each item. getItemViewType maps GiftBannerOperation, SessionResult and CpRankBanner to types
 * 1, 2 and 3. onCreateHolder inflates the matching binding and holder, and bindItem sends the item
 * to that holder's bindData. Each bindData checks the item type again and returns when it does not
 * match. The world cup holder uses the support status to choose between a support prompt, a quiz
 * card and the supported team's rank, and each of its tap targets reports a click event and opens
 * the world cup web page.
 */
package room.activity.worldcup

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sessiondata.ActivityListItem as ActivityMessageItem
import bannerdata.CpRankBanner
import activitydata.GiftBannerOperation
import sessiondata.SessionResult
import app.preview.BaseHolderAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.ext.getActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.module.operation.roomactivity.data.WorldCupSupportStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.activity.stat.RoomActivityStatEvent
import app.view.ResourceUtils
import app.room.binding.ItemRankBannerBinding
import app.room.binding.MatchExpertBinding
import app.room.binding.RoomActivityItemBinding
import app.room.binding.WorldCupBannerBinding
import app.webconfig.WebUrlConfig
import app.worldcup.WorldCupGameInfo

class WorldCupBannerAdapter(operations: List<ActivityMessageItem>) :
    BaseHolderAdapter<ActivityMessageItem, RecyclerView.ViewHolder>(operations) {
    /**
     * Types 1 to 3 must stay in step with the cases in onCreateHolder. Any other item falls back
     * to the base adapter's view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is GiftBannerOperation -> 1
            is SessionResult -> 2
            is CpRankBanner -> 3
            else -> super.getItemViewType(position)
        }
    }
    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        data: ActivityMessageItem,
        position: Int,
        type: Int
    ) {
        // Holders that the base adapter creates for other types match no branch, so they are left
        // unbound here.
        when (holder) {
            is IconBannerViewHolder -> {
                holder.bindData(data)
            }
            is WorldCupViewHolder -> {
                holder.bindData(data)
            }

            is RankBannerViewHolder -> {
                holder.bindData(data)
            }
        }
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (type) {
            1 -> {
                val binding = RoomActivityItemBinding.inflate(layoutInflater, parent, false)
                IconBannerViewHolder(binding)
            }
            2 -> {
                val binding = WorldCupBannerBinding.inflate(layoutInflater, parent, false)
                WorldCupViewHolder(binding)
            }
            3 -> {
                val binding = ItemRankBannerBinding.inflate(layoutInflater, parent, false)
                RankBannerViewHolder(binding)
            }
            else -> {
                // Types other than 1 to 3 are handed to the base adapter's own holder creation.
                super.onCreateViewHolder(parent, type)
            }
        }
    }

    class IconBannerViewHolder(binding: RoomActivityItemBinding) :
        BindingViewHolder<RoomActivityItemBinding>(binding) {
        fun bindData(bannerInfo: ActivityMessageItem) {
            // This guard protects against a holder receiving an item of another type, which would
            // fail the smart cast.
            if (bannerInfo !is GiftBannerOperation) {
                return
            }
            binding.icon.setImageUrl(bannerInfo.imageUrl)
        }
    }

    class WorldCupViewHolder(binding: WorldCupBannerBinding) :
        BindingViewHolder<WorldCupBannerBinding>(binding) {
        fun openWorldCupPage(activity: Activity) {
            // Reports a button click tagged with the world cup page before it routes to the full
            // screen web page, passing WebUrlConfig.worldCupUrl as extra_url.
            RoomActivityStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                it.getPageParam().setValue(RoomActivityStatEvent.Page.WORLD_CUP)
            }.report()
            Router.open(activity, "/web/full_screen")
                .withParam(
                    "extra_url",
                    WebUrlConfig.worldCupUrl
                )
                .navigate()
        }

        fun bindQuiz(binding: MatchExpertBinding, info: WorldCupGameInfo?) {
            // Both branches set the card's visibility, so a recycled view never keeps a quiz card
            // from an earlier item. Null game info hides the card.
            if (info == null) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            binding.team1Flag.setImageUrl(info.team1Flag)
            binding.team2Flag.setImageUrl(info.team2Flag)
            binding.goBtn.setOnClickListener {
                // If getActivity returns null, the tap does nothing.
                it.getActivity()?.let { activity -> openWorldCupPage(activity) }
            }
        }

        fun bindData(bannerInfo: ActivityMessageItem) {
            if (bannerInfo !is SessionResult) {
                return
            }
            val isSupportOpen = bannerInfo.isSupportOpen
            // Statuses other than these three change no views, so the banner keeps whatever was
            // bound before.
            when (bannerInfo.request.supportStatus) {
                // The user supports no team yet. While support is open, the quiz is hidden and a
                // prompt that leads to the world cup page is shown. Otherwise the quiz is shown in
                // place of the prompt.
                WorldCupSupportStatus.UN_SUPPORT_TEAM -> {
                    binding.supportTeam.root.visibility = View.GONE
                    if (isSupportOpen) {
                        binding.layoutWorldCupQuiz.root.visibility = View.GONE
                        binding.toSupportTeam.root.visibility = View.VISIBLE
                        binding.toSupportTeam.supportBtn.setOnClickListener {
                            it.getActivity()?.let { activity -> openWorldCupPage(activity) }
                        }
                    } else {
                        bindQuiz(binding.layoutWorldCupQuiz, bannerInfo.gameInfo)
                        binding.toSupportTeam.root.visibility = View.GONE
                    }
                }
                // Only the quiz card can show in this case, and both support views are hidden.
                WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM -> {
                    bindQuiz(binding.layoutWorldCupQuiz, bannerInfo.gameInfo)
                    binding.supportTeam.root.visibility = View.GONE
                    binding.toSupportTeam.root.visibility = View.GONE
                }
                WorldCupSupportStatus.SUPPORTED_TEAM -> {
                    val request = bannerInfo.request
                    val rank = bannerInfo.rankInfo
                    // Without rank info, the supported team card is hidden entirely.
                    if (rank == null) {
                        binding.supportTeam.root.visibility = View.GONE
                    } else {
                        binding.supportTeam.root.visibility = View.VISIBLE
                        binding.supportTeam.root.setOnClickListener {
                            it.getActivity()?.let { activity -> openWorldCupPage(activity) }
                        }
                        // The Arabic name is used only when the language code is exactly ar. Every
                        // other code gets the English name.
                        val name = if (App.instance.languageManager.getLanguageCode() == "ar") {
                            request.arabicName
                        } else {
                            request.englishName
                        }
                        binding.supportTeam.teamNameText.text = name
                        binding.supportTeam.flagIv.setImageUrl(request.flagUrl)
                        // A rank of zero or below hides the rank label. A rank of 3 shows NO.3.
                        if (rank.talriLix <= 0) {
                            binding.supportTeam.rankText.visibility = View.GONE
                        } else {
                            binding.supportTeam.rankText.visibility = View.VISIBLE
                            binding.supportTeam.rankText.text = "NO." + rank.talriLix
                        }
                    }
                    // The quiz and the support prompt are hidden here whether or not rank info is
                    // present.
                    binding.layoutWorldCupQuiz.root.visibility = View.GONE
                    binding.toSupportTeam.root.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    class RankBannerViewHolder(binding: ItemRankBannerBinding) :
        BindingViewHolder<ItemRankBannerBinding>(binding) {
        fun bindData(bannerInfo: ActivityMessageItem) {
            if (bannerInfo !is CpRankBanner) {
                return
            }
            // The current user's avatar is paired with the partner avatar from the banner. If no
            // self user info is loaded, the first image is given a null url.
            binding.rankText.text = ResourceUtils.getString(R.string.room_rank_no, bannerInfo.info.rank)
            binding.ivCp1.setImageUrl(ProfileModule.getSelfUserInfo()?.url)
            binding.ivCp2.setImageUrl(bannerInfo.info.avatarUrl)
        }
    }

    companion object
}
