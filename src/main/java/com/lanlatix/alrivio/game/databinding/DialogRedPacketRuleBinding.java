/*
 * Inflates the red packet rule dialog's layout and finds its close icon and rule text by id. The
 * inflate overloads hand the new root to bind, which checks close_icon, then rule_text, and throws
 * naming the first id it cannot find.
 */
package com.lanlatix.alrivio.game.databinding;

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
import com.lanlatix.alrivio.game.R;

/** The views of dialog_red_packet_rule.xml that the code reads. */
public final class DialogRedPacketRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView ruleText;

  private DialogRedPacketRuleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView ruleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.ruleText = ruleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is inflated detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_red_packet_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketRuleBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the lookup that failed, which getResourceName turns into the name
    // shown in the exception.
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.rule_text;
      AppCompatTextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }
      // Fails with a cast error if the layout's root is not a ConstraintLayout.
      return new DialogRedPacketRuleBinding((ConstraintLayout) rootView, closeIcon, ruleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
