/*
 * Binds the two views of an email-account row, a marquee text and a divider, to typed fields.
 * inflate creates the row from its layout and passes it to bind, which looks up both children by
 * id and throws, naming the id, when either is absent.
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
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;

public final class EmailAccountItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoMarqueeTextView emailAccount;

  @NonNull
  public final View divider;

  public EmailAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoMarqueeTextView emailAccount, @NonNull View divider) {
    this.rootView = rootView;
    this.emailAccount = emailAccount;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_email_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailAccountItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_email_account;
      AutoMarqueeTextView emailAccount = ViewBindings.findChildViewById(rootView, id);
      if (emailAccount == null) {
        break missingId;
      }

      // The divider field is read from the v_line id, so the field name and the layout id differ,
      // and renaming either side must keep this pairing.
      id = R.id.v_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new EmailAccountItemBinding((ConstraintLayout) rootView, emailAccount, divider);
    }
    // getResourceName turns the int id into a readable "package:type/name" string for the message.
    // If tv_email_account is absent, that id is reported even when v_line is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
