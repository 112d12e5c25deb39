/*
 * Gives typed access to the item_couple_add_friend layout. inflate builds it and bind finds its
 * one add-friend text view by id. bind then wraps that view with the LinearLayout root, or throws
 * a NullPointerException that names the missing id. The one-argument inflate leaves the row
 * unattached and without a parent's layout params.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;

/** The add-friend row of the love house's friend list (AddFriendItemViewBinder). */
public final class AddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addFriendBtn;

  private AddFriendBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView addFriendBtn) {
    this.rootView = rootView;
    this.addFriendBtn = addFriendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout file is item_couple_add_friend; it is attached by hand so root stays the row
    // itself, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_couple_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always means add_friend_btn was missing.
    missingId: {
      id = R.id.add_friend_btn;
      AppCompatTextView addFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFriendBtn == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws.
      return new AddFriendBinding((LinearLayout) rootView, addFriendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
