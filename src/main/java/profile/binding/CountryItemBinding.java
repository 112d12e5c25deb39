/*
 * Holds typed references to the views of one country row: a flag image, a country label and a
 * bottom line, all under a ConstraintLayout root. inflate builds the row from
 * R.layout.layout_country_item and hands its root to bind. bind looks up each child by ID and
 * either returns a filled binding or throws, naming the first ID it could not find.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.profile.R;

public final class CountryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final NetworkImageView ivCountryFlag;

  @NonNull
  public final AppCompatTextView tvCountry;

  public CountryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull NetworkImageView ivCountryFlag, @NonNull AppCompatTextView tvCountry) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivCountryFlag = ivCountryFlag;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row itself rather than parent, which is the
    // root bind needs. When attachToParent is true, parent must be non-null, since addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.layout_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.bottom_line;
      // findChildViewById searches rootView's descendants, not rootView itself. If rootView is not
      // a ViewGroup, every lookup returns null and bottom_line is reported.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_country_flag;
      NetworkImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.tv_country;
      AppCompatTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      return new CountryItemBinding((ConstraintLayout) rootView, bottomLine, ivCountryFlag,
          tvCountry);
    }
    // Example: if tv_country is absent, the first two lookups succeed, id ends as R.id.tv_country,
    // and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
