/*
 * Shows a profile header as a nested vertical list whose rows cover info, tags, photo wall, car,
 * avatar frame, ring, received goods, gift and medal. Each ViewHolder registers the row binders
 * and subscribes to view models when it is created. bindItem submits the rows and keeps the info
 * and photo wall rows for later comparison. Later emissions change the matching rows in place and
 * call notifyItemChanged rather than submitting a new list. The holder is also the callback object
 * the row binders use for tag editing, good use toggles and the self check.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import viewbinding.ProfileHeaderBinding
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeBinder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.profile.ProfileViewModelProvider
import com.lanlatix.alrivio.profile.data.UserPhotoWallInfo
import com.lanlatix.alrivio.profile.tags.UserTagsEditFragment
import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity
import com.lanlatix.alrivio.profile.userprofile.view.car.ProfileCarViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.frame.ProfileAvatarFrameViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.medal.ProfileMedalViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.photo.ProfilePhotoWallViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.receive.ProfileReceiveGoodViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.ring.ProfileRingViewBinder
import com.lanlatix.alrivio.store.StoreViewModelProvider
import com.lanlatix.alrivio.module.store.data.GoodUseStatus
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import com.google.gson.reflect.TypeToken
import decoration.SpaceItemDecoration
import profileitem.ProfileAvatarFrameItem
import profileitem.ProfileCarItem
import profileitem.ProfileGiftItem
import profileitem.ProfileHeaderItem
import profileitem.ProfileInfoItem
import profileitem.ProfileItem
import profileitem.ProfileMedalItem
import profileitem.ProfilePhotoWallItem
import profileitem.ProfileReceiveGoodItem
import profileitem.ProfileRingItem
import profileitem.ProfileUserTagsItem
import profilecallback.ProfileGoodCallback
import profilecallback.ProfileSelfCallback
import profilecallback.ProfileTagsCallback
import profilediff.ProfileItemDiffCallback
import result.ResultHandler
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy

/**
 * @desc： 头部View
 */
