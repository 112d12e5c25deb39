/*
 * Holds typed references to the eleven child views of a layout rooted at a ConstraintLayout,
 * including a ConstraintLayout Group. Callers inflate the layout and pass its root to bind. bind
 * searches the root's descendants for each id in order. It returns a fully filled binding, or
 * throws naming the first id it could not find. The fields are final, so one instance stays tied
 * to the tree it was bound from.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout;
import com.lanlatix.alrivio.pk.R;

public final class PkRuleDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.cl_content.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Looked up under R.id.gp_can_start. A ConstraintLayout Group draws nothing itself; setting its
   * visibility applies that visibility to the views it references.
   */
  @NonNull
  public final Group canStartGroup;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMusic;

  @NonNull
  public final AppCompatImageView ivRank;

  /**
   * Looked up under R.id.rv_scenarios; adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView rvScenarios;

  /**
   * Looked up under R.id.tl_select_time, whose name does not follow the field name.
   */
  @NonNull
  public final TagsLayout timeTagsLayout;

  @NonNull
  public final AppCompatTextView tvRule;

  @NonNull
  public final AppCompatTextView tvSelectTime;

  /**
   * Looked up under R.id.tv_start, a text view that callers can use as a tap target.
   */
  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Assigns the arguments as given; null checking happens only in bind.
   */
  public PkRuleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Group canStartGroup,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivMusic,
      @NonNull AppCompatImageView ivRank, @NonNull RecyclerView rvScenarios,
      @NonNull TagsLayout timeTagsLayout, @NonNull AppCompatTextView tvRule,
      @NonNull AppCompatTextView tvSelectTime, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.canStartGroup = canStartGroup;
    this.ivClose = ivClose;
    this.ivMusic = ivMusic;
    this.ivRank = ivRank;
    this.rvScenarios = rvScenarios;
    this.timeTagsLayout = timeTagsLayout;
    this.tvRule = tvRule;
    this.tvSelectTime = tvSelectTime;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; the cast runs after all eleven lookups, so a wrong type
   * surfaces as ClassCastException.
   */
  @NonNull
  public static PkRuleDialogBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by resource name.
    int id;
    // A break leaves id at the failed lookup and falls through to the throw. For example, if
    // gp_can_start is absent but cl_content exists, the message names gp_can_start, and iv_close
    // onward are skipped.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById returns null when rootView is not a ViewGroup or no view below it
      // carries the id.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gp_can_start;
      Group canStartGroup = ViewBindings.findChildViewById(rootView, id);
      if (canStartGroup == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_music;
      AppCompatImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.rv_scenarios;
      RecyclerView rvScenarios = ViewBindings.findChildViewById(rootView, id);
      if (rvScenarios == null) {
        break missingId;
      }

      id = R.id.tl_select_time;
      TagsLayout timeTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeTagsLayout == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      AppCompatTextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new PkRuleDialogBinding((ConstraintLayout) rootView, contentLayout, canStartGroup,
          ivClose, ivMusic, ivRank, rvScenarios, timeTagsLayout, tvRule, tvSelectTime, tvStart,
          tvTitle);
    }
    // Turns the failing int id into its resource name; an id unknown to these resources throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
