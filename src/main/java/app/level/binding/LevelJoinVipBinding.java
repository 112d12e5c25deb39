/*
 * Binds a join-VIP layout: a ConstraintLayout root holding a close image, a join button text view,
 * an inner content container, an icon and a description text. bind resolves the five children by
 * id in field order. It then either builds the binding or throws a NullPointerException carrying
 * the resource name of the first absent id.
 */
package app.level.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;

public final class LevelJoinVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatTextView btnJoinVip;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDesc;

  public LevelJoinVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatTextView btnJoinVip, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnJoinVip = btnJoinVip;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelJoinVipBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_close;
      // If rootView is not a ViewGroup, this first lookup already returns null, and the error
      // names btn_close.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_join_vip;
      AppCompatTextView btnJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinVip == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // clContent is a nested ConstraintLayout, distinct from rootView, which is the container
      // passed to bind.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type surfaces as a ClassCastException
      // after every child check has passed.
      return new LevelJoinVipBinding((ConstraintLayout) rootView, btnClose, btnJoinVip, clContent,
          ivIcon, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:type/entry name. For example, it
    // ends in id/tv_desc when only the description is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
