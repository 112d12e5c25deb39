/*
 * Binds a layout made of a network image, a send button and two text views under a
 * ConstraintLayout root. bind checks the four children in a fixed order and stops at the first one
 * that is absent, so later children are not searched once one fails. On success, the root and all
 * four views are kept in final fields.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.game.R;

public final class LimitTimeGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivLimitTimeGift;

  @NonNull
  public final AppCompatTextView sendBtn;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LimitTimeGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivLimitTimeGift, @NonNull AppCompatTextView sendBtn,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivLimitTimeGift = ivLimitTimeGift;
    this.sendBtn = sendBtn;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitTimeGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_limit_time_gift;
      NetworkImageView ivLimitTimeGift = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitTimeGift == null) {
        break missingId;
      }

      id = R.id.send_btn;
      AppCompatTextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, the lookups can all succeed and this cast then
      // throws ClassCastException.
      return new LimitTimeGiftBinding((ConstraintLayout) rootView, ivLimitTimeGift, sendBtn,
          tvSubTitle, tvTitle);
    }
    // Example: if send_btn is absent, id was last set to R.id.send_btn, so the message reads
    // "Missing required view with ID: " followed by that id's package:id/send_btn name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
