/*
 * Holds the views of the item_money_info layout: a FrameLayout root with a check icon and count
 * and price texts. inflate builds the view tree and passes it to bind, which resolves each child
 * by id and throws if the layout lacks one, so every field of a built binding refers to a view.
 */
package gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.gift.R;

/**
 * View binding for the {@code item_money_info} layout: one renewal option of a custom gift (MoneyInfoViewBinder).
 */
public final class ItemMoneyInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  public ItemMoneyInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkIcon,
      @NonNull TextView countText, @NonNull TextView priceText) {
    this.root = rootView;
    this.checkIcon = checkIcon;
    this.countText = countText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMoneyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply; the addView below attaches
    // when requested.
    View root = inflater.inflate(R.layout.item_money_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoneyInfoBinding bind(@NonNull View rootView) {
    int id;
    // check_icon, count_text and price_text are looked up in turn; a null result breaks with id
    // still holding that lookup's id.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ItemMoneyInfoBinding((FrameLayout) rootView, checkIcon, countText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first view not found, for example the count text when only the check
    // icon exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
