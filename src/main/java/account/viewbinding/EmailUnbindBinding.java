/*
 * Wraps the email unbind layout with typed references to its root, a grouped list view and a top
 * bar. The inflate overloads create the layout and pass it to bind, which finds both children by
 * id and constructs the binding, or throws naming the first id not found.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public final class EmailUnbindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIGroupListView groupListView;

  @NonNull
  public final CommonTopBar topBar;

  public EmailUnbindBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIGroupListView groupListView, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.groupListView = groupListView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout parameters; the root is added
    // afterward only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_email_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailUnbindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves id at the failed lookup: if groupListView is present but top_bar is not, the
    // message ends in ":id/top_bar".
    missingId: {
      id = R.id.groupListView;
      QMUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and runs only once both
      // children are found.
      return new EmailUnbindBinding((ConstraintLayout) rootView, groupListView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
