/*
 * Gives typed access to layout_activity_gift_page, a FrameLayout root holding one RecyclerView.
 * Both inflate overloads create the view unattached and go through bind, which throws
 * NullPointerException with the resource name of secondary_list if that list is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.gift.R;

/** View binding of layout layout_activity_gift_page. */
public final class LayoutActivityGiftPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView secondaryList;

  private LayoutActivityGiftPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView secondaryList) {
    this.rootView = rootView;
    this.secondaryList = secondaryList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityGiftPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required, since the view is added through
    // addView after inflation.
    View root = inflater.inflate(R.layout.layout_activity_gift_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityGiftPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block leaves id set to the lookup that failed. With only one child, the message
    // always names secondary_list.
    missingId: {
      id = R.id.secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      // ClassCastException follows if the root view is not a FrameLayout.
      return new LayoutActivityGiftPageBinding((FrameLayout) rootView, secondaryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
