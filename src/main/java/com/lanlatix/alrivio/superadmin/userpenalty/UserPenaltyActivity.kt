/*
 * Runs an admin screen that collects a user account id, one punishment reason, one or more
 * punishment operations, image or video evidence and a remark, then submits them as a penalty. The
 * operation and reason lists load from SuperAdminViewModel into two MultiTypeAdapters. The chosen
 * reason is held here through the PunishmentReasonSelector property. The complete button validates
 * the input, resolves the account through the profile view model and checks anchor status through
 * the anchor view model. It then shows a confirm dialog whose message depends on those results,
 * and confirming calls penalizeUser.
 */
package com.lanlatix.alrivio.superadmin.userpenalty

import admin.punishment.PunishmentOperation
import admin.punishment.PunishmentReason
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.choice.adapter.ChoiceAdapter
import app.choice.adapter.CheckableAdapter
import opener.UriOpener
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import app.helpers.ImagePreviewRouter
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil
import app.superadmin.punishment.PenaltyConfirmListener
import app.superadmin.punishment.PunishmentReasonSelector
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.upload.UploadItem
import com.lanlatix.alrivio.commonui.widget.upload.UploadListener
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.superadmin.data.PunishmentOperationType
import com.lanlatix.alrivio.module.superadmin.data.PunishmentReasonType
import com.lanlatix.alrivio.superadmin.R
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPunishAnchorError
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPunishHighLevelUserError
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPunishOverLimitError
import com.lanlatix.alrivio.superadmin.userpenalty.dialog.PenalizeUserConfirmDialog
import com.lanlatix.alrivio.superadmin.viewmodel.SuperAdminViewModel
import penalty.binding.UserPenaltyBinding
import java.lang.reflect.Proxy

// 用户处分页
class UserPenaltyActivity : BaseActivity(), PunishmentReasonSelector {
  /**
   * The lazy has no synchronization, so it must only be touched on the main thread;
   * ProxyTextWatcher also reads it through its activity reference.
   */
  val binding by lazy(LazyThreadSafetyMode.NONE) { UserPenaltyBinding.inflate(layoutInflater) }
  val punishmentOperationsAdapter by LazyFactory.create {
    MultiTypeAdapter()
  }
  val punishmentReasonsAdapter by LazyFactory.create {
    MultiTypeAdapter()
  }
  val viewModel by viewModels<SuperAdminViewModel>()
  /**
   * Callers use this with a safe call, so a null here makes the complete button do nothing after
   * validation.
   */
  private val profileViewModel by LazyFactory.create {
    ProfileModule.getProfileViewModel(this)
  }
  private val anchorViewModel by LazyFactory.create {
    AnchorModule.createAnchorViewModel(this)
  }
  // 剩余惩罚次数
  var remainingPenaltyCount = 0

  /**
   * UN_KNOWN means no reason is chosen yet, and onCompleteClick refuses to submit while it holds.
   */
  private var punishmentReason = PunishmentReasonType.UN_KNOWN

  /**
   * The activity is handed to ChoiceAdapter as the selector. Setting a new reason redraws the
   * whole reason grid so every row can reflect the new choice.
   */
  override var reasonType: PunishmentReasonType
    get() = punishmentReason
    set(reasonType) {
    punishmentReason = reasonType
    punishmentReasonsAdapter.notifyDataSetChanged()
  }

  /**
   * Only the first picked file is used, and it is ignored unless both its local path and its uri
   * string are non-empty. It then goes to the picture or video upload view by media type, and any
   * other type is dropped.
   */
  private val mediaPicker = MediaPicker(this) { mediaFiles ->
    val localPath = mediaFiles.firstOrNull()?.filePath
    val uriPath = mediaFiles.firstOrNull()?.uri?.toString()
    if(localPath.isNullOrEmpty() || uriPath.isNullOrEmpty()) return@MediaPicker
    when(mediaFiles.firstOrNull()?.mediaType) {
      MediaType.IMAGE -> {
        binding.evidencePictures.addItems(listOf(UploadItem(uriPath, localPath)))
      }
      MediaType.VIDEO -> {
        binding.evidenceVideos.addItems(listOf(UploadItem(uriPath, localPath)))
      }
      else -> {}
    }
  }

  /**
   * Each emission replaces the adapter's items wholesale and redraws, so a reload discards any
   * previous checked state held in the old items.
   */
  override fun onPreSetup() {
    super.onPreSetup()
    viewModel.loadPunishmentOperations().observe(this) { operations ->
      punishmentOperationsAdapter.items = operations
      punishmentOperationsAdapter.notifyDataSetChanged()
    }
    viewModel.loadPunishmentReasons().observe(this) { reasons ->
      punishmentReasonsAdapter.items = reasons
      punishmentReasonsAdapter.notifyDataSetChanged()
    }
  }

  override fun onPreCreate() {
    super.onPreCreate()
    Router.inject(this)
  }

