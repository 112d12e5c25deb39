/*
 * Inflates and binds a section item whose ConstraintLayout root holds a title label, a divider and
 * a RecyclerView of entries. inflate builds the tree from item_family_season_stars and hands the
 * root to bind. bind resolves divide_line, star_list and title_tv in that order and throws on the
 * first that is absent.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;

public final class ItemFamilySeasonStarsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the divider may be any view class without a cast failing in bind.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final RecyclerView starList;

  @NonNull
  public final AppCompatTextView titleTv;

  public ItemFamilySeasonStarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLine, @NonNull RecyclerView starList,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.starList = starList;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySeasonStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item root. Attachment, if requested,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_family_season_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySeasonStarsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter or layout manager is set on it, so
      // callers supply both.
      id = R.id.star_list;
      RecyclerView starList = ViewBindings.findChildViewById(rootView, id);
      if (starList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemFamilySeasonStarsBinding((ConstraintLayout) rootView, divideLine, starList,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
