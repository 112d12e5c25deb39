/*
 * Holds typed references to the views of the call match-order layout and offers two ways in:
 * inflate builds the layout from R.layout.layout_call_match_order and then binds it, while bind
 * works on a root that already exists. Both paths end in bind, which looks up seven required
 * children in a fixed order. If any is absent, bind throws and names the first absent ID instead
 * of returning a partly filled binding.
 */
package alrivio.call.ui;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.call.R;

public final class MatchOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView answerBtn;

  @NonNull
  public final NetworkImageView avatarImage;

  @NonNull
  public final NetworkImageView backgroundImage;

  @NonNull
  public final AppCompatTextView matchTipText;

  @NonNull
  public final AppCompatTextView neglectBtn;

  @NonNull
  public final AppCompatImageView sexIcon;

  @NonNull
  public final ConstraintLayout sexLayout;

  public MatchOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView answerBtn, @NonNull NetworkImageView avatarImage,
      @NonNull NetworkImageView backgroundImage, @NonNull AppCompatTextView matchTipText,
      @NonNull AppCompatTextView neglectBtn, @NonNull AppCompatImageView sexIcon,
      @NonNull ConstraintLayout sexLayout) {
    this.rootView = rootView;
    this.answerBtn = answerBtn;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.matchTipText = matchTipText;
    this.neglectBtn = neglectBtn;
    this.sexIcon = sexIcon;
    this.sexLayout = sexLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent is available to supply layout
    // parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching: the parent only supplies layout parameters.
    // Adding happens below, so bind always receives the inflated layout root rather than the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.layout_call_match_order, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchOrderBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path, where id still holds the lookup that
    // failed.
    missingId: {
      id = R.id.answer_btn;
      AppCompatTextView answerBtn = ViewBindings.findChildViewById(rootView, id);
      if (answerBtn == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      NetworkImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bg;
      NetworkImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.match_tip_tv;
      AppCompatTextView matchTipText = ViewBindings.findChildViewById(rootView, id);
      if (matchTipText == null) {
        break missingId;
      }

      id = R.id.neglect_btn;
      AppCompatTextView neglectBtn = ViewBindings.findChildViewById(rootView, id);
      if (neglectBtn == null) {
        break missingId;
      }

      id = R.id.sex_iv;
      AppCompatImageView sexIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      ConstraintLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new MatchOrderBinding((ConstraintLayout) rootView, answerBtn, avatarImage,
          backgroundImage, matchTipText, neglectBtn, sexIcon, sexLayout);
    }
    // Uses the resource name rather than the raw integer so the message identifies which layout
    // child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