  /**
   * This is the second lookup in the submit chain. The Boolean from isSignedAnchor becomes
   * isAnchor for the dialog, failures only toast, and other states such as loading are ignored.
   */
  private fun getAnchorStatus(info: UserInfo, operations: List<PunishmentOperationType>, selectedReason: PunishmentReasonType, pictures: List<String>, videos: List<String>, remark: String) {
    anchorViewModel?.isSignedAnchor(info.uid)?.observe(this) {
      when(it) {
        is Resource.Success -> {
          showPenaltyConfirmDialog(info, it.data, operations, selectedReason, pictures, videos, remark)
        }
        is Resource.Failure -> {
          Toaster.toastIfFailed(it)
        }
        else -> {

        }
      }
    }
  }

  /**
   * The checks run in order: user id, reason, operation, then evidence. The first one that fails
   * shows its toast and stops.
   */
  private fun onCompleteClick() {
    val userId = binding.userIdEt.text.toString().trim()
    if (userId.isEmpty()) {
      Toaster.toastResource(R.string.super_admin_user_penalty_must_user_id)
      return
    }
    if (punishmentReason == PunishmentReasonType.UN_KNOWN) {
      Toaster.toastResource(R.string.super_admin_user_penalty_must_punishment_reason)
      return
    }
    // Only PunishmentOperation items whose selected flag is true count, and only their types are
    // passed on.
    val selectedOperation = punishmentOperationsAdapter.items.filterIsInstance<PunishmentOperation>().filter { it.selected }.map { it.type }
    if (selectedOperation.isEmpty()) {
      Toaster.toastResource(R.string.super_admin_user_penalty_must_punishment_operation)
      return
    }
    // Items with a null file path are dropped, so they don't count as evidence.
    val pictures = binding.evidencePictures.items.mapNotNull { item -> item.filePath }
    val videos = binding.evidenceVideos.items.mapNotNull { item -> item.filePath }
    // One picture and no videos is enough to pass this check; the remark may still be empty.
    if(pictures.isEmpty() && videos.isEmpty()) {
      Toaster.toastResource(R.string.super_admin_user_penalty_must_evidence)
      return
    }
    val remark = binding.remarkEt.text.toString().trim()
    // The evidence lists and remark are captured now. punishmentReason, however, is read again
    // when the account lookup succeeds, so a reason changed in between is the one submitted.
    profileViewModel?.getUserInfoByAccount(userId)?.observe(this) { result ->
      when(result) {
        is Resource.Success -> {
          getAnchorStatus(info = result.data, operations = selectedOperation, selectedReason = punishmentReason, pictures = pictures, videos = videos, remark = remark)
        }
        is Resource.Failure -> {
          Toaster.toastIfFailed(result)
        }
        else -> {

        }
      }
    }
  }

