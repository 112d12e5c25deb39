/*
 * Binds R.layout.activity_upload_report_evidence to a ConstraintLayout root and seven children,
 * among them two UploadFileAddView fields, a CommonButton and a CommonTopBar. Both inflate
 * overloads inflate without attaching, attach on request and finish in bind, which resolves each
 * id in order and throws on the first one not found. The two UploadFileAddView fields share a
 * type, so they are kept apart only by id: evidence_pictures goes to evidencePictures and
 * evidence_videos to evidenceVideos.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.commonui.widget.upload.UploadFileAddView;
import com.lanlatix.alrivio.profile.R;

public final class UploadReportEvidenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton completeBtn;

  /**
   * Typed as plain View, so any view class under divide_space is accepted.
   */
  @NonNull
  public final View divideSpace;

  @NonNull
  public final UploadFileAddView evidencePictures;

  @NonNull
  public final UploadFileAddView evidenceVideos;

  @NonNull
  public final AppCompatTextView pictureEvidenceTitle;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView videoEvidenceTitle;

  /**
   * Argument order must match bind's call exactly: evidencePictures comes before evidenceVideos,
   * and swapping two arguments of the same type would compile and silently swap the fields.
   */
  public UploadReportEvidenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton completeBtn, @NonNull View divideSpace,
      @NonNull UploadFileAddView evidencePictures, @NonNull UploadFileAddView evidenceVideos,
      @NonNull AppCompatTextView pictureEvidenceTitle, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView videoEvidenceTitle) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.divideSpace = divideSpace;
    this.evidencePictures = evidencePictures;
    this.evidenceVideos = evidenceVideos;
    this.pictureEvidenceTitle = pictureEvidenceTitle;
    this.topBar = topBar;
    this.videoEvidenceTitle = videoEvidenceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadReportEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadReportEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root itself for bind; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_upload_report_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadReportEvidenceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // id is rewritten before each lookup, so a break leaves it naming the failed id; if
    // evidence_videos is missing, for example, the message names it and the later lookups never
    // run.
    missingId: {
      id = R.id.complete_btn;
      CommonButton completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.divide_space;
      View divideSpace = ViewBindings.findChildViewById(rootView, id);
      if (divideSpace == null) {
        break missingId;
      }

      id = R.id.evidence_pictures;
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

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.video_evidence_title;
      AppCompatTextView videoEvidenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoEvidenceTitle == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException after
      // all seven lookups have succeeded.
      return new UploadReportEvidenceBinding((ConstraintLayout) rootView, completeBtn, divideSpace,
          evidencePictures, evidenceVideos, pictureEvidenceTitle, topBar, videoEvidenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
