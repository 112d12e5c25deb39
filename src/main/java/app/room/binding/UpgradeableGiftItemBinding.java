/*
 * Exposes the views of one upgradeable-gift item: cost and level text views, a NetworkImageView
 * preview, a nested progress ConstraintLayout, two image views and a WeAnimView selection
 * background. inflate creates the item from R.layout.layout_upgradeable_gift_group_item and hands
 * it to bind; bind can also be called on an existing item view. bind finds seven children by ID in
 * a fixed order, then returns a holder with every field set or throws NullPointerException naming
 * the first missing ID.
 */
package app.room.binding;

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

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;

public final class UpgradeableGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView giftCost;

  @NonNull
  public final AppCompatTextView giftLevel;

  @NonNull
  public final NetworkImageView giftPreview;

  /**
   * A nested ConstraintLayout inside the root, held so the whole progress area can be handled as
   * one view.
   */
  @NonNull
  public final ConstraintLayout llProgressLayout;

  @NonNull
  public final AppCompatImageView lockIc;

  @NonNull
  public final AppCompatImageView progressBg;

  @NonNull
  public final WeAnimView viewSelectedBg;

  public UpgradeableGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView giftCost, @NonNull AppCompatTextView giftLevel,
      @NonNull NetworkImageView giftPreview, @NonNull ConstraintLayout llProgressLayout,
      @NonNull AppCompatImageView lockIc, @NonNull AppCompatImageView progressBg,
      @NonNull WeAnimView viewSelectedBg) {
    this.rootView = rootView;
    this.giftCost = giftCost;
    this.giftLevel = giftLevel;
    this.giftPreview = giftPreview;
    this.llProgressLayout = llProgressLayout;
    this.lockIc = lockIc;
    this.progressBg = progressBg;
    this.viewSelectedBg = viewSelectedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeableGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent does not reach inflate; the root is added by addView below only when asked,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_upgradeable_gift_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeableGiftItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is gift_cost, gift_level, gift_preview, ll_progress_layout, lock_ic, progress_bg,
    // view_selected_bg. For example, if only lock_ic is missing, four lookups succeed, the fifth
    // breaks out, and progress_bg and view_selected_bg are never searched.
    missingId: {
      id = R.id.gift_cost;
      AppCompatTextView giftCost = ViewBindings.findChildViewById(rootView, id);
      if (giftCost == null) {
        break missingId;
      }

      id = R.id.gift_level;
      AppCompatTextView giftLevel = ViewBindings.findChildViewById(rootView, id);
      if (giftLevel == null) {
        break missingId;
      }

      id = R.id.gift_preview;
      NetworkImageView giftPreview = ViewBindings.findChildViewById(rootView, id);
      if (giftPreview == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      ConstraintLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.lock_ic;
      AppCompatImageView lockIc = ViewBindings.findChildViewById(rootView, id);
      if (lockIc == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      AppCompatImageView progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.view_selected_bg;
      WeAnimView viewSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedBg == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the cast requires the item's root
      // to be a ConstraintLayout.
      return new UpgradeableGiftItemBinding((ConstraintLayout) rootView, giftCost, giftLevel,
          giftPreview, llProgressLayout, lockIc, progressBg, viewSelectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
