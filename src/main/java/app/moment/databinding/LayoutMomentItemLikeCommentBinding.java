/*
 * Gives a moment row's footer typed handles to its time text, visibility icon, and the like and
 * comment groups with their icons and counts, all under a LinearLayout root. bind checks the eight
 * ids in order and throws on the first missing one. Besides direct inflation, bind lets a
 * containing binding such as MomentItemBinding wrap an included view it has already found.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.moment.R;

/**
 * Binds the layout_moment_item_like_comment layout: a moment row's time, visibility mark, like and comment counts.
 */
public final class LayoutMomentItemLikeCommentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when this layout is used as an include, this is the included view
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatImageView ivSee;

  @NonNull
  public final LinearLayout clLike;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatTextView tvLikeNum;

  @NonNull
  public final LinearLayout clComment;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatTextView tvCommentNum;

  /**
   * Only bind calls this, after all eight views were found, so none of the public fields is ever
   * null.
   */
  private LayoutMomentItemLikeCommentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTime, @NonNull AppCompatImageView ivSee, @NonNull LinearLayout clLike, @NonNull AppCompatImageView ivLike, @NonNull AppCompatTextView tvLikeNum, @NonNull LinearLayout clComment, @NonNull AppCompatImageView ivComment, @NonNull AppCompatTextView tvCommentNum) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.ivSee = ivSee;
    this.clLike = clLike;
    this.ivLike = ivLike;
    this.tvLikeNum = tvLikeNum;
    this.clComment = clComment;
    this.ivComment = ivComment;
    this.tvCommentNum = tvCommentNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentItemLikeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMomentItemLikeCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only lends layout parameters here; the view is added to it below only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_moment_item_like_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentItemLikeCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then looks it up; a null result breaks out with id still naming
    // that view. For example, a row lacking tv_like_num stops after the fifth step without looking
    // for cl_comment, iv_comment or tv_comment_num.
    missingId: {
      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.iv_see;
      AppCompatImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.cl_like;
      LinearLayout clLike = ViewBindings.findChildViewById(rootView, id);
      if (clLike == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      AppCompatTextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.cl_comment;
      LinearLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      AppCompatTextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new LayoutMomentItemLikeCommentBinding((LinearLayout) rootView, tvTime, ivSee, clLike, ivLike, tvLikeNum, clComment, ivComment, tvCommentNum);
    }
    // getResourceName turns the stored int back into the readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
