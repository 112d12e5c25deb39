/*
 * Binds a ConstraintLayout header that holds one SendGiftEmotionProgressView. inflate creates the
 * layout without attaching it, adds it to parent only if asked, and hands the new root to bind.
 * bind then finds the progress view by id or throws a NullPointerException naming that id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.module.emotion.view.SendGiftEmotionProgressView;
import com.lanlatix.alrivio.room.R;

public final class SendGiftEmotionHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SendGiftEmotionProgressView vContent;

  public SendGiftEmotionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SendGiftEmotionProgressView vContent) {
    this.rootView = rootView;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGiftEmotionHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the id that
    // failed.
    int id;
    missingId: {
      id = R.id.v_content;
      SendGiftEmotionProgressView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      return new SendGiftEmotionHeaderBinding((ConstraintLayout) rootView, vContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SendGiftEmotionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned unattached. When it is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_send_gift_emotion_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
