/*
 * Inflates or wraps activity_aab_download and resolves the single text_view under its FrameLayout
 * root. With only one child to check, bind uses a plain if instead of a labeled block, and throws
 * NullPointerException with the view's resource name when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/** Typed view references for activity_aab_download: the text telling which feature module is downloading. */
public final class ActivityAabDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  private ActivityAabDownloadBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAabDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAabDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new FrameLayout as the return value; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_aab_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAabDownloadBinding bind(@NonNull View rootView) {
    int id = R.id.text_view;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      // For example, with text_view removed from the layout, the message is the prefix followed by
      // a name ending in id/text_view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs after the lookup, so the root must be a FrameLayout or this throws
    // ClassCastException.
    return new ActivityAabDownloadBinding((FrameLayout) rootView, textView);
  }
}
