/*
 * Gives typed references to a received-goods section, a ConstraintLayout holding a RecyclerView
 * and a title. inflate creates it from its layout resource and delegates to bind. bind resolves
 * both children by id and constructs the binding only when both exist, throwing a
 * NullPointerException otherwise.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.profile.R;

public final class ReceiveGoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView receivedList;

  @NonNull
  public final AppCompatTextView title;

  public ReceiveGoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView receivedList, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.receivedList = receivedList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveGoodBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      // The title uses tv_title, the same id entry PhotoWallBinding reads. Because lookups stay
      // within this root's descendants, the two layouts do not interfere.
      id = R.id.rv_good_received;
      RecyclerView receivedList = ViewBindings.findChildViewById(rootView, id);
      if (receivedList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ReceiveGoodBinding((ConstraintLayout) rootView, receivedList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReceiveGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout params. addView then
    // attaches it when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_profile_receive_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
