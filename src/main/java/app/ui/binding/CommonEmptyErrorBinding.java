/*
 * Binds the empty and error state views of layout_common_empty_error: a CommonButton, an ImageView
 * and two AppCompatTextViews for the title and subtitle. inflate adds the layout's content
 * straight into the given parent and then binds that parent, so the root held is the caller's
 * container, typed as a plain View. bind checks four IDs in a fixed order and throws on the first
 * that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class CommonEmptyErrorBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container bind received, such as the parent
   * passed to inflate.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CommonButton emptyErrorButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  public CommonEmptyErrorBinding(@NonNull View rootView,
      @NonNull CommonButton emptyErrorButton, @NonNull ImageView errorImage,
      @NonNull AppCompatTextView subTitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.emptyErrorButton = emptyErrorButton;
    this.errorImage = errorImage;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is always attached to it and then used as the
    // binding root; a null parent fails early with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and its return value is unused
    // because the binding is built from parent itself.
    inflater.inflate(R.layout.layout_common_empty_error, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonEmptyErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_empty_error;
      CommonButton emptyErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorButton == null) {
        break missingId;
      }

      id = R.id.iv_error_empty;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.tv_empty_error_sub_title;
      AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_empty_error_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CommonEmptyErrorBinding(rootView, emptyErrorButton, errorImage, subTitleText,
          titleText);
    }
    // id holds the first of btn_empty_error, iv_error_empty, tv_empty_error_sub_title and
    // tv_empty_error_title that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
