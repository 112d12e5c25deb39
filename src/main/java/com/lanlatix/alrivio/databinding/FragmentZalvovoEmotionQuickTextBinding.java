/*
 * Binds the fragment_zalvovo_emotion_quick_text layout: a constraint layout root holding an arrow
 * image and a recycler view of quick texts. inflate creates the tree unattached, adds it to the
 * parent only when asked, and passes the root to bind. bind looks up each required child in turn
 * and throws if either is absent, so any binding it returns has both views set.
 */
package com.lanlatix.alrivio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * The views of fragment_zalvovo_emotion_quick_text that the code binds.
 */
public final class FragmentZalvovoEmotionQuickTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView ivBottomArrow;
  @NonNull
  public final RecyclerView quickTextList;

  private FragmentZalvovoEmotionQuickTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBottomArrow, @NonNull RecyclerView quickTextList) {
    this.rootView = rootView;
    this.ivBottomArrow = ivBottomArrow;
    this.quickTextList = quickTextList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZalvovoEmotionQuickTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; the attach happens through addView below when
    // requested, so the root passed to bind is always the inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_zalvovo_emotion_quick_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZalvovoEmotionQuickTextBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. When a lookup returns null, the break leaves the labeled
    // block with id still naming the missing view, and the code after the block turns that id into
    // the error message.
    int id;
    missingId: {
      id = R.id.iv_bottom_arrow;
      ImageView ivBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomArrow == null) {
        break missingId;
      }
      id = R.id.quick_text_list;
      RecyclerView quickTextList = ViewBindings.findChildViewById(rootView, id);
      if (quickTextList == null) {
        break missingId;
      }
      return new FragmentZalvovoEmotionQuickTextBinding((ConstraintLayout) rootView, ivBottomArrow, quickTextList);
    }
    // getResourceName gives the full name in package:id/name form, so the NullPointerException
    // tells which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
