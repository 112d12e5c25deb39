/*
 * Binds the title item layout, with its ring store button, two ring store images and three text
 * views. inflate inflates layout_love_house_title_item and hands the root to bind, which resolves
 * the six children in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. The resulting object only holds final references to those views and the root.
 */
package couple.binding;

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

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.couple.R;

public final class TorlaVelTitleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the ID com_btu_ring_store, so the field name and the layout ID differ; a rename on
   * either side must keep the R.id reference in bind in step.
   */
  @NonNull
  public final CommonButton ringStoreBtn;

  @NonNull
  public final AppCompatImageView ivRingStore;

  @NonNull
  public final AppCompatImageView ivRingStoreLeft;

  @NonNull
  public final AppCompatTextView tvEndTitle;

  @NonNull
  public final AppCompatTextView tvStartDesc;

  @NonNull
  public final AppCompatTextView tvStartTitle;

  /**
   * Takes the views as given, without checks; bind only calls it once every lookup has returned a
   * view.
   */
  public TorlaVelTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton ringStoreBtn, @NonNull AppCompatImageView ivRingStore,
      @NonNull AppCompatImageView ivRingStoreLeft, @NonNull AppCompatTextView tvEndTitle,
      @NonNull AppCompatTextView tvStartDesc, @NonNull AppCompatTextView tvStartTitle) {
    this.rootView = rootView;
    this.ringStoreBtn = ringStoreBtn;
    this.ivRingStore = ivRingStore;
    this.ivRingStoreLeft = ivRingStoreLeft;
    this.tvEndTitle = tvEndTitle;
    this.tvStartDesc = tvStartDesc;
    this.tvStartTitle = tvStartTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorlaVelTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its parent-based layout params;
    // the optional addView afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_love_house_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorlaVelTitleItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // The labeled block ends in the return, so control reaches the throw only through a break;
    // e.g. if tv_end_title is absent, id holds R.id.tv_end_title and the two later text views are
    // never searched.
    missingId: {
      id = R.id.com_btu_ring_store;
      CommonButton ringStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (ringStoreBtn == null) {
        break missingId;
      }

      id = R.id.iv_ring_store;
      AppCompatImageView ivRingStore = ViewBindings.findChildViewById(rootView, id);
      if (ivRingStore == null) {
        break missingId;
      }

      id = R.id.iv_ring_store_left;
      AppCompatImageView ivRingStoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRingStoreLeft == null) {
        break missingId;
      }

      id = R.id.tv_end_title;
      AppCompatTextView tvEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_desc;
      AppCompatTextView tvStartDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDesc == null) {
        break missingId;
      }

      id = R.id.tv_start_title;
      AppCompatTextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even though all six children exist.
      return new TorlaVelTitleItemBinding((ConstraintLayout) rootView, ringStoreBtn, ivRingStore,
          ivRingStoreLeft, tvEndTitle, tvStartDesc, tvStartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
