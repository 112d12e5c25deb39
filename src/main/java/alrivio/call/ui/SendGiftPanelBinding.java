/*
 * Wraps an already inflated send-gift panel layout in typed view references; bind is the only
 * factory, so the caller inflates first and passes the root. It looks up five required children in
 * order and throws with the resource name of the first one missing. Otherwise it returns a binding
 * whose getRoot is the passed root cast to ConstraintLayout.
 */
package alrivio.call.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.call.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

public final class SendGiftPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries that ID.
   */
  @NonNull
  public final View divideLine;

  /**
   * The binding holds the container view only; it adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView sendGiftPanel;

  @NonNull
  public final ConstraintLayout sendUserLayout;

  @NonNull
  public final AppCompatTextView toText;

  public SendGiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull View divideLine, @NonNull FragmentContainerView sendGiftPanel,
      @NonNull ConstraintLayout sendUserLayout, @NonNull AppCompatTextView toText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divideLine = divideLine;
    this.sendGiftPanel = sendGiftPanel;
    this.sendUserLayout = sendUserLayout;
    this.toText = toText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGiftPanelBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the error path with id left at that lookup's value; if avatar is
    // found but h_divide_line is not, the message names h_divide_line.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.h_divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.send_gift_panel_fcv;
      FragmentContainerView sendGiftPanel = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftPanel == null) {
        break missingId;
      }

      id = R.id.send_user_layout;
      ConstraintLayout sendUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendUserLayout == null) {
        break missingId;
      }

      id = R.id.to_text;
      AppCompatTextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      return new SendGiftPanelBinding((ConstraintLayout) rootView, avatar, divideLine,
          sendGiftPanel, sendUserLayout, toText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
