/*
 * Gives typed access to the nineteen child views of the activity_user_penalty layout under a root
 * ConstraintLayout. These are a top bar, a user id input, two lists, two upload views for pictures
 * and videos, a remark input with a separate number text, titles, four divider views and a
 * complete button. inflate creates the tree, optionally attaches it, and passes it to bind. bind
 * resolves every child by id and returns one wrapper holding all of them, or throws naming the
 * first id not found; nothing here fills in data, sets adapters or adds listeners.
 */
package penalty.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.commonui.widget.upload.UploadFileAddView;
import com.lanlatix.alrivio.superadmin.R;

public final class UserPenaltyBinding implements ViewBinding {
  /**
   * rootView is the layout's top-level ConstraintLayout and is what getRoot returns for adding to
   * a window or parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton completeBtn;

  /**
   * The four divideSpace fields are typed as plain View, so any view class at those ids satisfies
   * bind.
   */
  @NonNull
  public final View divideSpace1;

  @NonNull
  public final View divideSpace2;

  @NonNull
  public final View divideSpace3;

  @NonNull
  public final View divideSpace4;

  /**
   * evidencePictures and evidenceVideos share the UploadFileAddView type and differ only in the id
   * they were found under.
   */
  @NonNull
  public final UploadFileAddView evidencePictures;

  @NonNull
  public final UploadFileAddView evidenceVideos;

  @NonNull
  public final AppCompatTextView pictureEvidenceTitle;

  /**
   * punishmentOperationCheckList and punishmentReasonGridView are bare RecyclerViews here; bind
   * sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView punishmentOperationCheckList;

  @NonNull
  public final AppCompatTextView punishmentOperationTitle;

  @NonNull
  public final RecyclerView punishmentReasonGridView;

  @NonNull
  public final AppCompatTextView punishmentReasonTitle;

  @NonNull
  public final AppCompatEditText remarkEt;

  @NonNull
  public final AppCompatTextView remarkTitle;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * tvRemarkNum is a separate text view; bind does not connect it to remarkEt, so any link between
   * them is set up by the caller.
   */
  @NonNull
  public final AppCompatTextView tvRemarkNum;

  @NonNull
  public final AppCompatEditText userIdEt;

  @NonNull
  public final AppCompatTextView userIdTitle;

  @NonNull
  public final AppCompatTextView videoEvidenceTitle;

