/*
 * Binds a tab title layout whose ConstraintLayout root holds one required AppCompatTextView with
 * ID tab_title. bind throws a NullPointerException naming that ID when it is absent.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.store.R;

public final class StoreTabTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView title;

  public StoreTabTitleBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreTabTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The title is searched for below rootView, so it must be a descendant, and the root itself
      // must be a ConstraintLayout or the cast throws ClassCastException.
      return new StoreTabTitleBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
