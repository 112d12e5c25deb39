/*
 * Inflates or wraps item_couple_showcase_give_good_section and resolves its title text and its
 * goodList RecyclerView under a LinearLayout root. Lookups run title, then good_list; the first
 * one absent ends bind with a NullPointerException naming its id. No adapter or layout manager is
 * set on the RecyclerView here.
 */
package couplebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;

/** One section of the couple showcase: its title over a horizontal strip of the goods given (CoupleShowcaseGiveGoodSectionViewBinder). */
public final class CoupleShowcaseGiveGoodSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RecyclerView goodList;

  private CoupleShowcaseGiveGoodSectionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull RecyclerView goodList) {
    this.rootView = rootView;
    this.title = title;
    this.goodList = goodList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleShowcaseGiveGoodSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleShowcaseGiveGoodSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than the parent, whatever attachToParent
    // says.
    View root = inflater.inflate(R.layout.item_couple_showcase_give_good_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleShowcaseGiveGoodSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so the shared exit below reports the view that
      // failed, not an earlier one.
      id = R.id.good_list;
      RecyclerView goodList = ViewBindings.findChildViewById(rootView, id);
      if (goodList == null) {
        break missingId;
      }

      // This line is reached only after both children resolve; the root itself is cast, so it must
      // be a LinearLayout.
      return new CoupleShowcaseGiveGoodSectionBinding((LinearLayout) rootView, title, goodList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
