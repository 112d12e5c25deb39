/*
 * Shows one user's profile as a single RecyclerView list of mixed sections, with each data class
 * drawn by its own registered binder in a four-column grid. The whole list comes from the
 * activity-scoped ProfileViewModel and is submitted at once. Tag edits and store "use" actions
 * patch the shown items in place and call notifyItemChanged on their positions. The fragment also
 * serves as the tags-click, self-check and use-button listener for binders it creates, so userUid
 * should hold the shown user's id before initViews registers them.
 */
package com.lanlatix.alrivio.profile.userprofile.profile

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.store.data.GoodUseStatus
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import com.lanlatix.alrivio.profile.R
import profile.binding.ProfileListBinding as FragmentProfileBinding
import com.lanlatix.alrivio.profile.tags.UserTagsEditFragment
import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity
import com.lanlatix.alrivio.profile.userprofile.view.ProfileEmptyAdapter
import com.lanlatix.alrivio.profile.userprofile.view.ProfileInfoAdapter
import com.lanlatix.alrivio.profile.userprofile.view.ProfileMomentViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.ProfileSpaceViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.ProfileTagsViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.car.ProfileCarViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.frame.ProfileAvatarFrameViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.medal.ProfileMedalViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.photo.ProfilePhotoWallViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.receive.ProfileReceiveGoodViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.ring.ProfileRingViewBinder
import com.lanlatix.alrivio.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy as lazyFrom
import ui.recycler.GridSpacingDecoration
import diff.ListItemFactory
import diff.DiffCallback
import gift.adapter.EmptyItemAdapter
import gift.adapter.GiftItemAdapter
import decoration.SpacingItemDecoration2
import app.listeners.TagsClickListener
import app.listeners.UseGoodListener
import app.listeners.UserSelfChecker
import app.profile.data.ProfileAvatarFrameData
import app.profile.data.ProfileCarData
import app.profile.data.ProfileEmptyItemData
import app.profile.data.ProfileGiftWallItemData
import app.profile.data.ProfileMedalData
import app.profile.data.ProfileMomentData
import app.profile.data.ProfileMoreInfoData
import app.profile.data.ProfilePhotoWallData
import app.profile.data.ProfileReceiveGoodData
import app.profile.data.ProfileRingData
import app.profile.data.ProfileSectionEmptyData
import app.profile.data.ProfileSpaceInfo
import app.profile.data.ProfileTagsData
import store2.StoreGoodsApi as StoreViewModel
import app.toast2.Toaster
import unitconvert.UnitConverter

