/*
 * Inflates fragment_image_preview or wraps an inflated copy, exposing the FrameLayout root and the
 * photo view. inflate ends in bind, which requires that one child.
 */
package com.lanlatix.alrivio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.FusionPreviewImageView;

/**
 * fragment_image_preview.xml: one page of the image preview.
 */
public final class FragmentImagePreviewBinding implements ViewBinding {
  /**
   * Public, and also what getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FusionPreviewImageView photo;

  private FragmentImagePreviewBinding(@NonNull FrameLayout root, @NonNull FusionPreviewImageView photo) {
    this.root = root;
    this.photo = photo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to the parent only when asked, so bind always receives the
    // page's own root.
    View root = inflater.inflate(R.layout.fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePreviewBinding bind(@NonNull View rootView) {
    int id = R.id.photo;
    FusionPreviewImageView photo = ViewBindings.findChildViewById(rootView, id);
    // A layout without R.id.photo fails here with a NullPointerException naming the missing id's
    // resource.
    if (photo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Only reached once photo is found; the root is cast to FrameLayout.
    return new FragmentImagePreviewBinding((FrameLayout) rootView, photo);
  }
}
