/*
 * Binds the activity_select_party_cover layout, whose ConstraintLayout root holds a top bar, a
 * PartyView, a cover RecyclerView, a banner section with title and status text, further text
 * views, a divider view and a CommonButton. Both inflate overloads end in bind. bind resolves the
 * eleven children in alphabetical id order and throws on the first one absent, so a returned
 * binding has every field set.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.party.R;
import com.lanlatix.alrivio.party.view.PartyView;

public final class SelectPartyCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnFinish;

  @NonNull
  public final AppCompatTextView btnNotifyFans;

  /**
   * clSelectBanner is itself a ConstraintLayout, but it is a child found beneath the root and is
   * distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clSelectBanner;

  @NonNull
  public final ImageView ivStartTimeRightArrow;

  @NonNull
  public final View line1;

  @NonNull
  public final PartyView partyView;

  @NonNull
  public final RecyclerView rvCover;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvBannerUploadStatus;

  @NonNull
  public final AppCompatTextView tvBannerUploadTitle;

  @NonNull
  public final AppCompatTextView tvSelectPartyCoverTitle;

  public SelectPartyCoverBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnFinish,
      @NonNull AppCompatTextView btnNotifyFans, @NonNull ConstraintLayout clSelectBanner,
      @NonNull ImageView ivStartTimeRightArrow, @NonNull View line1,
      @NonNull PartyView partyView, @NonNull RecyclerView rvCover, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvBannerUploadStatus,
      @NonNull AppCompatTextView tvBannerUploadTitle,
      @NonNull AppCompatTextView tvSelectPartyCoverTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNotifyFans = btnNotifyFans;
    this.clSelectBanner = clSelectBanner;
    this.ivStartTimeRightArrow = ivStartTimeRightArrow;
    this.line1 = line1;
    this.partyView = partyView;
    this.rvCover = rvCover;
    this.topBar = topBar;
    this.tvBannerUploadStatus = tvBannerUploadStatus;
    this.tvBannerUploadTitle = tvBannerUploadTitle;
    this.tvSelectPartyCoverTitle = tvSelectPartyCoverTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPartyCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to derive layout params from, so the root's
    // layout_width and layout_height attributes are not turned into params here. The caller
    // attaches the view itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPartyCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the layout root that
    // bind casts, even when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_party_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPartyCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // With eleven lookups, a layout missing several ids reports only the first in this order.
      // For example, if line1 and top_bar are both absent, id is R.id.line1 when the break occurs,
      // and the message names line1.
      id = R.id.btn_finish;
      CommonButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_notify_fans;
      AppCompatTextView btnNotifyFans = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifyFans == null) {
        break missingId;
      }

      id = R.id.cl_select_banner;
      ConstraintLayout clSelectBanner = ViewBindings.findChildViewById(rootView, id);
      if (clSelectBanner == null) {
        break missingId;
      }

      id = R.id.iv_start_time_right_arrow;
      // ivStartTimeRightArrow is declared as the framework ImageView, so an AppCompatImageView or
      // any other ImageView subclass with this id passes the cast.
      ImageView ivStartTimeRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeRightArrow == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.party_view;
      PartyView partyView = ViewBindings.findChildViewById(rootView, id);
      if (partyView == null) {
        break missingId;
      }

      id = R.id.rv_cover;
      RecyclerView rvCover = ViewBindings.findChildViewById(rootView, id);
      if (rvCover == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_banner_upload_status;
      AppCompatTextView tvBannerUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerUploadStatus == null) {
        break missingId;
      }

      id = R.id.tv_banner_upload_title;
      AppCompatTextView tvBannerUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerUploadTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_party_cover_title;
      AppCompatTextView tvSelectPartyCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPartyCoverTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order.
      // Swapping arguments of the same type, such as the four AppCompatTextView ones, would still
      // compile but would put views in the wrong fields.
      return new SelectPartyCoverBinding((ConstraintLayout) rootView, btnFinish, btnNotifyFans,
          clSelectBanner, ivStartTimeRightArrow, line1, partyView, rvCover, topBar,
          tvBannerUploadStatus, tvBannerUploadTitle, tvSelectPartyCoverTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
