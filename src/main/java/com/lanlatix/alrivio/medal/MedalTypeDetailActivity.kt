/*
 * Shows one medal's detail screen. The injected medal type, selected medal and medal list go to
 * MedalTypeDetailViewModel in onPreSetup. onPostSetup then observes its LiveData to fill the name,
 * description, experience or expiry text and share button, the horizontal medal strip and its
 * scroll position. Two background videos are resolved through the view model from OSS URLs. Each
 * loops once its local file path arrives and falls back to a static drawable on failure. The
 * static images are put up first in onInitViews, so something shows while the videos load.
 */
package com.lanlatix.alrivio.medal

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.setDrawableStart
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.show
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.recycleview.layoutmanager.CenterLayoutManager
import com.lanlatix.alrivio.medal.viewbinder.MedalLevelViewBinder
import com.lanlatix.alrivio.medal.viewmodel.MedalDetail as MedalDetailState
import com.lanlatix.alrivio.medal.viewmodel.MedalTypeDetailViewModel
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.module.profile.ProfileModule
import databinding.ActivityMedalDetailBinding
import decoration.SpaceItemDecoration
import items.MedalSelectableItem
import app.log.Logger
import medalview.loadMedalImage as loadImage
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil as StatusBarHelper
import com.lanlatix.frame.oss.getOssService
import java.io.File
import kotlin.LazyThreadSafetyMode

class MedalTypeDetailActivity : BaseActivity() {

    companion object {
        private const val TAG = "ActivityMedalDetailBinding"
    }

