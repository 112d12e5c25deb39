/*
 * Binds the moments section layout, rooted at a FixDragLayout, to typed fields for an arrow icon,
 * a ConstraintLayout Layer, a RecyclerView and three text views. inflate builds the tree from
 * layout_profile_moments and hands its root to bind. bind looks up the six children by ID in a
 * fixed order and throws, naming the first one that is absent. getRoot returns the root bind
 * received.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.FixDragLayout;
import com.lanlatix.alrivio.profile.R;

public final class ProfileMomentsBinding implements ViewBinding {
  @NonNull
  public final FixDragLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIc;

  /**
   * A Layer helper rather than a visible view; bind finds it by ID like the other children.
   */
  @NonNull
  public final Layer bMoments;

  @NonNull
  public final RecyclerView rvMoment;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ProfileMomentsBinding(@NonNull FixDragLayout rootView, @NonNull AppCompatImageView arrowIc,
      @NonNull Layer bMoments, @NonNull RecyclerView rvMoment, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.arrowIc = arrowIc;
    this.bMoments = bMoments;
    this.rvMoment = rvMoment;
    this.tvCount = tvCount;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on: with true, LayoutInflater.inflate returns the parent
    // instead of the new root. The root is therefore added by hand afterwards. Passing parent
    // still lets the inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.layout_profile_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMomentsBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still holding its ID, so construction is
    // skipped and the throw below runs.
    missingId: {
      id = R.id.arrow_ic;
      AppCompatImageView arrowIc = ViewBindings.findChildViewById(rootView, id);
      if (arrowIc == null) {
        break missingId;
      }

      id = R.id.b_moments;
      Layer bMoments = ViewBindings.findChildViewById(rootView, id);
      if (bMoments == null) {
        break missingId;
      }

      id = R.id.rv_moment;
      RecyclerView rvMoment = ViewBindings.findChildViewById(rootView, id);
      if (rvMoment == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting after the lookups means a root that is not a FixDragLayout fails with a
      // ClassCastException only once all six children were found.
      return new ProfileMomentsBinding((FixDragLayout) rootView, arrowIc, bMoments, rvMoment,
          tvCount, tvText, tvTitle);
    }
    // Resolves the failed ID to its package:type/entry name so the message identifies the entry
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
