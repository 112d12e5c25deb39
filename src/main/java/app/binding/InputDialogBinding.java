/*
 * Gives the WhatsApp dialog its text field through getRoot. Both inflate paths end in bind, which
 * casts the given view, so the layout's root must be an AppCompatEditText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.operation.R;

/**
 * Binds layout_input_whatsapp_et, the single text field that the super supporter's WhatsApp input
 * dialog shows as its content (the root is the field itself).
 */
public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  private InputDialogBinding(@NonNull AppCompatEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while the parent, when given, still
    // supplies layout params. The view is added by hand only when asked, and then the parent must
    // not be null.
    View root = inflater.inflate(R.layout.layout_input_whatsapp_et, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // Kept as a runtime check because the annotation alone does not stop a null from Java callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new InputDialogBinding((AppCompatEditText) rootView);
  }
}
