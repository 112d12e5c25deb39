/*
 * Binds a bottom-bar layout holding a description text view and a plain View under a
 * ConstraintLayout root. inflate creates the layout from its resource and passes it to bind, which
 * looks up the two children in order and either returns a binding or throws. Callers can inflate a
 * fresh layout or bind a root they already have.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;

public final class RedPacketBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvUnReceiveDesc;

  /**
   * This field is typed only as View, so using any widget methods on it needs a cast.
   */
  @NonNull
  public final View viewReceiveCompleteSpace;

  public RedPacketBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvUnReceiveDesc, @NonNull View viewReceiveCompleteSpace) {
    this.rootView = rootView;
    this.tvUnReceiveDesc = tvUnReceiveDesc;
    this.viewReceiveCompleteSpace = viewReceiveCompleteSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; when attachToParent is true it is added to parent
    // afterwards, so the returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.layout_red_packet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_un_receive_desc;
      AppCompatTextView tvUnReceiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReceiveDesc == null) {
        break missingId;
      }

      id = R.id.view_receive_complete_space;
      View viewReceiveCompleteSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewReceiveCompleteSpace == null) {
        break missingId;
      }

      return new RedPacketBottomBinding((ConstraintLayout) rootView, tvUnReceiveDesc,
          viewReceiveCompleteSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
