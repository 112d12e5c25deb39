/*
 * Binds layout_sensitive_word_item, a ConstraintLayout root with two AppCompatTextViews, tv_remove
 * and tv_word. inflate creates the layout and passes its root to bind, which searches for
 * tv_remove first and tv_word second and builds the binding only when both exist. A missing view
 * ends in a NullPointerException that carries its resource name.
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.setting.R;

public final class SensitiveWordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView removeText;

  @NonNull
  public final AppCompatTextView wordText;

  public SensitiveWordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView removeText, @NonNull AppCompatTextView wordText) {
    this.rootView = rootView;
    this.removeText = removeText;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensitiveWordItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return; the lines after it run only after a failed lookup
    // and read id to build the message.
    missingId: {
      id = R.id.tv_remove;
      AppCompatTextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      id = R.id.tv_word;
      AppCompatTextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      return new SensitiveWordItemBinding((ConstraintLayout) rootView, removeText, wordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SensitiveWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached so that the parent's layout params apply; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_sensitive_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
