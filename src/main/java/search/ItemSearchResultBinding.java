/*
 * Binds the root and seven child views of the item_search_result layout to final typed fields, so
 * callers can use them without lookups. inflate creates the view tree and passes it to bind, which
 * resolves each child id in a fixed order and either builds the binding or throws. The constructor
 * itself does no checks; only bind verifies that every view was found.
 */
package search;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.module.profile.view.UserIdView;
import com.lanlatix.alrivio.search.R;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnAdd;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final AppCompatTextView roomId;

  @NonNull
  public final UserIdView userIdView;

  public ItemSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnAdd, @NonNull AppCompatImageView btnRemove,
      @NonNull NetworkImageView ivIcon, @NonNull AppCompatTextView name,
      @NonNull ConstraintLayout rightLayout, @NonNull AppCompatTextView roomId,
      @NonNull UserIdView userIdView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.ivIcon = ivIcon;
    this.name = name;
    this.rightLayout = rightLayout;
    this.roomId = roomId;
    this.userIdView = userIdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachToRoot is false so the view is added once,
    // by the branch below, not twice.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view in
    // this order: if btn_add is found but btn_remove is not, the message names btn_remove and the
    // later ids are never checked.
    missingId: {
      id = R.id.btn_add;
      CommonButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The field rightLayout is bound to the id right_cl, so its name does not match the id.
      id = R.id.right_cl;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.room_id;
      AppCompatTextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      UserIdView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemSearchResultBinding((ConstraintLayout) rootView, btnAdd, btnRemove, ivIcon,
          name, rightLayout, roomId, userIdView);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
