/*
 * Gives typed access to the debug pop-up's info text and delete button under a LinearLayout root.
 * bind finds the text, then the button, and throws naming the first id it cannot find. inflate
 * inflates unattached and adds the root to parent only on request.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * The debug pop-up of a game tab card (layout welda_dex_debug_dialog): package info and a delete
 * button.
 */
public final class WeldaDexDebugDialogBinding implements ViewBinding {
  /**
   * Named root rather than rootView, unlike most bindings here; getRoot returns it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final Button btnDelete;

  public WeldaDexDebugDialogBinding(@NonNull LinearLayout root, @NonNull TextView tvInfo,
      @NonNull Button btnDelete) {
    this.root = root;
    this.tvInfo = tvInfo;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WeldaDexDebugDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welda_dex_debug_dialog, parent, false);
    // A true flag with a null parent throws, despite the nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeldaDexDebugDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new WeldaDexDebugDialogBinding((LinearLayout) rootView, tvInfo, btnDelete);
    }
    // Only reached through a break, when id still holds the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
