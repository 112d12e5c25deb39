/*
 * Wraps one inflated item_mic_on_member view, whose root must be a FrameLayout, and holds the
 * avatar and seat-number views found under it. inflate builds the view unattached and adds it to
 * parent only when asked. It then hands the view to bind, which looks up the two IDs in order and
 * throws naming the first one absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * One send-to member of the room gift panel: the avatar (ringed while selected) and the seat label (layout item_mic_on_member).
 */
public final class ItemMemberSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final NetworkImageView avatar;
  @NonNull
  public final AppCompatTextView seatNumberTv;

  private ItemMemberSelectBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView avatar, @NonNull AppCompatTextView seatNumberTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.seatNumberTv = seatNumberTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_mic_on_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found. For
    // example, a missing seat_number_tv produces a message naming that ID, not avatar.
    missingId: {
      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.seat_number_tv;
      AppCompatTextView seatNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (seatNumberTv == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a FrameLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ItemMemberSelectBinding((FrameLayout) rootView, avatar, seatNumberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
