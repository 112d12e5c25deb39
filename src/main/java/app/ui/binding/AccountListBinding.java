/*
 * Holds typed references to a ConstraintLayout root, its RecyclerView and its title TextView. The
 * caller passes an already inflated view to bind. bind looks up both children by id and returns a
 * filled binding, or throws a NullPointerException that names the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class AccountListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView titleAccount;

  public AccountListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvList,
      @NonNull TextView titleAccount) {
    this.root = root;
    this.rvList = rvList;
    this.titleAccount = titleAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a ConstraintLayout. Any other root class fails the cast with a
   * ClassCastException, and that cast only runs after both lookups succeed.
   */
  @NonNull
  public static AccountListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_account;
      TextView titleAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleAccount == null) {
        break missingId;
      }

      return new AccountListBinding((ConstraintLayout) rootView, rvList, titleAccount);
    }
    // Example: if rv_list is absent, title_account is never searched and the message names
    // rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
