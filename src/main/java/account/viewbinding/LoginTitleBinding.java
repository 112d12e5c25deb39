/*
 * Gives the login screens' title bar as typed fields. inflate creates layout_login_title and
 * passes its root to bind, which finds backButton and then feedbackButton and throws if either is
 * absent.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;

/**
 * Views of layout_login_title, the title bar included by the login screens: a back button and a
 * feedback entry.
 */
public final class LoginTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView feedbackButton;

  public LoginTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView feedbackButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.feedbackButton = feedbackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done below, so the returned root is
    // the title itself. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_login_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTitleBinding bind(@NonNull View rootView) {
    int id;
    // When a break leaves the block, id holds the resource that was being looked up, so the
    // message after it names that view. back_button is checked first, so if both views are gone it
    // is the one reported.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      AppCompatTextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      return new LoginTitleBinding((ConstraintLayout) rootView, backButton, feedbackButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
