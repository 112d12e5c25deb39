/*
 * Holds typed references to the two children of the layout_family_medal layout, a NetworkImageView
 * and a text view. inflate creates the layout detached, attaches it on request and passes the root
 * to bind. bind finds both children by ID and throws, naming the first one absent.
 */
package family.binding;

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
import com.lanlatix.alrivio.family.R;

public final class FamilyMedalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView medalIv;

  @NonNull
  public final AppCompatTextView seasonTv;

  public FamilyMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView medalIv, @NonNull AppCompatTextView seasonTv) {
    this.rootView = rootView;
    this.medalIv = medalIv;
    this.seasonTv = seasonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMedalBinding bind(@NonNull View rootView) {
    // medal_iv is checked before season_tv, so with both absent the error names medal_iv.
    int id;
    missingId: {
      id = R.id.medal_iv;
      NetworkImageView medalIv = ViewBindings.findChildViewById(rootView, id);
      if (medalIv == null) {
        break missingId;
      }

      id = R.id.season_tv;
      AppCompatTextView seasonTv = ViewBindings.findChildViewById(rootView, id);
      if (seasonTv == null) {
        break missingId;
      }

      // Both lookups succeeded, so the constructor receives non-null views, which it stores
      // without further checks.
      return new FamilyMedalBinding((ConstraintLayout) rootView, medalIv, seasonTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_family_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
