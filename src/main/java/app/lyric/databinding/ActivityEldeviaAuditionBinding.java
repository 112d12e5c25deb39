/*
 * Holds the audition screen's required child views in final fields, so callers reach them without
 * repeated lookups. Either inflate overload produces a root and passes it to bind. bind resolves
 * every id in a fixed order and wraps the three included sub-trees with ProgressBarBinding.bind
 * and LyricLineBinding.bind. Only then does it call the constructor. Each bind call creates a new
 * instance and keeps no static state. A lookup that returns null ends binding with an exception,
 * so a partly filled binding is never returned.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.eldevia.R;

/**
 * Binds activity_eldevia_audition. lpvProgress, lrc1 and lrc2 are nested bindings of included
 * layouts rather than plain views. Every field is non-null once bind returns.
 */
public final class ActivityEldeviaAuditionBinding implements ViewBinding {
  /**
   * The layout's root. bind casts its argument to this type, and getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a virtual guide placed at the edge of the views it references.
   * It draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CommonButton btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbChoice;

  /**
   * This Group and the next two are ConstraintLayout helpers. Changing a Group's visibility
   * applies it to every view the Group references, so toggling one switches a whole block of
   * views.
   */
  @NonNull
  public final Group groupRecordAudition;

  @NonNull
  public final Group groupRecordEnd;

  @NonNull
  public final Group groupRecordSong;

  @NonNull
  public final AppCompatImageView ivClickRecord;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatImageView ivWaiting;

  @NonNull
  public final LinearLayout llLyric;

  @NonNull
  public final ProgressBarBinding lpvProgress;

  /**
   * lrc1 and lrc2 are two separate LyricLineBinding instances, each scoped to its own include
   * root. The same inner ids, such as iv_play, therefore resolve to different views in each.
   */
  @NonNull
  public final LyricLineBinding lrc1;

  @NonNull
  public final LyricLineBinding lrc2;

  @NonNull
  public final NestedScrollView nsvBottom;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvClickRecord;

  @NonNull
  public final AppCompatTextView tvFirstLyric;

  @NonNull
  public final AppCompatTextView tvLyric;

  @NonNull
  public final AppCompatTextView tvRemarks;

  @NonNull
  public final AppCompatTextView tvRequirements;

  @NonNull
  public final AppCompatTextView tvSecondLyric;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopLyric;

  @NonNull
  public final AppCompatTextView tvWaiting;

