/*
 * Binds a message action menu whose LinearLayoutCompat root holds two LinearLayoutCompat rows,
 * l_copy and l_report. inflate builds layout_zalvovo_message_op and calls bind, which looks up
 * both rows in that order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class MessageOpBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat copy;

  @NonNull
  public final LinearLayoutCompat report;

  public MessageOpBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat copy,
      @NonNull LinearLayoutCompat report) {
    this.rootView = rootView;
    this.copy = copy;
    this.report = report;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params only; the view is added to parent
    // afterwards if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_zalvovo_message_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageOpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.l_copy;
      LinearLayoutCompat copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.l_report;
      LinearLayoutCompat report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat as well.
      return new MessageOpBinding((LinearLayoutCompat) rootView, copy, report);
    }
    // id holds l_copy or l_report, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
