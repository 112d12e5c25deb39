/*
 * Binds a screen root whose only required child is a container with id content_layout, whose views
 * are bound in turn by MatchPanelBinding.
 */
package message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.message.R;

public final class MessageContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MatchPanelBinding content;

  public MessageContentBinding(@NonNull ConstraintLayout root, @NonNull MatchPanelBinding content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View contentLayout;
      id = R.id.content_layout;
      // Only presence is checked here; the found view is handed to MatchPanelBinding.bind, and any
      // exception it throws passes out of this bind unchanged.
      contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      MatchPanelBinding content = MatchPanelBinding.bind(contentLayout);
      return new MessageContentBinding((ConstraintLayout) rootView, content);
    }
    // Reached only when content_layout is missing, so id always equals R.id.content_layout at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
