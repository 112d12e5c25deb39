/*
 * Resolves the back button, the report button, the index text and the ViewPager of video_preview
 * into public fields, in the same shape as the image preview binding but from its own layout.
 * inflate inflates unattached, adds the root to the parent on request and binds it. bind finds the
 * four children in order and throws with the resource name of the first absent one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanlatix.alrivio.R;

/**
 * video_preview.xml: the pages, the back button, the "n/total" index and the report button.
 */
public final class VideoPreviewBinding implements ViewBinding {
  /**
   * Public, so the ConstraintLayout root is reachable without getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ViewPager viewPager;

  private VideoPreviewBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack,
      @NonNull TextView btnReport, @NonNull TextView tvIndex, @NonNull ViewPager viewPager) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnReport = btnReport;
    this.tvIndex = tvIndex;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root instead of the parent, which bind
    // relies on; addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run back, report, index, pager. With btn_report and tv_index both absent, the
    // message names btn_report, since id is set before each lookup and a break leaves it there.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btn_report;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }
      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws.
      return new VideoPreviewBinding((ConstraintLayout) rootView, btnBack, btnReport, tvIndex, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
