/*
 * Binds the ID-customise layout: an edit field, a confirm text view, a status row with its text
 * and a nested good-detail block. The one-argument inflate forwards to the three-argument form
 * with no parent and no attach. That form inflates unattached, optionally adds the root to parent,
 * then calls bind. bind checks the five ids in order, stopping at the first absent one, and turns
 * the last found view into a GoodDetailBinding through that class's own bind.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.store.R;

/**
 * Typed references to the views of layout_id_customize (written for this build, in the form of a generated view binding).
 */
public final class LayoutIdCustomizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText idEdit;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Its views belong to the included block; its root is the view found by customize_info.
   */
  @NonNull
  public final GoodDetailBinding customizeInfo;

  public LayoutIdCustomizeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText idEdit, @NonNull AppCompatTextView confirmButton, @NonNull LinearLayout statusLayout, @NonNull AppCompatTextView statusText, @NonNull GoodDetailBinding customizeInfo) {
    this.rootView = rootView;
    this.idEdit = idEdit;
    this.confirmButton = confirmButton;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.customizeInfo = customizeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_id_customize, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdCustomizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_edit;
      AppCompatEditText idEdit = ViewBindings.findChildViewById(rootView, id);
      if (idEdit == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.customize_info;
      // Looked up as a plain View; the nested bind decides what it must contain.
      View customizeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (customizeInfoView == null) {
        break missingId;
      }
      // Whatever GoodDetailBinding.bind requires of the included view is checked there, not by
      // this method's lookups.
      GoodDetailBinding customizeInfo = GoodDetailBinding.bind(customizeInfoView);

      return new LayoutIdCustomizeBinding((ConstraintLayout) rootView, idEdit, confirmButton, statusLayout, statusText, customizeInfo);
    }
    // Reached only by break; id is the last one assigned, for example status_text when that view
    // alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
