/*
 * Gives typed access to a list layout: its ConstraintLayout root, a RecyclerView and a title
 * TextView. bind takes a view that other code has already inflated and resolves each child by id
 * in a fixed order before building the binding. A missing child ends the lookups and raises a
 * NullPointerException carrying that id's resource name.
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

public final class EnvironmentListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView environmentList;

  @NonNull
  public final TextView titleEnv;

  public EnvironmentListBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView environmentList, @NonNull TextView titleEnv) {
    this.root = root;
    this.environmentList = environmentList;
    this.titleEnv = titleEnv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * environment_list is looked up before title_env, so when both are missing only environment_list
   * is reported.
   */
  @NonNull
  public static EnvironmentListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.environment_list;
      RecyclerView environmentList = ViewBindings.findChildViewById(rootView, id);
      if (environmentList == null) {
        break missingId;
      }

      id = R.id.title_env;
      TextView titleEnv = ViewBindings.findChildViewById(rootView, id);
      if (titleEnv == null) {
        break missingId;
      }

      return new EnvironmentListBinding((ConstraintLayout) rootView, environmentList, titleEnv);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
