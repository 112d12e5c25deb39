/*
 * Binds a quick chat bubble whose ConstraintLayout root holds one GameTextView, tv_text. inflate
 * builds layout_zalvovo_landscape_quick_chat_bubble_top and calls bind, which throws a
 * NullPointerException naming tv_text if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class QuickChatBubbleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameTextView text;

  public QuickChatBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull GameTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickChatBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below through addView, so the bound
    // root is always the inflated bubble.
    View root = inflater.inflate(R.layout.layout_zalvovo_landscape_quick_chat_bubble_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickChatBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      GameTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the bubble layout's root to be a ConstraintLayout.
      return new QuickChatBubbleBinding((ConstraintLayout) rootView, text);
    }
    // Only reachable through the break, with id still R.id.tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
