/*
 * Binds the dialog_invite_user layout. inflate creates the view tree, optionally adds it to a
 * parent and passes the root to bind, which finds six required views by id in a fixed order and
 * wraps them with the root. A missing id ends bind with a NullPointerException naming that id, so
 * no partly filled instance is returned.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;

/** The invite-friends-to-the-wedding sheet (TorlaVelInviteFriendsJoinDialog). Field names as its callers use them: b the clear button, c the search button, g the close button, h the search input, j the friend list, k the search icon shown while the input is empty. */
public final class DialogInviteUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final AppCompatTextView c;

  @NonNull
  public final AppCompatImageView g;

  @NonNull
  public final AppCompatEditText h;

  @NonNull
  public final RecyclerView j;

  @NonNull
  public final AppCompatImageView k;

  private DialogInviteUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView b, @NonNull AppCompatTextView c, @NonNull AppCompatImageView g, @NonNull AppCompatEditText h, @NonNull RecyclerView j, @NonNull AppCompatImageView k) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.g = g;
    this.h = h;
    this.j = j;
    this.k = k;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating, not by the inflater, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_invite_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteUserBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_clear, tv_search, iv_close, et_search, recycler_view, iv_search_ic; the
    // first absent one is reported, and id holds it whenever the block is left by break.
    missingId: {
      id = R.id.iv_clear;
      AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.iv_search_ic;
      AppCompatImageView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      // Arguments follow the lookup order; the root cast requires the layout's top element to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new DialogInviteUserBinding((ConstraintLayout) rootView, b, c, g, h, j, k);
    }
    // Turns the int id back into its resource name for the message; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