    /**
     * Inflated on first access. NONE skips synchronisation, and every access shown is in lifecycle
     * or LiveData callbacks, which run on the main thread.
     */
    private val binding: ActivityMedalDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMedalDetailBinding.inflate(layoutInflater)
    }

    /**
     * A null value makes onInitViews finish the activity before any views are wired.
     */
    var medalType: Long? = null

    /**
     * Id of the medal to preselect, passed to loadMedal together with medalType.
     */
    var selectedMedal: Long? = null

    /**
     * Read from the extra_medal_list extra, so it stays null when that extra is absent.
     */
    var medalList: ArrayList<MedalData>? = null

    private var adapter = MultiTypeAdapter()
    private val viewModel by viewModels<MedalTypeDetailViewModel>()

    override fun onPreCreate() {
        super.onPreCreate()
        // Must run here so the extras are bound into medalType, selectedMedal and medalList before
        // onPreSetup passes them to the view model.
        Router.inject(this)
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // Loads with the current user's info, which the share button later forwards as the owner's
        // icon, name and id.
        viewModel.loadMedal(medalType, selectedMedal, medalList, ProfileModule.getSelfUserInfo())
    }

    override fun onInitViews() {
        StatusBarHelper.setTransparent(this)
        setContentView(binding.root)
        // Without a medal type there is nothing to load, so the screen closes early.
        if (medalType == null) {
            Logger.e(TAG, "initViews return, for medal type is null.")
            finish()
            return
        }

        // The status bar is transparent, so the top bar is pushed down by the status bar height to
        // avoid sitting under it.
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarHelper.getStatusBarHeight(this@MedalTypeDetailActivity)
        }

        // Every row in the strip is a MedalSelectableItem drawn by MedalLevelViewBinder; items of
        // any other class have no registered binder.
        adapter.register(MedalSelectableItem::class.java, MedalLevelViewBinder())

        binding.rvMedals.also {
            it.adapter = adapter
            it.layoutManager = CenterLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            // Adds 16dp of spacing on each of the four sides of every item.
            it.addItemDecoration(
                SpaceItemDecoration(
                    ScreenUtils.dpToPx(16f),
                    ScreenUtils.dpToPx(16f),
                    ScreenUtils.dpToPx(16f),
                    ScreenUtils.dpToPx(16f)
                )
            )
        }

        // Placeholder handler until the first selected-medal state arrives. The observer then
        // replaces it with one that carries the medal extras, or clears it when the medal is not
        // owned.
        binding.tvShare.setOnClickListener {
            Router.build(this, "/medal_share").start()
        }

        // The video observers hide these images only once a file path arrives.
        showBeamBg()
        showMedalBg()
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // Each emission redraws the whole detail panel for the newly selected medal.
        viewModel.selectedMedalLiveData.observe(this, object : Observer<MedalDetailState> {
            override fun onChanged(value: MedalDetailState) {
                value.let {
                    binding.vMedalView.loadImage(it.medalData.url, it.medalData.dynamicUrl)
                    binding.tvMedalName.text = it.medalData.name
                    binding.tvMedalDesc.text = it.medalData.desc

                    // Type 9 medals show a remaining-days line with an expiry icon instead of an
                    // experience progress line. An expiredDays of -1 shows the permanent text
                    // instead of a day count.
                    if (it.medalData.type == 9L) {
                        binding.tvMedalExp.setDrawableStart(R.drawable.ic_medal_expire_time)
                        val expiredDays = it.medalData.expiredDays
                        if(expiredDays == -1L){
                            binding.tvMedalExp.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_expire_permanent)
                        } else {
                            binding.tvMedalExp.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_days, expiredDays)
                        }
                    } else {
                        // Resource 0 clears a start icon left by an earlier type 9 medal, since
                        // the same TextView is reused across selections.
                        binding.tvMedalExp.setDrawableStart(0)
                        binding.tvMedalExp.text = ResourceUtils.getString(R.string.medal_exp_progress,
                            it.medalData.currExp, it.medalData.exp)
                    }

                    // Unowned medals get a disabled, restyled button with no click listener. Owned
                    // ones get a listener that opens /medal_share with the medal and owner
                    // details, such as createTime formatted by TimeUtils and shortId as a string.
                    if(!it.own) {
                        binding.tvShare.isEnabled = false
                        binding.tvShare.text = getString(R.string.medal_detail_not_achieve)
                        binding.vShareBtnBg.setBackgroundResource(R.drawable.bg_all_medal_not_obtained_btn)
                        binding.tvShare.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
                        binding.tvShare.setOnClickListener(null)
                    } else {
                        binding.tvShare.isEnabled = true
                        binding.tvShare.text = getString(R.string.medal_detail_share)
                        binding.vShareBtnBg.setBackgroundResource(R.drawable.bg_all_medal_equip_btn)
                        binding.tvShare.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF95570a))
                        // The lambda parameter is ignored so that it keeps referring to the state
                        // captured from this emission, not the clicked view.
                        binding.tvShare.setOnClickListener { _ ->
                            Router.build(this@MedalTypeDetailActivity, "/medal_share")
                                .withString("extra_medal_url", it.medalData.url)
                                .withString("extra_medal_name", it.medalData.name)
                                .withString("extra_medal_obtain_date", TimeUtils.formatDate(it.medalData.createTime))
                                .withString("extra_medal_owner_icon", it.userInfo.url)
                                .withString("extra_medal_owner_name", it.userInfo.name)
                                .withString("extra_medal_owner_id", it.userInfo.shortId.toString())
                                .start()
                        }
                    }
                }
            }
        })
        viewModel.medalListLiveData.observe(this, object : Observer<List<MedalSelectableItem>> {
            override fun onChanged(value: List<MedalSelectableItem>) {
                // The whole list is replaced and rebound, with no diffing.
                adapter.items = value
                adapter.notifyDataSetChanged()
            }
        })
        viewModel.selectedIndexLiveData.observe(this, object : Observer<Int> {
            override fun onChanged(value: Int) {
                // Scrolls the strip to the index the view model reports as selected.
                binding.rvMedals.smoothScrollToPosition(value)
            }
        })

        // Each getMedalVapPath call returns its own LiveData. Success carries a local file path,
        // Failure restores the static base image, and any other value, including null, leaves the
        // views as they are.
        viewModel.getMedalVapPath(getOssService().getUrl("/big_img/medal/medal_base.mp4")).observe(this, object :
            Observer<Resource<String>?> {
            override fun onChanged(value: Resource<String>?) {
                when(value) {
                    is Resource.Success -> {
                        binding.ivMedalBg.gone()
                        binding.avMedalBg.show()
                        // Int.MAX_VALUE makes the video repeat for practical purposes
                        // indefinitely.
                        binding.avMedalBg.setLoop(Int.MAX_VALUE)
                        binding.avMedalBg.startPlay(File(value.value))
                    }
                    is Resource.Failure -> {
                        showMedalBg()
                    }
                    else -> {}
                }
            }

        })

        // Same flow for the beam video, falling back to the beam drawable.
        viewModel.getMedalVapPath(getOssService().getUrl("/big_img/medal/medal_beam.mp4")).observe(this, object :
            Observer<Resource<String>?> {
            override fun onChanged(value: Resource<String>?) {
                when(value) {
                    is Resource.Success -> {
                        binding.ivBeam.gone()
                        binding.avBeam.show()
                        binding.avBeam.setLoop(Int.MAX_VALUE)
                        binding.avBeam.startPlay(File(value.value))
                    }
                    is Resource.Failure -> {
                        showBeamBg()
                    }
                    else -> { }
                }
            }

        })
    }

    /**
     * Used for the initial state and again as the beam video's failure fallback.
     */
    private fun showBeamBg() {
        binding.ivBeam.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bg_medal_top_beam))
        binding.ivBeam.show()
    }

    /**
     * Used for the initial state and again as the base video's failure fallback.
     */
    private fun showMedalBg() {
        binding.ivMedalBg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bg_medal_detail_base))
        binding.ivMedalBg.show()
    }
}