  public UserPenaltyBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton completeBtn,
      @NonNull View divideSpace1, @NonNull View divideSpace2, @NonNull View divideSpace3,
      @NonNull View divideSpace4, @NonNull UploadFileAddView evidencePictures,
      @NonNull UploadFileAddView evidenceVideos, @NonNull AppCompatTextView pictureEvidenceTitle,
      @NonNull RecyclerView punishmentOperationCheckList,
      @NonNull AppCompatTextView punishmentOperationTitle,
      @NonNull RecyclerView punishmentReasonGridView,
      @NonNull AppCompatTextView punishmentReasonTitle, @NonNull AppCompatEditText remarkEt,
      @NonNull AppCompatTextView remarkTitle, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvRemarkNum, @NonNull AppCompatEditText userIdEt,
      @NonNull AppCompatTextView userIdTitle, @NonNull AppCompatTextView videoEvidenceTitle) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.divideSpace1 = divideSpace1;
    this.divideSpace2 = divideSpace2;
    this.divideSpace3 = divideSpace3;
    this.divideSpace4 = divideSpace4;
    this.evidencePictures = evidencePictures;
    this.evidenceVideos = evidenceVideos;
    this.pictureEvidenceTitle = pictureEvidenceTitle;
    this.punishmentOperationCheckList = punishmentOperationCheckList;
    this.punishmentOperationTitle = punishmentOperationTitle;
    this.punishmentReasonGridView = punishmentReasonGridView;
    this.punishmentReasonTitle = punishmentReasonTitle;
    this.remarkEt = remarkEt;
    this.remarkTitle = remarkTitle;
    this.topBar = topBar;
    this.tvRemarkNum = tvRemarkNum;
    this.userIdEt = userIdEt;
    this.userIdTitle = userIdTitle;
    this.videoEvidenceTitle = videoEvidenceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one and is not attached; the caller must
   * attach getRoot(), for example as the content view.
   */
  @NonNull
  public static UserPenaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPenaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root that bind
    // expects; attaching, if asked, happens next.
    View root = inflater.inflate(R.layout.activity_user_penalty, parent, false);
    if (attachToParent) {
      // parent is Nullable but must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPenaltyBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, not screen order, so with both top_bar and
      // complete_btn absent, the error names complete_btn.
      id = R.id.complete_btn;
      CommonButton completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.divide_space_1;
      View divideSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (divideSpace1 == null) {
        break missingId;
      }

      id = R.id.divide_space_2;
      View divideSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (divideSpace2 == null) {
        break missingId;
      }

      id = R.id.divide_space_3;
      View divideSpace3 = ViewBindings.findChildViewById(rootView, id);
      if (divideSpace3 == null) {
        break missingId;
      }

      id = R.id.divide_space_4;
      View divideSpace4 = ViewBindings.findChildViewById(rootView, id);
      if (divideSpace4 == null) {
        break missingId;
      }

      id = R.id.evidence_pictures;
      // A view of another class under evidence_pictures fails on this assignment with
      // ClassCastException, not with the missing-view message.
      UploadFileAddView evidencePictures = ViewBindings.findChildViewById(rootView, id);
      if (evidencePictures == null) {
        break missingId;
      }

      id = R.id.evidence_videos;
      UploadFileAddView evidenceVideos = ViewBindings.findChildViewById(rootView, id);
      if (evidenceVideos == null) {
        break missingId;
      }

      id = R.id.picture_evidence_title;
      AppCompatTextView pictureEvidenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureEvidenceTitle == null) {
        break missingId;
      }

      id = R.id.punishment_operation_check_list;
      RecyclerView punishmentOperationCheckList = ViewBindings.findChildViewById(rootView, id);
      if (punishmentOperationCheckList == null) {
        break missingId;
      }

      id = R.id.punishment_operation_title;
      AppCompatTextView punishmentOperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (punishmentOperationTitle == null) {
        break missingId;
      }

      id = R.id.punishment_reason_grid_view;
      RecyclerView punishmentReasonGridView = ViewBindings.findChildViewById(rootView, id);
      if (punishmentReasonGridView == null) {
        break missingId;
      }

      id = R.id.punishment_reason_title;
      AppCompatTextView punishmentReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (punishmentReasonTitle == null) {
        break missingId;
      }

      id = R.id.remark_et;
      AppCompatEditText remarkEt = ViewBindings.findChildViewById(rootView, id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.remark_title;
      AppCompatTextView remarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_remark_num;
      AppCompatTextView tvRemarkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkNum == null) {
        break missingId;
      }

      id = R.id.user_id_et;
      // userIdEt is bound with whatever text the layout gives it; reading or validating the
      // entered id is left to the caller.
      AppCompatEditText userIdEt = ViewBindings.findChildViewById(rootView, id);
      if (userIdEt == null) {
        break missingId;
      }

      id = R.id.user_id_title;
      AppCompatTextView userIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (userIdTitle == null) {
        break missingId;
      }

      id = R.id.video_evidence_title;
      AppCompatTextView videoEvidenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoEvidenceTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast still requires the layout root
      // to be a ConstraintLayout.
      return new UserPenaltyBinding((ConstraintLayout) rootView, completeBtn, divideSpace1,
          divideSpace2, divideSpace3, divideSpace4, evidencePictures, evidenceVideos,
          pictureEvidenceTitle, punishmentOperationCheckList, punishmentOperationTitle,
          punishmentReasonGridView, punishmentReasonTitle, remarkEt, remarkTitle, topBar,
          tvRemarkNum, userIdEt, userIdTitle, videoEvidenceTitle);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
