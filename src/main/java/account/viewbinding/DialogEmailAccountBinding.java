/*
 * Inflates the dialog_email_account layout, whose root is a CardView, and binds it to one required
 * RecyclerView. The one-argument inflate delegates with no parent and no attachment. bind holds
 * the root twice, as rootView and as cardView.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;

public final class DialogEmailAccountBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView emailAccountList;

  public DialogEmailAccountBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RecyclerView emailAccountList) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.emailAccountList = emailAccountList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so none are taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_email_account, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailAccountBinding bind(@NonNull View rootView) {
    // Unlike the other checks, the root cast runs before any lookup, so a non-CardView root fails
    // immediately with ClassCastException. rootView and cardView end up referring to the same
    // object.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      // The field is named emailAccountList, but the id it requires is rv_email_account, which is
      // the name that appears in the exception.
      RecyclerView emailAccountList = ViewBindings.findChildViewById(rootView, R.id.rv_email_account);
      if (emailAccountList == null) {
        id = R.id.rv_email_account;
        break missingId;
      }
      return new DialogEmailAccountBinding((CardView) rootView, cardView, emailAccountList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
