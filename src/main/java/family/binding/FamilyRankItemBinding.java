/*
 * Binds a layout whose ConstraintLayout root holds a background image, a network cover image,
 * name, rank-number and score text views, and two FamilyTagView instances. bind resolves the seven
 * children under a given root in declaration order and wraps them with the root, or reports the
 * first one that is absent.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.family.R;
import com.lanlatix.alrivio.family.view.FamilyTagView;

public final class FamilyRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final NetworkImageView coverIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView rankNumTv;

  @NonNull
  public final AppCompatTextView scoreTv;

  /**
   * tag1View and tag2View share one type and sit next to each other in the constructor, so only
   * the argument order keeps them apart.
   */
  @NonNull
  public final FamilyTagView tag1View;

  @NonNull
  public final FamilyTagView tag2View;

  /**
   * Plain field assignment with no checks; each reference is kept as passed, so views swapped by a
   * caller stay swapped.
   */
  public FamilyRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgIv,
      @NonNull NetworkImageView coverIv, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatTextView rankNumTv, @NonNull AppCompatTextView scoreTv,
      @NonNull FamilyTagView tag1View, @NonNull FamilyTagView tag2View) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.coverIv = coverIv;
    this.nameTv = nameTv;
    this.rankNumTv = rankNumTv;
    this.scoreTv = scoreTv;
    this.tag1View = tag1View;
    this.tag2View = tag2View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a root the caller has already inflated and passes in; this method neither inflates
   * nor attaches anything.
   */
  @NonNull
  public static FamilyRankItemBinding bind(@NonNull View view) {
    int id;
    // Example: if bg_iv and cover_iv are found but name_tv is absent, the block exits at the third
    // check with id equal to the name id, and the message names it even when later views are
    // missing too.
    missingId: {
      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(view, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      NetworkImageView coverIv = ViewBindings.findChildViewById(view, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(view, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rank_num_tv;
      AppCompatTextView rankNumTv = ViewBindings.findChildViewById(view, id);
      if (rankNumTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      AppCompatTextView scoreTv = ViewBindings.findChildViewById(view, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.tag1_view;
      FamilyTagView tag1View = ViewBindings.findChildViewById(view, id);
      if (tag1View == null) {
        break missingId;
      }

      id = R.id.tag2_view;
      FamilyTagView tag2View = ViewBindings.findChildViewById(view, id);
      if (tag2View == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or the
      // cast fails.
      return new FamilyRankItemBinding((ConstraintLayout) view, bgIv, coverIv, nameTv, rankNumTv,
          scoreTv, tag1View, tag2View);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
