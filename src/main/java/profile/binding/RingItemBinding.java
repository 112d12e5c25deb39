/*
 * Binds one ring item: a ConstraintLayout root holding a check area, a network image icon, a check
 * text and a remaining-time text. inflate builds the item layout, optionally adds it to a parent
 * and passes it to bind. bind resolves the four children in the order cl_check, iv_icon, tv_check,
 * tv_remain_time and throws, naming the first one absent. The check area is itself a
 * ConstraintLayout kept in its own field, apart from the root.
 */
package profile.binding;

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
import com.lanlatix.alrivio.profile.R;

public final class RingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout checkLayout;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final AppCompatTextView checkText;

  @NonNull
  public final AppCompatTextView remainTimeText;

  public RingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkLayout, @NonNull NetworkImageView icon,
      @NonNull AppCompatTextView checkText, @NonNull AppCompatTextView remainTimeText) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.icon = icon;
    this.checkText = checkText;
    this.remainTimeText = remainTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent but told not to attach, so it returns the item root with
    // the parent's layout parameters. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_profile_ring_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because the search runs beneath the root, a view such as tv_check is found even if it sits
      // inside cl_check.
      id = R.id.cl_check;
      ConstraintLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_check;
      AppCompatTextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView remainTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeText == null) {
        break missingId;
      }

      return new RingItemBinding((ConstraintLayout) rootView, checkLayout, icon, checkText,
          remainTimeText);
    }
    // For example, a layout lacking only tv_remain_time passes three checks and reports that id
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
