/*
 * Binds the eight child views of the layout_pk_history_item layout under a ConstraintLayout root,
 * from a fresh inflate or from an existing tree. inflate inflates against the parent without
 * attaching, attaches on request, and always hands the root to bind. bind checks each id in turn,
 * and the first child that cannot be found stops the walk with a NullPointerException naming that
 * id, so a binding is returned only when every listed view exists.
 */
package pk.jalnenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.pk.R;
import com.lanlatix.alrivio.pk.galdeto.view.GaldeToWinnerTeamView;

public final class PkHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRightBg;

  @NonNull
  public final GaldeToWinnerTeamView rvMembers;

  @NonNull
  public final AppCompatTextView tvBlueScore;

  @NonNull
  public final AppCompatTextView tvRedScore;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvVs;

  @NonNull
  public final AppCompatTextView tvWinnerTeam;

  /**
   * vLine is a plain View, so whatever view class carries v_line is accepted without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Keeps the references as given; bind guarantees they are all non-null, and a direct caller must
   * ensure the same.
   */
  public PkHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRightBg, @NonNull GaldeToWinnerTeamView rvMembers,
      @NonNull AppCompatTextView tvBlueScore, @NonNull AppCompatTextView tvRedScore,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvVs,
      @NonNull AppCompatTextView tvWinnerTeam, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivRightBg = ivRightBg;
    this.rvMembers = rvMembers;
    this.tvBlueScore = tvBlueScore;
    this.tvRedScore = tvRedScore;
    this.tvTime = tvTime;
    this.tvVs = tvVs;
    this.tvWinnerTeam = tvWinnerTeam;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; adding happens
    // below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pk_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_right_bg;
      AppCompatImageView ivRightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBg == null) {
        break missingId;
      }

      id = R.id.rv_members;
      // rvMembers is typed GaldeToWinnerTeamView. A view with this id but another class throws
      // ClassCastException instead of being reported missing.
      GaldeToWinnerTeamView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.tv_blue_score;
      AppCompatTextView tvBlueScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueScore == null) {
        break missingId;
      }

      id = R.id.tv_red_score;
      AppCompatTextView tvRedScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRedScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vs;
      AppCompatTextView tvVs = ViewBindings.findChildViewById(rootView, id);
      if (tvVs == null) {
        break missingId;
      }

      id = R.id.tv_winner_team;
      AppCompatTextView tvWinnerTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnerTeam == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast runs last, after all eight children were found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than as a missing id.
      return new PkHistoryItemBinding((ConstraintLayout) rootView, ivRightBg, rvMembers, tvBlueScore,
          tvRedScore, tvTime, tvVs, tvWinnerTeam, vLine);
    }
    // For example, if tv_vs is absent after the five earlier lookups succeed, id still holds
    // R.id.tv_vs and the message ends with its full name in the form package:id/tv_vs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
