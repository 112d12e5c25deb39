/*
 * Gives typed access to the gift_combo_view layout: a ConstraintLayout root holding a
 * CircleProgressBar, a nested ConstraintLayout exposed as comboButton, an ImageView icon and an
 * AppCompatTextView tip. inflate creates the tree, attaches it if asked and passes it to bind.
 * bind resolves the four children by ID in a fixed order and fails with the name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar;

public final class GiftComboViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar progressBar;

  /**
   * A nested ConstraintLayout found under combo_button, distinct from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout comboButton;

  @NonNull
  public final ImageView comboIcon;

  @NonNull
  public final AppCompatTextView comboTip;

  public GiftComboViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar progressBar, @NonNull ConstraintLayout comboButton,
      @NonNull ImageView comboIcon, @NonNull AppCompatTextView comboTip) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.comboButton = comboButton;
    this.comboIcon = comboIcon;
    this.comboTip = comboTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftComboViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off in the inflater call even when it was requested, so the root is added
    // exactly once, by addView below; a null parent just means no layout parameters are derived.
    View root = inflater.inflate(R.layout.gift_combo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftComboViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if circle_progress and combo_button exist but combo_iv does not, the third check
    // breaks out with id set to combo_iv, and combo_tip_tv is never looked up.
    missingId: {
      id = R.id.circle_progress;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.combo_button;
      ConstraintLayout comboButton = ViewBindings.findChildViewById(rootView, id);
      if (comboButton == null) {
        break missingId;
      }

      id = R.id.combo_iv;
      ImageView comboIcon = ViewBindings.findChildViewById(rootView, id);
      if (comboIcon == null) {
        break missingId;
      }

      id = R.id.combo_tip_tv;
      AppCompatTextView comboTip = ViewBindings.findChildViewById(rootView, id);
      if (comboTip == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order: progress bar, button, icon, tip.
      return new GiftComboViewBinding((ConstraintLayout) rootView, progressBar, comboButton,
          comboIcon, comboTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
