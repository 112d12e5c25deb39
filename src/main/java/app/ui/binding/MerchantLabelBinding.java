/*
 * Wraps the merchant label layout, whose root is itself the only view. bind just casts the view it
 * is given and looks nothing up, and inflate adds that root to parent only when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.R;

/** Binding of profile_merchant_label (MerchantLabelView's label: a TextView root). */
public final class MerchantLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MerchantLabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_merchant_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantLabelBinding bind(@NonNull View rootView) {
    // A root that is not a TextView fails here with a ClassCastException rather than the
    // missing-view exception the other bindings throw.
    return new MerchantLabelBinding((TextView) rootView);
  }
}
