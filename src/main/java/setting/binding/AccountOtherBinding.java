/*
 * Wraps the account screen layout in an object that holds its root ConstraintLayout, one
 * QMUIGroupListView and one CommonTopBar as final fields. A caller gets one from inflate, which
 * builds the tree from R.layout.activity_account_other and hands it to bind, or by calling bind on
 * a tree it already has. bind resolves each child by id below the root. It either returns an
 * instance with every field set or throws NullPointerException.
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.setting.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public final class AccountOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIGroupListView accountGroupListView;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * Stores the views as given without checking them; only bind guarantees they are non-null and
   * come from one tree.
   */
  public AccountOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIGroupListView accountGroupListView, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.accountGroupListView = accountGroupListView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root itself rather than parent, while
    // parent, if given, still supplies layout parameters; attaching happens on the next lines
    // instead.
    View root = inflater.inflate(R.layout.activity_account_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOtherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.accountGroupListView;
      QMUIGroupListView accountGroupListView = ViewBindings.findChildViewById(rootView, id);
      if (accountGroupListView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new AccountOtherBinding((ConstraintLayout) rootView, accountGroupListView, topBar);
    }
    // id still holds the value assigned just before the failed lookup, so a missing top bar gives
    // a message carrying the resource name of R.id.top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
