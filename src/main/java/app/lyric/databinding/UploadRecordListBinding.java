/*
 * Binds an already created layout holding a SmartRefreshLayout and a RecyclerView. bind looks up
 * the refresh layout first, then the list, and builds the holder only if both exist. Unlike the
 * tab and empty-state bindings, this class has no inflate method, so the root must be created
 * elsewhere and passed to bind.
 */
package app.lyric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.eldevia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UploadRecordListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvUploadRecord;

  public UploadRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvUploadRecord) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvUploadRecord = rvUploadRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadRecordListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The search covers all views below rootView, so a list nested inside the refresh layout is
      // still found. Each lookup runs independently of the other.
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

      // Both children were found; the cast requires a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new UploadRecordListBinding((ConstraintLayout) rootView, refreshLayout,
          rvUploadRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
