/*
 * Binds an item layout made of a ConstraintLayout root and twelve required children: a Barrier, an
 * AvatarView, three image views, six text views and a plain View. inflate builds the view tree
 * from R.layout.layout_mic_result_full_screen_item and hands its root to bind, and bind can also
 * be called directly on a view inflated elsewhere. bind resolves each child by id in the order the
 * fields are declared and throws on the first one that is absent. A binding that is returned
 * therefore has all thirteen fields set.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.eldevia.R;

public final class ResultFullScreenItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Barrier is a layout helper rather than a visible widget, yet bind requires it exactly like
   * the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView followIcon;

  @NonNull
  public final AppCompatImageView resultIcon;

  @NonNull
  public final AppCompatImageView winnerIcon;

  @NonNull
  public final AppCompatTextView grabCount;

  @NonNull
  public final AppCompatTextView grabDesc;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView rank;

  @NonNull
  public final AppCompatTextView successRate;

  @NonNull
  public final AppCompatTextView successRateDesc;

  /**
   * Typed as a plain View because bind only needs something with the id v_top to exist; any View
   * subclass satisfies the lookup.
   */
  @NonNull
  public final View topLine;

  public ResultFullScreenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AvatarView avatar, @NonNull AppCompatImageView followIcon,
      @NonNull AppCompatImageView resultIcon, @NonNull AppCompatImageView winnerIcon,
      @NonNull AppCompatTextView grabCount, @NonNull AppCompatTextView grabDesc,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView rank,
      @NonNull AppCompatTextView successRate, @NonNull AppCompatTextView successRateDesc,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.avatar = avatar;
    this.followIcon = followIcon;
    this.resultIcon = resultIcon;
    this.winnerIcon = winnerIcon;
    this.grabCount = grabCount;
    this.grabDesc = grabDesc;
    this.name = name;
    this.rank = rank;
    this.successRate = successRate;
    this.successRateDesc = successRateDesc;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultFullScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams for the new root; attaching
    // happens below when attachToParent is true, and bind always runs on the inflated root, never
    // on parent.
    View root = inflater.inflate(R.layout.layout_mic_result_full_screen_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultFullScreenItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Twelve lookups run in declaration order and stop at the first failure. For example, if
    // iv_avatar is absent, the barrier lookup succeeds, id stays at R.id.iv_avatar, and the ten
    // lookups after it are skipped.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // SingerSeatBinding and SingingStageBinding look up the same R.id.iv_avatar; each search is
      // confined to the root view passed to its own bind, so only this item's avatar is found
      // here.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.iv_winner;
      AppCompatImageView winnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (winnerIcon == null) {
        break missingId;
      }

      id = R.id.tv_grab_count;
      AppCompatTextView grabCount = ViewBindings.findChildViewById(rootView, id);
      if (grabCount == null) {
        break missingId;
      }

      id = R.id.tv_grab_desc;
      AppCompatTextView grabDesc = ViewBindings.findChildViewById(rootView, id);
      if (grabDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tv_success_rate;
      AppCompatTextView successRate = ViewBindings.findChildViewById(rootView, id);
      if (successRate == null) {
        break missingId;
      }

      id = R.id.tv_success_rate_desc;
      AppCompatTextView successRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (successRateDesc == null) {
        break missingId;
      }

      id = R.id.v_top;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // twelve children were found.
      return new ResultFullScreenItemBinding((ConstraintLayout) rootView, barrier, avatar,
          followIcon, resultIcon, winnerIcon, grabCount, grabDesc, name, rank, successRate,
          successRateDesc, topLine);
    }
    // Reached only through a break; id still holds the failed lookup, whose resource name becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
