/*
 * Binds the fifteen child views of activity_custom_gift, taken from the gift module's resources,
 * under a LinearLayout root. Both inflate overloads inflate without attaching, optionally add the
 * root to parent, and end in bind. bind looks up the children in the order the fields are declared
 * and builds the binding only when all fifteen exist. The first id that finds no view becomes the
 * resource name in the thrown NullPointerException. All references are final, so one binding stays
 * tied to the view tree it was built from.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.gift.R;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.effect.video.WeVideoView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binding for activity_custom_gift (CustomGiftActivity): the cover upload, the effect tabs, the effect preview
 * (room background, default SVGA effect, uploaded video) and the finish button.
 */
public final class GiftViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is held as a plain View, so the layout may use any view type for this id; bind only
   * checks that it is present.
   */
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final ConstraintLayout layoutUploadCover;

  @NonNull
  public final NetworkImageView ivGiftCover;

  @NonNull
  public final AppCompatImageView btnDeleteCover;

  @NonNull
  public final AppCompatTextView tabDefault;

  @NonNull
  public final AppCompatTextView tabVideo;

  /**
   * This is the preview container. Its background image, SVGA view and video view are each looked
   * up by their own id from the root, not from this container.
   */
  @NonNull
  public final FrameLayout layoutEffectPreview;

  @NonNull
  public final NetworkImageView ivEffectPreviewBg;

  @NonNull
  public final WenextSvgaView svgaDefaultCustomGift;

  /**
   * WeVideoView is looked up like any other view; bind does not prepare or start playback.
   */
  @NonNull
  public final WeVideoView videoView;

  @NonNull
  public final ConstraintLayout layoutUploadVideo;

  @NonNull
  public final AppCompatImageView btnDeleteVideo;

  @NonNull
  public final AppCompatTextView tvVideoSizeLimit;

  @NonNull
  public final CommonButton btnFinish;

  private GiftViewBinding(@NonNull LinearLayout rootView, @NonNull View statusBarSpace, @NonNull CommonTopBar topBar, @NonNull ConstraintLayout layoutUploadCover, @NonNull NetworkImageView ivGiftCover, @NonNull AppCompatImageView btnDeleteCover, @NonNull AppCompatTextView tabDefault, @NonNull AppCompatTextView tabVideo, @NonNull FrameLayout layoutEffectPreview, @NonNull NetworkImageView ivEffectPreviewBg, @NonNull WenextSvgaView svgaDefaultCustomGift, @NonNull WeVideoView videoView, @NonNull ConstraintLayout layoutUploadVideo, @NonNull AppCompatImageView btnDeleteVideo, @NonNull AppCompatTextView tvVideoSizeLimit, @NonNull CommonButton btnFinish) {
    this.rootView = rootView;
    this.statusBarSpace = statusBarSpace;
    this.topBar = topBar;
    this.layoutUploadCover = layoutUploadCover;
    this.ivGiftCover = ivGiftCover;
    this.btnDeleteCover = btnDeleteCover;
    this.tabDefault = tabDefault;
    this.tabVideo = tabVideo;
    this.layoutEffectPreview = layoutEffectPreview;
    this.ivEffectPreviewBg = ivEffectPreviewBg;
    this.svgaDefaultCustomGift = svgaDefaultCustomGift;
    this.videoView = videoView;
    this.layoutUploadVideo = layoutUploadVideo;
    this.btnDeleteVideo = btnDeleteVideo;
    this.tvVideoSizeLimit = tvVideoSizeLimit;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's own layout attributes have no parent
    // to turn into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, so the view returned is
    // always the layout's root. addView then puts it last among parent's children.
    View root = inflater.inflate(R.layout.activity_custom_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so whichever lookup breaks out leaves its id for the message
    // below.
    missingId: {
      // Lookups run from the status bar space down to the finish button. A layout missing several
      // ids reports only the first one in this order.
      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.layout_upload_cover;
      ConstraintLayout layoutUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadCover == null) {
        break missingId;
      }

      id = R.id.iv_gift_cover;
      NetworkImageView ivGiftCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCover == null) {
        break missingId;
      }

      id = R.id.btn_delete_cover;
      AppCompatImageView btnDeleteCover = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCover == null) {
        break missingId;
      }

      id = R.id.tab_default;
      AppCompatTextView tabDefault = ViewBindings.findChildViewById(rootView, id);
      if (tabDefault == null) {
        break missingId;
      }

      id = R.id.tab_video;
      AppCompatTextView tabVideo = ViewBindings.findChildViewById(rootView, id);
      if (tabVideo == null) {
        break missingId;
      }

      id = R.id.layout_effect_preview;
      FrameLayout layoutEffectPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffectPreview == null) {
        break missingId;
      }

      id = R.id.iv_effect_preview_bg;
      NetworkImageView ivEffectPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectPreviewBg == null) {
        break missingId;
      }

      id = R.id.svga_default_custom_gift;
      WenextSvgaView svgaDefaultCustomGift = ViewBindings.findChildViewById(rootView, id);
      if (svgaDefaultCustomGift == null) {
        break missingId;
      }

      // The video view is looked up before the upload-video area. A missing upload area is
      // therefore reported only once every preview view has been found.
      id = R.id.video_view;
      WeVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.layout_upload_video;
      ConstraintLayout layoutUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadVideo == null) {
        break missingId;
      }

      id = R.id.btn_delete_video;
      AppCompatImageView btnDeleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_size_limit;
      AppCompatTextView tvVideoSizeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSizeLimit == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      CommonButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // The cast requires activity_custom_gift's root to be a LinearLayout, matching getRoot's
      // return type. A different root fails with ClassCastException only after every child was
      // found.
      return new GiftViewBinding((LinearLayout) rootView, statusBarSpace, topBar, layoutUploadCover, ivGiftCover, btnDeleteCover, tabDefault, tabVideo, layoutEffectPreview, ivEffectPreviewBg, svgaDefaultCustomGift, videoView, layoutUploadVideo, btnDeleteVideo, tvVideoSizeLimit, btnFinish);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
