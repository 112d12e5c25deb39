/*
 * Gives typed access to a layout with a title and two selectable options, an invite option and an
 * open option, each made of a container, a label, a description and a check icon. Only bind is
 * offered, so the caller must already hold the inflated root view. bind finds nine child views by
 * id in a fixed order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class InviteModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The invite-side fields and the open-side fields come in matching sets of four: check icon,
   * container, description and label.
   */
  @NonNull
  public final AppCompatImageView inviteCheckIcon;

  @NonNull
  public final ConstraintLayout inviteModeLayout;

  @NonNull
  public final AppCompatTextView inviteModeDesc;

  @NonNull
  public final AppCompatTextView inviteModeText;

  @NonNull
  public final AppCompatImageView openCheckIcon;

  @NonNull
  public final ConstraintLayout openModeLayout;

  @NonNull
  public final AppCompatTextView openModeDesc;

  @NonNull
  public final AppCompatTextView openModeText;

  @NonNull
  public final AppCompatTextView titleText;

  public InviteModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView inviteCheckIcon, @NonNull ConstraintLayout inviteModeLayout,
      @NonNull AppCompatTextView inviteModeDesc, @NonNull AppCompatTextView inviteModeText,
      @NonNull AppCompatImageView openCheckIcon, @NonNull ConstraintLayout openModeLayout,
      @NonNull AppCompatTextView openModeDesc, @NonNull AppCompatTextView openModeText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.inviteCheckIcon = inviteCheckIcon;
    this.inviteModeLayout = inviteModeLayout;
    this.inviteModeDesc = inviteModeDesc;
    this.inviteModeText = inviteModeText;
    this.openCheckIcon = openCheckIcon;
    this.openModeLayout = openModeLayout;
    this.openModeDesc = openModeDesc;
    this.openModeText = openModeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteModeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // set to the id that failed; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.invite_check_iv;
      AppCompatImageView inviteCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteCheckIcon == null) {
        break missingId;
      }

      id = R.id.invite_mode_cl;
      ConstraintLayout inviteModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteModeLayout == null) {
        break missingId;
      }

      id = R.id.invite_mode_desc;
      AppCompatTextView inviteModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (inviteModeDesc == null) {
        break missingId;
      }

      id = R.id.invite_mode_tv;
      AppCompatTextView inviteModeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteModeText == null) {
        break missingId;
      }

      id = R.id.open_check_iv;
      AppCompatImageView openCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (openCheckIcon == null) {
        break missingId;
      }

      id = R.id.open_mode_cl;
      ConstraintLayout openModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (openModeLayout == null) {
        break missingId;
      }

      id = R.id.open_mode_desc;
      AppCompatTextView openModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (openModeDesc == null) {
        break missingId;
      }

      id = R.id.open_mode_tv;
      AppCompatTextView openModeText = ViewBindings.findChildViewById(rootView, id);
      if (openModeText == null) {
        break missingId;
      }

      // title_tv is looked up last, so if both it and an earlier view are missing, the message
      // names only the earlier one.
      id = R.id.title_tv;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new InviteModeBinding((ConstraintLayout) rootView, inviteCheckIcon, inviteModeLayout,
          inviteModeDesc, inviteModeText, openCheckIcon, openModeLayout, openModeDesc, openModeText,
          titleText);
    }
    // getResourceName turns the int id into its resource name in the form package:id/entry, so a
    // missing open_mode_desc is reported by that entry name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
