/*
 * Inflates or wraps couple_intimacy_exp and checks that its icon and exp_text children exist
 * before exposing them with the LinearLayout root. bind runs each lookup in order and reports the
 * first one that comes back null.
 */
package couplebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** The intimacy heart and value of CoupleIntimacyExpView. */
public final class CoupleIntimacyExpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final AppCompatTextView expText;

  private CoupleIntimacyExpBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView icon, @NonNull AppCompatTextView expText) {
    this.rootView = rootView;
    this.icon = icon;
    this.expText = expText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleIntimacyExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleIntimacyExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.couple_intimacy_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleIntimacyExpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon first, then exp_text. If both are absent, the message names icon, since the
    // block exits at the first null.
    missingId: {
      id = R.id.icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.exp_text;
      AppCompatTextView expText = ViewBindings.findChildViewById(rootView, id);
      if (expText == null) {
        break missingId;
      }
      // The root cast comes only after both lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new CoupleIntimacyExpBinding((LinearLayout) rootView, icon, expText);
    }
    // For example, with exp_text absent, id was last set to R.id.exp_text, and the message ends in
    // id/exp_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
