/*
 * Binds a ConstraintLayout root to seven required children: an inner ConstraintLayout, an avatar
 * view, two CommonButton views and three text views. bind looks each id up in sequence, and the
 * first null result ends the search with an exception naming that id. Only a complete set is cast
 * and passed to the constructor. getRoot then returns the same root that bind received.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.store.R;

public final class GiveToIdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGiveToId;

  @NonNull
  public final AvatarView ivGiveToAvatar;

  @NonNull
  public final CommonButton tvCancel;

  @NonNull
  public final CommonButton tvConfirm;

  @NonNull
  public final AppCompatTextView tvCustomIdTitle;

  /**
   * Like the other fields, it is fixed at construction; updating its text is up to the caller.
   */
  @NonNull
  public final AppCompatTextView tvGiveToId;

  @NonNull
  public final AppCompatTextView tvGiveToName;

  /**
   * Stores the eight references as given; it never searches the view tree itself.
   */
  public GiveToIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGiveToId, @NonNull AvatarView ivGiveToAvatar,
      @NonNull CommonButton tvCancel, @NonNull CommonButton tvConfirm,
      @NonNull AppCompatTextView tvCustomIdTitle, @NonNull AppCompatTextView tvGiveToId,
      @NonNull AppCompatTextView tvGiveToName) {
    this.rootView = rootView;
    this.clGiveToId = clGiveToId;
    this.ivGiveToAvatar = ivGiveToAvatar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCustomIdTitle = tvCustomIdTitle;
    this.tvGiveToId = tvGiveToId;
    this.tvGiveToName = tvGiveToName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call searches rootView afresh and returns a new binding; two calls on the same root give
   * separate objects pointing at the same views.
   */
  @NonNull
  public static GiveToIdBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // With only tv_give_to_name absent, the six earlier lookups succeed and the message names
      // tv_give_to_name, the last one tried.
      id = R.id.cl_give_to_id;
      ConstraintLayout clGiveToId = ViewBindings.findChildViewById(rootView, id);
      if (clGiveToId == null) {
        break missingId;
      }

      id = R.id.iv_give_to_avatar;
      AvatarView ivGiveToAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveToAvatar == null) {
        break missingId;
      }

      // R.id.tvCancel, R.id.tvConfirm and R.id.tv_custom_id_title are the same constants
      // GiveToGoodBinding uses, so each binding finds these views only within the root it is
      // given.
      id = R.id.tvCancel;
      CommonButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_custom_id_title;
      AppCompatTextView tvCustomIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_give_to_id;
      AppCompatTextView tvGiveToId = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveToId == null) {
        break missingId;
      }

      id = R.id.tv_give_to_name;
      AppCompatTextView tvGiveToName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveToName == null) {
        break missingId;
      }

      // Reached only when all seven children exist; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new GiveToIdBinding((ConstraintLayout) rootView, clGiveToId, ivGiveToAvatar, tvCancel,
          tvConfirm, tvCustomIdTitle, tvGiveToId, tvGiveToName);
    }
    // id names the child whose lookup just returned null, and getResourceName turns it into
    // readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
