/*
 * Wraps an already inflated confirm-dialog layout whose root is a ConstraintLayout, holding direct
 * references to its button, network image and two text views. Apart from the constructor, bind is
 * the only way to build it: it resolves each child by id, then either returns a fully populated
 * binding or throws with the name of the first id it could not find.
 */
package app.level.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;

public final class LevelConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final NetworkImageView ivPic;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  public LevelConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull NetworkImageView ivPic, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivPic = ivPic;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelConfirmDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // The target type comes from the assignment, so a view with this id but of another class
      // fails here with a ClassCastException rather than being skipped.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      NetworkImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children have been found, and a root that is not a
      // ConstraintLayout throws a ClassCastException.
      return new LevelConfirmDialogBinding((ConstraintLayout) rootView, btnConfirm, ivPic, tvTips,
          tvTitle);
    }
    // getResourceName returns the full package:type/entry name of the id left behind by the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
