/*
 * Binds the item_recharge layout, a ConstraintLayout root with a network image icon and a text
 * view, and exposes both views as final fields. inflate creates the tree and, when asked, adds it
 * to parent. bind finds both children by id and throws a NullPointerException naming the first id
 * that is absent.
 */
package gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.gift.R;

/**
 * View binding for the {@code item_recharge} layout.
 */
public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView icon;

  /**
   * Held under the name nameText but looked up with R.id.name, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final AppCompatTextView nameText;

  public ItemRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView icon,
      @NonNull AppCompatTextView nameText) {
    this.root = rootView;
    this.icon = icon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still gives the root parent's LayoutParams. The addView
    // below attaches it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // icon is searched first. If it is absent, the name lookup never runs and the exception names
    // icon.
    missingId: {
      id = R.id.icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemRechargeBinding((ConstraintLayout) rootView, icon, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
