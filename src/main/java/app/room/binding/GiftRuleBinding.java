/*
 * Binds a rule layout whose root is a FrameLayout holding a single rule text view. The
 * one-argument inflate forwards to the three-argument form with no parent, which inflates,
 * optionally attaches, then calls bind.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class GiftRuleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView ruleTip;

  public GiftRuleBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView ruleTip) {
    this.rootView = rootView;
    this.ruleTip = ruleTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the view is added below only when asked. Passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_upgrade_gift_panel_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rule_tip;
      AppCompatTextView ruleTip = ViewBindings.findChildViewById(rootView, id);
      if (ruleTip == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new GiftRuleBinding((FrameLayout) rootView, ruleTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
