/*
 * Holds the views of a matching screen under a ConstraintLayout root: a background image and four
 * SingleMatchingView slots. bind takes an already built root, finds the five children by id in
 * order, and either returns the binding or throws, naming the first absent id. There is no inflate
 * here, so the view tree must be created before binding.
 */
package app.okey101.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.okey101.R;
import com.lanlatix.alrivio.okey101.view.SingleMatchingView;

public final class MatchingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * The four slots are separate named fields rather than an array, so code that picks a slot by
   * number has to map 1 to 4 onto these fields itself.
   */
  @NonNull
  public final SingleMatchingView matchingView1;

  @NonNull
  public final SingleMatchingView matchingView2;

  @NonNull
  public final SingleMatchingView matchingView3;

  @NonNull
  public final SingleMatchingView matchingView4;

  public MatchingBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivBg,
      @NonNull SingleMatchingView matchingView1, @NonNull SingleMatchingView matchingView2,
      @NonNull SingleMatchingView matchingView3, @NonNull SingleMatchingView matchingView4) {
    this.root = root;
    this.ivBg = ivBg;
    this.matchingView1 = matchingView1;
    this.matchingView2 = matchingView2;
    this.matchingView3 = matchingView3;
    this.matchingView4 = matchingView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The lookup order is iv_bg, then matching_view_1 to matching_view_4. For example, if
   * matching_view_3 and matching_view_4 are both missing, only matching_view_3 is reported,
   * because the first break stops the search.
   */
  @NonNull
  public static MatchingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.matching_view_1;
      SingleMatchingView matchingView1 = ViewBindings.findChildViewById(rootView, id);
      if (matchingView1 == null) {
        break missingId;
      }

      id = R.id.matching_view_2;
      SingleMatchingView matchingView2 = ViewBindings.findChildViewById(rootView, id);
      if (matchingView2 == null) {
        break missingId;
      }

      id = R.id.matching_view_3;
      SingleMatchingView matchingView3 = ViewBindings.findChildViewById(rootView, id);
      if (matchingView3 == null) {
        break missingId;
      }

      id = R.id.matching_view_4;
      SingleMatchingView matchingView4 = ViewBindings.findChildViewById(rootView, id);
      if (matchingView4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other type throws a
      // ClassCastException even when all the children exist.
      return new MatchingBinding((ConstraintLayout) rootView, ivBg, matchingView1, matchingView2,
          matchingView3, matchingView4);
    }
    // The message uses the resource name of the id that failed, which id still holds at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
