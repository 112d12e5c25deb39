/*
 * Binds activity_select_login_account's top bar, message text, account list and confirm button
 * under a ConstraintLayout root. The no-parent inflate delegates to the full one. That one
 * inflates without attaching, adds the root to parent only when attachToParent is true, and then
 * binds. bind finds the four children in declaration order and returns a binding only if all of
 * them exist. Otherwise it throws with the first missing id's resource name.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Binding for activity_select_login_account: the top bar, the message, the accounts linked to one Facebook login and the confirm button.
 */
public final class SelectLoginAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final CommonButton btnConfirm;

  /**
   * The constructor is public, so a binding can also be made from views held elsewhere, skipping
   * bind's checks.
   */
  public SelectLoginAccountBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvMessage, @NonNull RecyclerView rvAccount, @NonNull CommonButton btnConfirm) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvMessage = tvMessage;
    this.rvAccount = rvAccount;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLoginAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLoginAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.rv_account;
      RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only once all four children were found.
      return new SelectLoginAccountBinding((ConstraintLayout) rootView, topBar, tvMessage, rvAccount, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