  // 惩罚用户
  private fun penalizeUser(uid: Long, operations: List<PunishmentOperationType>, selectedReason: PunishmentReasonType, pictures: List<String>, videos: List<String>, remark: String) {
    // The loading dialog is dismissed on the first emission whatever its state, so a loading
    // emission would also close it.
    showLoadingDialog()
    viewModel.penalizeUser(uid, operations, selectedReason, pictures, videos, remark).observe(this) {
      dismissLoadingDialog()
      when(it) {
        is Resource.Success -> {
          // Only this local count changes, and it only affects which tip later confirm dialogs
          // choose.
          remainingPenaltyCount -= 1
          CommonDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.super_admin_user_penalty_normal_user_success_tip))
            .setOnConfirm {
              finish()
            }.build().show(supportFragmentManager, "PenalizeUserSuccessDialog")
        }
        is Resource.Failure -> {
          // These three errors show a dialog that reuses the success tag and finishes the screen
          // on confirm. Any other error toasts and leaves the form as it is.
          when (it.error) {
            is SuperAdminPunishAnchorError, is SuperAdminPunishHighLevelUserError, is SuperAdminPunishOverLimitError -> {
              // 这三类错误统一弹出对应弹窗
              CommonDialog.Builder()
                .setMessage(ResourceUtils.getString(R.string.super_admin_user_penalty_anchor_or_level_ge_3_user_success_tip))
                .setOnConfirm {
                  finish()
                }.build().show(supportFragmentManager, "PenalizeUserSuccessDialog")
            }
            else -> {
              Toaster.toastIfFailed(it)
            }
          }
        }
        else -> {

        }
      }
    }
  }

  private fun showPenaltyConfirmDialog(userInfo: UserInfo, isAnchor: Boolean, punishmentOperations: List<PunishmentOperationType>, selectedReason: PunishmentReasonType, pictures: List<String>, videos: List<String>, remark: String) {
    // The first matching case wins. With a count of 2, an anchor at level 5 gets the anchor tip,
    // while a count of 0 gets the no-remaining tip regardless of anchor or level. A non-anchor at
    // level 3 gets the level tip, and one at level 2 gets the normal tip.
    val tips = when {
      // 剩余次数小于等于0
      remainingPenaltyCount <= 0 ->
        ResourceUtils.getString(R.string.super_admin_user_penalty_no_remain_penalty_count_tip)
      
      // 是主播
      isAnchor ->
        ResourceUtils.getString(R.string.super_admin_user_penalty_anchor_tip)
      
      // 等级大于等于3级
      userInfo.level >= 3 ->
        ResourceUtils.getString(R.string.super_admin_user_penalty_level_ge_3_user_tip)
      
      // 普通用户
      else ->
        ResourceUtils.getString(R.string.super_admin_user_penalty_normal_user_tip)
    }
    // Confirming reuses the values gathered at click time, so the dialog submits exactly what was
    // validated.
    PenalizeUserConfirmDialog(object : PenaltyConfirmListener{
      override fun onConfirm() {
        penalizeUser(uid = userInfo.uid, operations = punishmentOperations, selectedReason = selectedReason, pictures = pictures, videos = videos, remark = remark)
      }
    }).apply {
      // The dialog receives its message and user through these argument keys, so renaming a key
      // here must match the dialog side.
      arguments = Bundle().apply {
        putString("extra_message", tips)
        putParcelable("extra_user_info", userInfo)
      }
    }.show(supportFragmentManager)
  }

  override fun onInitViews() {
    super.onInitViews()
    StatusBarUtil.setTransparent(this)
    setContentView(binding.root)
    binding.punishmentOperationCheckList.setHasFixedSize(true)
    binding.punishmentOperationCheckList.adapter = punishmentOperationsAdapter
    // Vertical scrolling is turned off for both lists, so neither scrolls on its own.
    binding.punishmentOperationCheckList.layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
      override fun canScrollVertically(): Boolean {
        return false
      }
    }
    // Only PunishmentOperation items have a binder in this adapter, and the same holds for
    // PunishmentReason in the grid adapter.
    punishmentOperationsAdapter.register(PunishmentOperation::class.java, CheckableAdapter())
    binding.punishmentReasonGridView.setHasFixedSize(true)
    binding.punishmentReasonGridView.adapter = punishmentReasonsAdapter
    // The two-column grid matches the span count of 2 given to the spacing decoration below.
    binding.punishmentReasonGridView.layoutManager = object : GridLayoutManager(this, 2) {
      override fun canScrollVertically(): Boolean {
        return false
      }
    }
    punishmentReasonsAdapter.register(PunishmentReason::class.java, ChoiceAdapter(this))
    // The decoration uses 8dp spacing for both gaps, converted to pixels once at setup.
    binding.punishmentReasonGridView.addItemDecoration(GridSpacingItemDecoration(2, ScreenUtils.dpToPx(8f), ScreenUtils.dpToPx(8f), false))
    binding.completeBtn.setOnClickListener {
      onCompleteClick()
    }
    binding.evidencePictures.setCallback(object : UploadListener {
      override fun onAddClick() {
        mediaPicker.selectImages()
      }

      override fun onItemClick(uriList: java.util.ArrayList<String>, pathList: java.util.ArrayList<String>, position: Int) {
        // Images are previewed in-app from the uri list, starting at the tapped position.
        ImagePreviewRouter.openImagePreview(this@UserPenaltyActivity, uriList, position)
      }
    })
    binding.evidenceVideos.setCallback(object : UploadListener {
      override fun onAddClick() {
        mediaPicker.selectVideos()
      }

      override fun onItemClick(uriList: java.util.ArrayList<String>, pathList: java.util.ArrayList<String>, position: Int) {
        // Videos are opened externally by parsing the uri string at the tapped position.
        val uri = Uri.parse(uriList[position])
        UriOpener.open(uri)
      }
    })
    binding.remarkEt.addTextChangedListener(ProxyTextWatcher(this))
  }

  /**
   * The TextWatcher interface is delegated to a dynamic proxy whose handler answers every call, so
   * beforeTextChanged and onTextChanged do nothing and only afterTextChanged has behaviour.
   */
  class ProxyTextWatcher(
    private val activity: UserPenaltyActivity
  ) : TextWatcher by (
    // 创建一个no-op的TextWatcher实现
    Proxy.newProxyInstance(
      TextWatcher::class.java.classLoader,
      arrayOf(TextWatcher::class.java),
      NoOpProxyHandler
    ) as TextWatcher
  ) {
    
    /**
     * For void interface methods the proxy discards the returned Unit, so each call through it is
     * a no-op.
     */
    object NoOpProxyHandler : java.lang.reflect.InvocationHandler {
      override fun invoke(proxy: Any?, method: java.lang.reflect.Method, args: Array<out Any?>?): Any? {
        return Unit
      }
    }

    /**
     * The remark is capped at 500 characters. Pasting to reach 520 replaces the text with its
     * first 500 characters, puts the cursor at 500 and shows 500 in the counter. setText fires
     * this method again with length 500, which passes the check and sets the same label.
     */
    override fun afterTextChanged(s: Editable) {
      var currentLength = s.length
      if(currentLength > 500) {
        activity.binding.remarkEt.setText(s.subSequence(0, 500))
        Selection.setSelection(activity.binding.remarkEt.text, 500)
        currentLength = 500
      }
      val remainTip = ResourceUtils.getString(R.string.super_admin_user_penalty_remark_edit_num, currentLength)
      activity.binding.tvRemarkNum.text = remainTip
    }
  }

  companion object
}
