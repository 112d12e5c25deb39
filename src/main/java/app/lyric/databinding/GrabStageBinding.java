/*
 * Groups references to one stage layout: ten sub-layouts, each held through its own binding type,
 * plus five typed views under a ConstraintLayout root. bind finds the fifteen children under the
 * root in a fixed order. It wraps each of the ten sub-layout views with the matching binding as
 * soon as that view is found, and keeps the other five views as found. Only when every child is
 * present does it pass the results and the root to the constructor. The first absent child ends
 * the walk with a NullPointerException naming that id. getRoot returns the root given to bind, so
 * this binding and its nested bindings all point into one shared view tree.
 */
package app.lyric.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.alrivio.eldevia.widget.LyricView;

/**
 * Ten fields hold binding objects rather than views. This class keeps no separate field for those
 * sub-layout container views, so any access to one goes through its binding object.
 */
public final class GrabStageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlbumBinding clAlbum;

  @NonNull
  public final SingingStageBinding clGrabResultHeadline;

  @NonNull
  public final ClLeaderSingBinding clLeaderSing;

  @NonNull
  public final ClMyHealthBinding clMyHealth;

  @NonNull
  public final ClPlayerBinding clPlayer;

  @NonNull
  public final ClResultBinding clResult;

  @NonNull
  public final ResultGrabBinding clResultTitle;

  @NonNull
  public final RuleListBinding clRule;

  @NonNull
  public final SingerSeatSlotBinding clSinger;

  @NonNull
  public final AppCompatImageView ivStage;

  @NonNull
  public final LyricView rvLyric;

  @NonNull
  public final Space spaceStageBottom;

  @NonNull
  public final Space spaceStageTop;

  @NonNull
  public final WeAnimView svgaStageSinging;

  @NonNull
  public final EldeViaToolbarBinding topBarLayout;

  /**
   * Takes the nested bindings already built and does no lookups or checks of its own, so every
   * argument must arrive ready from the caller.
   */
  public GrabStageBinding(@NonNull ConstraintLayout rootView, @NonNull AlbumBinding clAlbum,
      @NonNull SingingStageBinding clGrabResultHeadline, @NonNull ClLeaderSingBinding clLeaderSing,
      @NonNull ClMyHealthBinding clMyHealth, @NonNull ClPlayerBinding clPlayer,
      @NonNull ClResultBinding clResult, @NonNull ResultGrabBinding clResultTitle,
      @NonNull RuleListBinding clRule, @NonNull SingerSeatSlotBinding clSinger,
      @NonNull AppCompatImageView ivStage, @NonNull LyricView rvLyric,
      @NonNull Space spaceStageBottom, @NonNull Space spaceStageTop,
      @NonNull WeAnimView svgaStageSinging, @NonNull EldeViaToolbarBinding topBarLayout) {
    this.rootView = rootView;
    this.clAlbum = clAlbum;
    this.clGrabResultHeadline = clGrabResultHeadline;
    this.clLeaderSing = clLeaderSing;
    this.clMyHealth = clMyHealth;
    this.clPlayer = clPlayer;
    this.clResult = clResult;
    this.clResultTitle = clResultTitle;
    this.clRule = clRule;
    this.clSinger = clSinger;
    this.ivStage = ivStage;
    this.rvLyric = rvLyric;
    this.spaceStageBottom = spaceStageBottom;
    this.spaceStageTop = spaceStageTop;
    this.svgaStageSinging = svgaStageSinging;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nested bindings are built eagerly as the walk proceeds. If a later id such as iv_stage turns
   * out to be missing, the bind calls for cl_album through cl_singer have already run, and their
   * results are dropped when the error is thrown.
   */
  @NonNull
  public static GrabStageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // An exception raised inside a nested bind call is not caught here. It leaves this method
    // directly, skipping the named-id message below.
    missingId: {
      id = R.id.cl_album;
      View clAlbum = ViewBindings.findChildViewById(rootView, id);
      if (clAlbum == null) {
        break missingId;
      }
      // The wrap happens right after the null check and before the next lookup, so nested bind
      // calls run in the same order as the lookups.
      AlbumBinding binding_clAlbum = AlbumBinding.bind(clAlbum);

      id = R.id.cl_grab_result_headline;
      View clGrabResultHeadline = ViewBindings.findChildViewById(rootView, id);
      if (clGrabResultHeadline == null) {
        break missingId;
      }
      SingingStageBinding binding_clGrabResultHeadline = SingingStageBinding.bind(clGrabResultHeadline);

      id = R.id.cl_leader_sing;
      View clLeaderSing = ViewBindings.findChildViewById(rootView, id);
      if (clLeaderSing == null) {
        break missingId;
      }
      ClLeaderSingBinding binding_clLeaderSing = ClLeaderSingBinding.bind(clLeaderSing);

      id = R.id.cl_my_health;
      View clMyHealth = ViewBindings.findChildViewById(rootView, id);
      if (clMyHealth == null) {
        break missingId;
      }
      ClMyHealthBinding binding_clMyHealth = ClMyHealthBinding.bind(clMyHealth);

      id = R.id.cl_player;
      View clPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clPlayer == null) {
        break missingId;
      }
      ClPlayerBinding binding_clPlayer = ClPlayerBinding.bind(clPlayer);

      id = R.id.cl_result;
      View clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }
      ClResultBinding binding_clResult = ClResultBinding.bind(clResult);

      id = R.id.cl_result_title;
      View clResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (clResultTitle == null) {
        break missingId;
      }
      ResultGrabBinding binding_clResultTitle = ResultGrabBinding.bind(clResultTitle);

      id = R.id.cl_rule;
      View clRule = ViewBindings.findChildViewById(rootView, id);
      if (clRule == null) {
        break missingId;
      }
      RuleListBinding binding_clRule = RuleListBinding.bind(clRule);

      id = R.id.cl_singer;
      View clSinger = ViewBindings.findChildViewById(rootView, id);
      if (clSinger == null) {
        break missingId;
      }
      SingerSeatSlotBinding binding_clSinger = SingerSeatSlotBinding.bind(clSinger);

      // From here on the lookups keep typed views as found, with no wrapping step, until
      // top_bar_layout.
      id = R.id.iv_stage;
      AppCompatImageView ivStage = ViewBindings.findChildViewById(rootView, id);
      if (ivStage == null) {
        break missingId;
      }

      id = R.id.rv_lyric;
      LyricView rvLyric = ViewBindings.findChildViewById(rootView, id);
      if (rvLyric == null) {
        break missingId;
      }

      id = R.id.space_stage_bottom;
      Space spaceStageBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceStageBottom == null) {
        break missingId;
      }

      id = R.id.space_stage_top;
      Space spaceStageTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceStageTop == null) {
        break missingId;
      }

      id = R.id.svga_stage_singing;
      WeAnimView svgaStageSinging = ViewBindings.findChildViewById(rootView, id);
      if (svgaStageSinging == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      // Follows the same pattern as the other nested bindings: found as a View, then wrapped by
      // EldeViaToolbarBinding before the constructor runs.
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      EldeViaToolbarBinding binding_topBarLayout = EldeViaToolbarBinding.bind(topBarLayout);

      // Runs only when all fifteen lookups succeeded. The ConstraintLayout cast fails with
      // ClassCastException if the root is of another type.
      return new GrabStageBinding((ConstraintLayout) rootView, binding_clAlbum,
          binding_clGrabResultHeadline, binding_clLeaderSing, binding_clMyHealth, binding_clPlayer,
          binding_clResult, binding_clResultTitle, binding_clRule, binding_clSinger, ivStage,
          rvLyric, spaceStageBottom, spaceStageTop, svgaStageSinging, binding_topBarLayout);
    }
    // If the id cannot be resolved to a name, getResourceName throws Resources.NotFoundException
    // and the message below is never built.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of a partial result, so callers never hold a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
