/*
 * Holds references to a search layout: a ConstraintLayout clSearch, an edit field, two images, two
 * text views, and a refresh layout with a list. bind finds the eight children under the given root
 * in declaration order and builds the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. The refresh_layout and rv_upload_record ids
 * are the same ones UploadRecordListBinding looks up, so both classes expect those two children
 * under the same ids.
 */
package app.lyric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.eldevia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Like the list binding, this class has no inflate method; callers supply a root that was already
 * built from the layout.
 */
public final class UploadRecordSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvUploadRecord;

  @NonNull
  public final AutoMarqueeTextView tvHint;

  @NonNull
  public final AppCompatTextView tvSearch;

  /**
   * Only assigns fields and attaches no listeners. Behaviour such as clearing or searching must be
   * wired up by whoever holds the instance.
   */
  public UploadRecordSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivSearch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvUploadRecord,
      @NonNull AutoMarqueeTextView tvHint, @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.refreshLayout = refreshLayout;
    this.rvUploadRecord = rvUploadRecord;
    this.tvHint = tvHint;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadRecordSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // The order of lookups decides which id the error reports. If both iv_clear and tv_hint are
    // absent, the walk stops at iv_clear, the third lookup, and tv_hint is never checked.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_upload_record;
      RecyclerView rvUploadRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadRecord == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AutoMarqueeTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast requires a ConstraintLayout.
      return new UploadRecordSearchBinding((ConstraintLayout) rootView, clSearch, etSearch, ivClear,
          ivSearch, refreshLayout, rvUploadRecord, tvHint, tvSearch);
    }
    // If the failing id has no resource name, getResourceName throws Resources.NotFoundException
    // before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
