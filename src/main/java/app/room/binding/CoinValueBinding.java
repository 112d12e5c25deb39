/*
 * Binds a small coin display, an icon plus a text value, inside a ConstraintLayout root. inflate
 * builds the tree from layout_coin_value and hands its root to bind, which looks up both children
 * and wraps them together with that root.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.text.WenextTextView;
import com.lanlatix.alrivio.room.R;

public final class CoinValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final WenextTextView coinValue;

  public CoinValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coinIcon, @NonNull WenextTextView coinValue) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.coinValue = coinValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it. The false flag keeps
    // the inflater from attaching, so attaching happens below on the same root that bind receives.
    View root = inflater.inflate(R.layout.layout_coin_value, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinValueBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_coin;
      AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      WenextTextView coinValue = ViewBindings.findChildViewById(rootView, id);
      if (coinValue == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a missing child is reported before a wrong root type
      // could raise ClassCastException.
      return new CoinValueBinding((ConstraintLayout) rootView, coinIcon, coinValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