  /**
   * Stores each argument as given, without checks. Only bind guarantees that every view was found,
   * so code calling this constructor directly must supply non-null views itself.
   */
  public ActivityEldeviaAuditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CommonButton btnSubmit,
      @NonNull AppCompatCheckBox cbChoice, @NonNull Group groupRecordAudition,
      @NonNull Group groupRecordEnd, @NonNull Group groupRecordSong,
      @NonNull AppCompatImageView ivClickRecord, @NonNull AppCompatImageView ivTopBg,
      @NonNull AppCompatImageView ivWaiting, @NonNull LinearLayout llLyric,
      @NonNull ProgressBarBinding lpvProgress, @NonNull LyricLineBinding lrc1,
      @NonNull LyricLineBinding lrc2, @NonNull NestedScrollView nsvBottom,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvClickRecord, @NonNull AppCompatTextView tvFirstLyric,
      @NonNull AppCompatTextView tvLyric, @NonNull AppCompatTextView tvRemarks,
      @NonNull AppCompatTextView tvRequirements, @NonNull AppCompatTextView tvSecondLyric,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTopLyric,
      @NonNull AppCompatTextView tvWaiting) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnSubmit = btnSubmit;
    this.cbChoice = cbChoice;
    this.groupRecordAudition = groupRecordAudition;
    this.groupRecordEnd = groupRecordEnd;
    this.groupRecordSong = groupRecordSong;
    this.ivClickRecord = ivClickRecord;
    this.ivTopBg = ivTopBg;
    this.ivWaiting = ivWaiting;
    this.llLyric = llLyric;
    this.lpvProgress = lpvProgress;
    this.lrc1 = lrc1;
    this.lrc2 = lrc2;
    this.nsvBottom = nsvBottom;
    this.topBar = topBar;
    this.tvAgree = tvAgree;
    this.tvClickRecord = tvClickRecord;
    this.tvFirstLyric = tvFirstLyric;
    this.tvLyric = tvLyric;
    this.tvRemarks = tvRemarks;
    this.tvRequirements = tvRequirements;
    this.tvSecondLyric = tvSecondLyric;
    this.tvTitle = tvTitle;
    this.tvTopLyric = tvTopLyric;
    this.tvWaiting = tvWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static ActivityEldeviaAuditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEldeviaAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than the parent. parent, when given, only supplies layout params for that root, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_eldevia_audition, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEldeviaAuditionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id of the first view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. Example: if both tv_title and
      // tv_waiting are absent, the exception names tv_title, because it is checked first and
      // tv_waiting is never reached.
      id = R.id.barrier;
      // findChildViewById searches the root's descendants for the id and returns null, not an
      // exception, when the id is absent.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CommonButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_choice;
      AppCompatCheckBox cbChoice = ViewBindings.findChildViewById(rootView, id);
      if (cbChoice == null) {
        break missingId;
      }

      id = R.id.group_record_audition;
      Group groupRecordAudition = ViewBindings.findChildViewById(rootView, id);
      if (groupRecordAudition == null) {
        break missingId;
      }

      id = R.id.group_record_end;
      Group groupRecordEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupRecordEnd == null) {
        break missingId;
      }

      id = R.id.group_record_song;
      Group groupRecordSong = ViewBindings.findChildViewById(rootView, id);
      if (groupRecordSong == null) {
        break missingId;
      }

      id = R.id.iv_click_record;
      AppCompatImageView ivClickRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivClickRecord == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_waiting;
      AppCompatImageView ivWaiting = ViewBindings.findChildViewById(rootView, id);
      if (ivWaiting == null) {
        break missingId;
      }

      id = R.id.ll_lyric;
      LinearLayout llLyric = ViewBindings.findChildViewById(rootView, id);
      if (llLyric == null) {
        break missingId;
      }

      id = R.id.lpv_progress;
      View lpvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpvProgress == null) {
        break missingId;
      }
      // The nested bind runs immediately. A view missing inside the included progress layout
      // therefore throws from ProgressBarBinding.bind, naming that inner id, before lrc_1 or any
      // later outer id is checked.
      ProgressBarBinding binding_lpvProgress = ProgressBarBinding.bind(lpvProgress);

      id = R.id.lrc_1;
      View lrc1 = ViewBindings.findChildViewById(rootView, id);
      if (lrc1 == null) {
        break missingId;
      }
      // Inner lookups here search only under lrc1, so they cannot pick up views that belong to
      // lrc_2.
      LyricLineBinding binding_lrc1 = LyricLineBinding.bind(lrc1);

      id = R.id.lrc_2;
      View lrc2 = ViewBindings.findChildViewById(rootView, id);
      if (lrc2 == null) {
        break missingId;
      }
      LyricLineBinding binding_lrc2 = LyricLineBinding.bind(lrc2);

      id = R.id.nsv_bottom;
      NestedScrollView nsvBottom = ViewBindings.findChildViewById(rootView, id);
      if (nsvBottom == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_click_record;
      AppCompatTextView tvClickRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvClickRecord == null) {
        break missingId;
      }

      id = R.id.tv_first_lyric;
      AppCompatTextView tvFirstLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLyric == null) {
        break missingId;
      }

      id = R.id.tv_lyric;
      AppCompatTextView tvLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      AppCompatTextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_requirements;
      AppCompatTextView tvRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirements == null) {
        break missingId;
      }

      id = R.id.tv_second_lyric;
      AppCompatTextView tvSecondLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLyric == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_lyric;
      AppCompatTextView tvTopLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLyric == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      AppCompatTextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a ConstraintLayout
      // passes all the checks above and then fails here with ClassCastException.
      return new ActivityEldeviaAuditionBinding((ConstraintLayout) rootView, barrier, btnSubmit,
          cbChoice, groupRecordAudition, groupRecordEnd, groupRecordSong, ivClickRecord, ivTopBg,
          ivWaiting, llLyric, binding_lpvProgress, binding_lrc1, binding_lrc2, nsvBottom, topBar,
          tvAgree, tvClickRecord, tvFirstLyric, tvLyric, tvRemarks, tvRequirements, tvSecondLyric,
          tvTitle, tvTopLyric, tvWaiting);
    }
    // Converts the numeric id into its full package:type/entry resource name, so the message
    // identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to catch it, and a missing view
    // fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
