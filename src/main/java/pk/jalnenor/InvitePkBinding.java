/*
 * Gives typed access to the six child views of a layout rooted at a ConstraintLayout. The layout
 * is inflated elsewhere and its root handed to bind. bind searches the root's descendants for each
 * required id in order and builds the binding only when all six are found. Otherwise it throws
 * naming the first absent id.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.pk.R;

public final class InvitePkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.accept_btn; it is a text view, not a Button subclass.
   */
  @NonNull
  public final AppCompatTextView acceptBtn;

  @NonNull
  public final AppCompatTextView inviteDescTv;

  @NonNull
  public final AvatarView inviterAvatar;

  @NonNull
  public final AppCompatTextView inviterNameTv;

  @NonNull
  public final AppCompatTextView rejectBtn;

  /**
   * Looked up under R.id.svga_bg and typed as WeAnimView, so the layout must declare that class at
   * this id.
   */
  @NonNull
  public final WeAnimView svgaBg;

  /**
   * Stores the views as given; bind is the only place here that guarantees none is null.
   */
  public InvitePkBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView acceptBtn,
      @NonNull AppCompatTextView inviteDescTv, @NonNull AvatarView inviterAvatar,
      @NonNull AppCompatTextView inviterNameTv, @NonNull AppCompatTextView rejectBtn,
      @NonNull WeAnimView svgaBg) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.inviteDescTv = inviteDescTv;
    this.inviterAvatar = inviterAvatar;
    this.inviterNameTv = inviterNameTv;
    this.rejectBtn = rejectBtn;
    this.svgaBg = svgaBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The closing cast requires rootView to be a ConstraintLayout; another root type throws
   * ClassCastException after the lookups.
   */
  @NonNull
  public static InvitePkBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by resource name.
    int id;
    // Leaving by break skips the return, so the throw below runs with id set to the lookup that
    // came back null. For example, a missing reject_btn is reported even when svga_bg is also
    // absent, since svga_bg is never searched.
    missingId: {
      id = R.id.accept_btn;
      // The search covers views below rootView, not rootView itself.
      AppCompatTextView acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.invite_desc_tv;
      AppCompatTextView inviteDescTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteDescTv == null) {
        break missingId;
      }

      id = R.id.inviter_avatar;
      AvatarView inviterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (inviterAvatar == null) {
        break missingId;
      }

      id = R.id.inviter_name_tv;
      AppCompatTextView inviterNameTv = ViewBindings.findChildViewById(rootView, id);
      if (inviterNameTv == null) {
        break missingId;
      }

      id = R.id.reject_btn;
      AppCompatTextView rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WeAnimView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      return new InvitePkBinding((ConstraintLayout) rootView, acceptBtn, inviteDescTv, inviterAvatar,
          inviterNameTv, rejectBtn, svgaBg);
    }
    // Builds the message from the resource name of the failing id; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
