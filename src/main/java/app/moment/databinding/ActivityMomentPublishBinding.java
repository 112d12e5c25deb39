/*
 * Inflates the activity_moment_publish layout and exposes its LinearLayoutCompat root plus six
 * required children: a ConstraintLayout, an AppCompatEditText, a RecyclerView, two
 * AppCompatTextViews and a GameTextView. Both inflate overloads end in bind, which looks the
 * children up in a fixed order and builds the instance only when all six resolve. A missing child
 * stops the lookup at once and raises a NullPointerException naming that id, so later ids are
 * never checked.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.moment.R;

public final class ActivityMomentPublishBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clPubVisibleRang;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvPubVisibleRange;

  @NonNull
  public final GameTextView tvSend;

  public ActivityMomentPublishBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clPubVisibleRang, @NonNull AppCompatEditText etContent,
      @NonNull RecyclerView rvPhoto, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvPubVisibleRange, @NonNull GameTextView tvSend) {
    this.rootView = rootView;
    this.clPubVisibleRang = clPubVisibleRang;
    this.etContent = etContent;
    this.rvPhoto = rvPhoto;
    this.tvCancel = tvCancel;
    this.tvPubVisibleRange = tvPubVisibleRange;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets the parent's layout params while
    // bind still sees the layout's own root.
    View root = inflater.inflate(R.layout.activity_moment_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_pub_visible_rang;
      // Assigning to a typed local casts the found view, so a view with this id but a different
      // class fails with ClassCastException rather than with the missing-view error.
      ConstraintLayout clPubVisibleRang = ViewBindings.findChildViewById(rootView, id);
      if (clPubVisibleRang == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pub_visible_range;
      AppCompatTextView tvPubVisibleRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPubVisibleRange == null) {
        break missingId;
      }

      id = R.id.tv_send;
      GameTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new ActivityMomentPublishBinding((LinearLayoutCompat) rootView, clPubVisibleRang,
          etContent, rvPhoto, tvCancel, tvPubVisibleRange, tvSend);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so a missing
    // et_content, for example, is reported by that entry name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
