/*
 * Holds references to the views of an avatar frame item: a frame view, an avatar, a use area with
 * its text, a close image and a loading indicator. bind receives an inflated root and resolves
 * each of the six children by ID, in the same order the fields are declared. It constructs the
 * binding only if every child is found; otherwise it throws a NullPointerException with the
 * resource name of the first missing ID.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.store.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * 可使用的头像框
 */
public final class StoreAvatarFrameItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final ConstraintLayout useLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView useText;

  @NonNull
  public final QMUILoadingView loading;

  public StoreAvatarFrameItemBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarFrameView avatarFrame, @NonNull ConstraintLayout useLayout,
      @NonNull AvatarView avatar, @NonNull AppCompatImageView close,
      @NonNull AppCompatTextView useText, @NonNull QMUILoadingView loading) {
    this.root = root;
    this.avatarFrame = avatarFrame;
    this.useLayout = useLayout;
    this.avatar = avatar;
    this.close = close;
    this.useText = useText;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreAvatarFrameItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.cl_use;
      ConstraintLayout useLayout = ViewBindings.findChildViewById(rootView, id);
      if (useLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView useText = ViewBindings.findChildViewById(rootView, id);
      if (useText == null) {
        break missingId;
      }

      // The loading indicator is looked up under v_loading1, not v_loading, so the layout must use
      // that exact ID.
      id = R.id.v_loading1;
      QMUILoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new StoreAvatarFrameItemBinding((ConstraintLayout) rootView, avatarFrame, useLayout,
          avatar, close, useText, loading);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. For
    // example, a missing close image reports an entry ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
