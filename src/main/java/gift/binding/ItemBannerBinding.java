/*
 * Holds the four views of the item_banner layout: the FrameLayout root, the banner image, and the
 * name row with its text. inflate creates the layout and hands it to bind, which looks each child
 * up by id and builds the binding only when all three are present.
 */
package gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.gift.R;

/**
 * View binding for the {@code item_banner} layout: an activity banner of the gift panel (BannerItemViewBinder).
 */
public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NetworkImageView ivBanner;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameText;

  public ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivBanner,
      @NonNull LinearLayout nameLayout, @NonNull TextView nameText) {
    this.root = rootView;
    this.ivBanner = ivBanner;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching happens in the next step, so the root is
    // added once.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in field order; the first one missing breaks out with id set to it, so
    // the error names only that view.
    missingId: {
      id = R.id.iv_banner;
      NetworkImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemBannerBinding((FrameLayout) rootView, ivBanner, nameLayout, nameText);
    }
    // Reached only through break; the resource name of id makes the message say which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
