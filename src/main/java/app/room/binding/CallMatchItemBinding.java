/*
 * Holds typed references to a ConstraintLayout root and three of its children: a text view, an
 * image view and an SVGA animation view. The static bind method finds each child by id under the
 * given root and builds an instance, and getRoot hands that same root back. If any child cannot be
 * found, bind throws instead of returning a partly filled binding.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * A view binding for the call match item.
 */
public final class CallMatchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView callMatchTv;

  @NonNull
  public final AppCompatImageView goIv;

  @NonNull
  public final WenextSvgaView svgaIv;

  public CallMatchItemBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull AppCompatTextView callMatchTv, @NonNull AppCompatImageView goIv,
                               @NonNull WenextSvgaView svgaIv) {
    this.rootLayout = rootLayout;
    this.callMatchTv = callMatchTv;
    this.goIv = goIv;
    this.svgaIv = svgaIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CallMatchItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the last tried id is reported if one is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, so reaching the
    // constructor call means all three children were found. For example, if both go_iv and svga_iv
    // are absent, id still holds go_iv when the break fires, and that name appears in the message.
    missingId: {
      id = R.id.call_match_tv;
      AppCompatTextView callMatchTv = ViewBindings.findChildViewById(rootView, id);
      if (callMatchTv == null) {
        break missingId;
      }

      id = R.id.go_iv;
      AppCompatImageView goIv = ViewBindings.findChildViewById(rootView, id);
      if (goIv == null) {
        break missingId;
      }

      id = R.id.svga_iv;
      WenextSvgaView svgaIv = ViewBindings.findChildViewById(rootView, id);
      if (svgaIv == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other view type throws
      // ClassCastException here, even after all children were found.
      return new CallMatchItemBinding((ConstraintLayout) rootView, callMatchTv, goIv, svgaIv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for a readable
    // message; an id unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
