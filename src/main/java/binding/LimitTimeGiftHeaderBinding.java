/*
 * Resolves the tip text and the rocket animation view of layout_limit_time_gift_header. Only the
 * three-argument inflate exists, so callers always name a parent (null allowed) and whether to
 * attach. It inflates unattached, adds the root by hand if asked and binds it, and bind fails with
 * the resource name of the first child it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.effect.view.WeAnimView;

/**
 * The limit-time gift header of the room gift panel: the tip text and the rocket effect (layout layout_limit_time_gift_header).
 */
public final class LimitTimeGiftHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AutoMarqueeTextView contentText;
  @NonNull
  public final WeAnimView limitTimeGiftRocket;

  private LimitTimeGiftHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AutoMarqueeTextView contentText, @NonNull WeAnimView limitTimeGiftRocket) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.limitTimeGiftRocket = limitTimeGiftRocket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitTimeGiftHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the header root rather than the parent, and
    // that root is what bind must get.
    View root = inflater.inflate(R.layout.layout_limit_time_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitTimeGiftHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The marquee text is found under id tv_content and is kept in the field contentText.
      id = R.id.tv_content;
      AutoMarqueeTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.limit_time_gift_rocket;
      WeAnimView limitTimeGiftRocket = ViewBindings.findChildViewById(rootView, id);
      if (limitTimeGiftRocket == null) {
        break missingId;
      }
      return new LimitTimeGiftHeaderBinding((ConstraintLayout) rootView, contentText, limitTimeGiftRocket);
    }
    // On break, id still holds the id of the lookup that failed, so the message names, for
    // example, limit_time_gift_rocket if only the rocket view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