class ProfileHeaderViewBinder(private val userId: Long, private val attachFragment: BaseFragment) : MultiTypeBinder<ProfileHeaderItem, ProfileHeaderViewBinder.ViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflated without attaching to parent, because the RecyclerView attaches item views
        // itself.
        val binding = ProfileHeaderBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(holder: ViewHolder, item: ProfileHeaderItem) {
        holder.bindItem(item)
    }

    /**
     * Inner so it can read the binder's userId and attachFragment. Every holder owns its own
     * nested adapter and its own set of observers.
     */
    inner class ViewHolder(binding: ProfileHeaderBinding) : BaseViewHolder<ProfileHeaderBinding>(binding), ProfileTagsCallback, ProfileGoodCallback,ProfileSelfCallback {

        /**
         * Set in bindItem and null until then. While null, the isSameAs checks in
         * observeViewModels yield null rather than false, so no in-place update happens.
         */
        private var infoItem: ProfileInfoItem? = null
        private var photoWallItem: ProfilePhotoWallItem? = null
        private val listAdapter by fastLazy { MultiTypeListAdapter<ProfileItem>(ProfileItemDiffCallback()) }
        private val storeViewModel by fastLazy { StoreViewModelProvider.storeViewModel(attachFragment) }
        /**
         * Both the profile and tags view models are scoped to the host activity, whereas
         * storeViewModel is obtained from the fragment.
         */
        private val profileViewModel by fastLazy { ProfileViewModelProvider.profileViewModel(attachFragment.requireActivity()) }
        private val userTagsViewModel by fastLazy { ProfileViewModelProvider.userTagsViewModel(attachFragment.requireActivity()) }

        /**
         * Observers use attachFragment.viewLifecycleOwner, so holders must be created while the
         * fragment's view exists, or that getter throws.
         */
        init {
            setupAdapter()
            observeViewModels()
        }

        override fun onTagsEditClick() {
            val fragmentManager = attachFragment.childFragmentManager
            val params = Bundle().apply {
                putInt("extra_from", 0)
            }
            // Reflection needs a public no-arg constructor, and the cast throws ClassCastException
            // unless the class extends BaseDialogFragment.
            val editFragment = UserTagsEditFragment::class.java.newInstance() as BaseDialogFragment
            editFragment.arguments = params
            editFragment.show(fragmentManager)
        }

        override fun onUseGoodClick(userGoodInfo: UserGoodInfo) {
            // A good currently in UN_UNS status is sent USE, and any other status is sent NO_USE,
            // so each click toggles it.
            var isUse = userGoodInfo.status == GoodUseStatus.UN_UNS.status
            // Every click calls useGood and adds an observer to the LiveData it returns, bound to
            // the fragment's view lifecycle.
            storeViewModel?.useGood(userGoodInfo.id, if (isUse) UserGoodOpType.USE else UserGoodOpType.NO_USE, userGoodInfo.goodType)?.observe(attachFragment.viewLifecycleOwner) {
                ResultHandler.handle(it)
                if (it is Resource.Success) {
                    var notify = false
                    // run evaluates the if-chain and apply runs on its result, so the refresh
                    // check below happens only after every matching row has been updated.
                    listAdapter.run {
                        // 坐骑
                        if (userGoodInfo.goodType == StoreGoodType.CAR.type) {
                            currentList.forEachIndexed { index, any ->
                                (any as? ProfileCarItem)?.let { carItem ->
                                    if (isUse) {
                                        // The old IN_USE entry is cleared before the clicked one
                                        // is set. With A IN_USE and B UN_UNS, clicking B turns A
                                        // UN_UNS and then B IN_USE. In the reverse order, the
                                        // first lookup would find B and reset it.
                                        carItem.items?.firstOrNull { i -> i.status == GoodUseStatus.IN_USE.status }?.status = GoodUseStatus.UN_UNS.status
                                        carItem.items?.firstOrNull { i -> i.id == userGoodInfo.id }?.status = GoodUseStatus.IN_USE.status
                                    } else {
                                        carItem.items?.firstOrNull { i -> i.id == userGoodInfo.id }?.status = GoodUseStatus.UN_UNS.status
                                    }
                                    notifyItemChanged(index)
                                }
                            }
                        }
                        // 头像框
                        else if (userGoodInfo.goodType == StoreGoodType.FRAME.type) {
                            currentList.forEachIndexed { index, any ->
                                (any as? ProfileAvatarFrameItem)?.let { frameItem ->
                                    if (isUse) {
                                        frameItem.items?.firstOrNull { i -> i.status == GoodUseStatus.IN_USE.status }?.status = GoodUseStatus.UN_UNS.status
                                        frameItem.items?.firstOrNull { i -> i.id == userGoodInfo.id }?.status = GoodUseStatus.IN_USE.status
                                    } else {
                                        frameItem.items?.firstOrNull { i -> i.id == userGoodInfo.id }?.status = GoodUseStatus.UN_UNS.status
                                    }
                                    notifyItemChanged(index)
                                }
                            }
                            // Set only in the frame branch, so refreshGoods is requested after a
                            // frame change but not after a car change.
                            notify = true
                        }
                    }.apply {
                        if(notify){
                            (attachFragment.activity as? UserProfileActivity)?.refreshGoods()
                        }
                    }
                }
            }
        }

        /**
         * Row binders reach this through ProfileSelfCallback to tell whether the profile shown
         * belongs to the current uid.
         */
        override fun isUserSelf() = userId == ProfileViewModelProvider.currentUid()

        private fun setupAdapter() {
            listAdapter.apply {
                register(ProfileInfoItem::class.java, ProfileInfoViewBinder())
                // The holder is passed in two callback roles to the tags binder.
                register(ProfileUserTagsItem::class.java, ProfileUserTagsViewBinder(this@ViewHolder, this@ViewHolder))
                register(ProfilePhotoWallItem::class.java, ProfilePhotoWallViewBinder())
                register(ProfileCarItem::class.java, ProfileCarViewBinder(this@ViewHolder))
                register(ProfileAvatarFrameItem::class.java, ProfileAvatarFrameViewBinder(this@ViewHolder))
                register(ProfileRingItem::class.java, ProfileRingViewBinder())
                register(ProfileReceiveGoodItem::class.java, ProfileReceiveGoodViewBinder())
                register(ProfileGiftItem::class.java, ProfileGiftViewBinder())
                register(ProfileMedalItem::class.java, ProfileMedalViewBinder())
            }
            // binding.root is the RecyclerView itself.
            binding.root.apply {
                // With no animator, notifyItemChanged rebinds rows without change animations.
                itemAnimator = null
                isNestedScrollingEnabled = false // 禁用嵌套滚动
                adapter = listAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Adds 16dp of spacing between rows.
                addItemDecoration(SpaceItemDecoration(dp(16f)))
            }
        }

        private fun observeViewModels() {
            profileViewModel?.userInfo()?.observe(attachFragment.viewLifecycleOwner) {
                if(it is Resource.Success){
                    var info = it.data
                    ProfileInfoItem(info).apply {
                        // Updates only when a remembered row exists and differs from the fresh
                        // one. Matching rows are mutated and rebound at their current index, so
                        // positions stay put.
                        if (infoItem?.isSameAs(this) == false) {
                            listAdapter.run {
                                currentList.forEachIndexed { index, any ->
                                    (any as? ProfileInfoItem)?.let { i ->
                                        i.updateInfo(info)
                                        notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                    // Malformed photo wall JSON falls back to an empty list
                    val parsedPhotos: List<UserPhotoWallInfo>? = try {
                        gson.fromJson<List<UserPhotoWallInfo>>(info.photoWall, object : TypeToken<List<UserPhotoWallInfo>>() {}.type)
                    } catch (e: Exception) {
                        Log.e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                    val photos = parsedPhotos ?: listOf<UserPhotoWallInfo>()
                    ProfilePhotoWallItem(photos, userId).apply {
                        // Same gate as the info row: the photo wall rows change only when a
                        // remembered photo wall row differs from the newly built one.
                        if (photoWallItem?.isSameAs(this) == false) {
                            listAdapter.run {
                               currentList.forEachIndexed { index, any ->
                                    (any as? ProfilePhotoWallItem)?.let{ i->
                                        i.updatePhotos(photos)
                                        notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // For each refresh event, userTags(userId) is called and an observer is registered on
            // the LiveData it returns. Successful results overwrite the tags in every tags row.
            userTagsViewModel?.profileRefreshEvent()?.observe(attachFragment.viewLifecycleOwner) {
                userTagsViewModel?.userTags(userId)?.observe(attachFragment.viewLifecycleOwner) {
                    if(it is Resource.Success){
                        listAdapter.run {
                            currentList.forEachIndexed { index, any ->
                                (any as? ProfileUserTagsItem)?.let{ i->
                                    i.updateTags(it.data)
                                    notifyItemChanged(index)
                                }
                            }
                        }
                    }

                }
            }
        }

        fun bindItem(item: ProfileHeaderItem) {
            // The first info and photo wall rows are kept as comparison baselines for the view
            // model updates. submitList then hands the full row list to the diffing adapter.
            infoItem = item.items.firstOrNull { i-> i is ProfileInfoItem } as? ProfileInfoItem
            photoWallItem = item.items.firstOrNull { i -> i is ProfilePhotoWallItem } as? ProfilePhotoWallItem
            listAdapter.submitList(item.items)
        }
    }
}