class ProfileFragment : BaseFragment(R.layout.fragment_profile), TagsClickListener, UserSelfChecker,
    UseGoodListener {
    private val binding by viewBinding(FragmentProfileBinding::bind)
    /**
     * Scoped to the activity, so this instance and its profileListLiveData are shared with the
     * activity and its other fragments; the factory runs only when no instance exists yet.
     */
    private val profileViewModel: ProfileViewModel by viewModels(ownerProducer = { requireActivity() }) {
        UserProfileViewModelFactory()
    }

    /** The activity's, shared with the tag editor: its saves come back through getUsersWithTags. */
    private val userTagsViewModel: UserTagsViewModel by viewModels(ownerProducer = { requireActivity() }) {
        UserProfileViewModelFactory()
    }

    /**
     * Created lazily on first access in initViews; the binder registered for each data class
     * decides how every entry in items is drawn.
     */
    internal val profileAdapter by lazy {
        MultiTypeListAdapter(ListItemFactory())
    }

    /**
     * Null when the store module yields no view model, in which case onUseBtnClick sends nothing
     * and changes nothing.
     */
    private val storeViewModel: StoreViewModel? by lazyFrom { StoreModule.instance.getStoreViewModel(this) }

    /**
     * Id of the user whose profile is shown, 0 until set. isUserSelf and the tags observer read it
     * at call time, but ProfileMomentViewBinder keeps the value it has when initViews runs.
     */
    var userUid: Long = 0L

    override fun initViews() {
        super.initViews()

        profileAdapter.register(
            ProfileMoreInfoData::class.java,
            ProfileInfoAdapter()
        )

        // The fragment is passed twice, filling two listener roles for the tags row.
        profileAdapter.register(
            ProfileTagsData::class.java,
            ProfileTagsViewBinder(this, this)
        )

        profileAdapter.register(
            ProfilePhotoWallData::class.java,
            ProfilePhotoWallViewBinder()
        )

        profileAdapter.register(
            ProfileMomentData::class.java,
            ProfileMomentViewBinder(userUid)
        )

        profileAdapter.register(
            ProfileCarData::class.java,
            ProfileCarViewBinder(this)
        )

        profileAdapter.register(
            ProfileAvatarFrameData::class.java,
            ProfileAvatarFrameViewBinder(this)
        )

        profileAdapter.register(
            ProfileRingData::class.java,
            ProfileRingViewBinder()
        )

        profileAdapter.register(
            ProfileReceiveGoodData::class.java,
            ProfileReceiveGoodViewBinder()
        )

        profileAdapter.register(
            ProfileMedalData::class.java,
            ProfileMedalViewBinder()
        )

        profileAdapter.register(
            ProfileSectionEmptyData::class.java,
            ProfileEmptyAdapter()
        )

        profileAdapter.register(
            ProfileSpaceInfo::class.java,
            ProfileSpaceViewBinder()
        )

        profileAdapter.register(
            ProfileEmptyItemData::class.java,
            EmptyItemAdapter()
        )

        profileAdapter.register(
            ProfileGiftWallItemData::class.java,
            GiftItemAdapter()
        )

        profileAdapter.register(
            ProfileSectionEmptyData::class.java,
            ProfileEmptyAdapter()
        )

        binding.profileList.apply {
            layoutManager = GridLayoutManager(binding.profileList.context, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Gift wall items take one of four columns, all other rows span the full width
                    override fun getSpanSize(position: Int): Int {
                        // getOrNull makes a position outside the current items fall back to the
                        // full width of 4 instead of throwing.
                        return if (profileAdapter.items.getOrNull(position) is ProfileGiftWallItemData) 1 else 4
                    }
                }
            }
            adapter = profileAdapter
            addItemDecoration(SpacingItemDecoration2(UnitConverter.scaleIntToInt(10)))
            addItemDecoration(GridSpacingDecoration(ScreenUtils.dpToPx(11f)))
            // With no animator, the in-place notifyItemChanged calls below rebind rows at once,
            // without the default change animation.
            itemAnimator = null
        }
    }

    override fun isUserSelf(): Boolean {
        // True only when the shown uid equals the id the profile module reports for the logged-in
        // user.
        return userUid == ProfileModule.instance.getSelfUserId()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        profileViewModel.profileListLiveData.observe(viewLifecycleOwner) {
            // Only items that implement DiffCallback reach the adapter; any other object in the
            // emitted list is silently dropped.
            profileAdapter.submitList(it.filterIsInstance<DiffCallback>())
        }
        // Tags saved in the editor for this user are patched into the shown tags row and rebound.
        userTagsViewModel.getUsersWithTags().observe(viewLifecycleOwner) { (uid, tags) ->
            if (uid != userUid) return@observe
            // The field is changed on the existing object, so the list itself looks unchanged and
            // each matching position has to be notified by hand to rebind.
            profileAdapter.items.forEachIndexed { index, data ->
                if (data is ProfileTagsData) {
                    data.tags = tags
                    profileAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onTagsClick() {
        val fragmentManager = childFragmentManager
        val bundle = Bundle()
        bundle.putInt("extra_from", 0)
        // The editor is built by reflection and cast to BaseDialogFragment, then shown on the
        // child fragment manager so it belongs to this fragment.
        val fragment = UserTagsEditFragment::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = bundle
        fragment.show(fragmentManager)
    }

    override fun onUseBtnClick(userGoodInfo: UserGoodInfo) {
        // The click toggles: a good whose status is UN_UNS is requested as USE, and any other
        // status as NO_USE. For example, a car at UN_UNS yields USE and, on success, ends up
        // IN_USE.
        val isUse = userGoodInfo.status == GoodUseStatus.UN_UNS.status
        val op = if (isUse) UserGoodOpType.USE else UserGoodOpType.NO_USE
        // Each Resource emitted for this view lifecycle is toasted, but the list is patched only
        // on Resource.Success.
        storeViewModel?.applyUserGoodOp(
            userGoodInfo.goodsId,
            op,
            userGoodInfo.goodsType
        )?.observe(viewLifecycleOwner) {
            Toaster.toastResult(it)
            if (it is Resource.Success) {
                if (userGoodInfo.goodsType == StoreGoodType.CAR.type) {
                    val changePosList = mutableListOf<Int>()
                    
                    profileAdapter.items.forEachIndexed { index, data ->
                        if (data is ProfileCarData) {
                            if (isUse) {
                                // The car that was in use is cleared before the chosen one is set.
                                // In the reverse order, the IN_USE lookup could find the just-set
                                // car first and clear it. find changes only the first match, so at
                                // most one old car per row is reset.
                                data.carList?.find { it.status == GoodUseStatus.IN_USE.status }?.status =
                                    GoodUseStatus.UN_UNS.status
                                data.carList?.find { it.goodsId == userGoodInfo.goodsId }?.status =
                                    GoodUseStatus.IN_USE.status
                            } else {
                                // Taking a car off resets only the clicked good; no other car is
                                // put into use.
                                data.carList?.find { it.goodsId == userGoodInfo.goodsId }?.status =
                                    GoodUseStatus.UN_UNS.status
                            }

                            // The index is recorded even when no good in carList matched or the
                            // list is null, so every car row is rebound.
                            changePosList.add(index)
                        }
                    }

                    // Positions are notified after the loop, once all rows have been updated.
                    changePosList.forEach {
                        profileAdapter.notifyItemChanged(it)
                    }
                } else if (userGoodInfo.goodsType == StoreGoodType.FRAME.type) {
                    val changePosList = mutableListOf<Int>()

                    profileAdapter.items.forEachIndexed { index, data ->
                        if (data is ProfileAvatarFrameData) {
                            if (isUse) {
                                // This is the same two-step swap as for the car rows: the first
                                // frame in use goes back to UN_UNS, then the clicked frame becomes
                                // IN_USE.
                                data.frameList?.find { it.status == GoodUseStatus.IN_USE.status }?.status =
                                    GoodUseStatus.UN_UNS.status
                                data.frameList?.find { it.goodsId == userGoodInfo.goodsId }?.status =
                                    GoodUseStatus.IN_USE.status
                            } else {
                                data.frameList?.find { it.goodsId == userGoodInfo.goodsId }?.status =
                                    GoodUseStatus.UN_UNS.status
                            }

                            changePosList.add(index)
                        }
                    }

                    // After the rows are rebound, the host reloads its avatar frame, but only when
                    // it is a UserProfileActivity; any other host gets only the list update.
                    changePosList.forEach {
                        profileAdapter.notifyItemChanged(it)
                    }

                    (activity as? UserProfileActivity)?.loadAvatarFrame()
                }
            }
        }
    }
}
