/*
 * Binds a ConstraintLayout root that holds a single GameTextView. inflate creates the layout from
 * its resource and hands it to bind. bind finds the text view by id and wraps both views, or
 * throws a NullPointerException naming the id when the text view is absent.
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

public final class GameTextViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final GameTextView tvText;

  public GameTextViewBinding(@NonNull ConstraintLayout root, @NonNull GameTextView tvText) {
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** The quick text bubble of a player seated at the right of the landscape game. */
  @NonNull
  public static GameTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root. The
    // view is added to parent afterwards only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_zalvovo_landscape_quick_text_bubble_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameTextViewBinding bind(@NonNull View rootView) {
    // Holds the id being checked so that the code after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.tv_text;
      GameTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new GameTextViewBinding((ConstraintLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
