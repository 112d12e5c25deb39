/*
 * Binds the sent-divider row layout, whose root ConstraintLayout holds one required text view,
 * tvGiftFromOthers. inflate builds the tree and delegates to bind, which looks the id up and
 * either returns a populated instance or throws.
 */
package backpack.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.backpack.R;

public final class BackpackSentDividerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGiftFromOthers;

  public BackpackSentDividerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvGiftFromOthers) {
    this.rootView = rootView;
    this.tvGiftFromOthers = tvGiftFromOthers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackpackSentDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attaching is done manually below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_backpack_sent_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackpackSentDividerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_gift_from_others;
      AppCompatTextView tvGiftFromOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftFromOthers == null) {
        break missingId;
      }

      return new BackpackSentDividerItemBinding((ConstraintLayout) rootView, tvGiftFromOthers);
    }
    // Reached only after the break above, with id still holding tv_gift_from_others, whose
    // resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
