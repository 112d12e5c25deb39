/*
 * Holds typed references to the ConstraintLayout root of the item_level_custom_id_list_item layout
 * and its four required children: one NetworkImageView, one ReceivedLabel and two text views.
 * Callers either use inflate, which builds the view tree and hands it to bind, or call bind on a
 * tree they already have. bind finds every child by id and creates the holder only when all four
 * exist, so each field of an instance built by bind is non-null.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.level.view.ReceivedLabel;

public final class CustomIdListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivImg;

  @NonNull
  public final ReceivedLabel receivedLabel;

  @NonNull
  public final AppCompatTextView tvLevelLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  public CustomIdListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivImg, @NonNull ReceivedLabel receivedLabel,
      @NonNull AppCompatTextView tvLevelLabel, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.receivedLabel = receivedLabel;
    this.tvLevelLabel = tvLevelLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomIdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view yet; the add happens below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_level_custom_id_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomIdListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order, so when several ids are absent only the first is reported; for
    // example, missing iv_img and tv_title gives a message naming iv_img. A child that has the
    // right id but a different class fails the assignment with ClassCastException.
    missingId: {
      id = R.id.iv_img;
      NetworkImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.received_label;
      ReceivedLabel receivedLabel = ViewBindings.findChildViewById(rootView, id);
      if (receivedLabel == null) {
        break missingId;
      }

      id = R.id.tv_level_label;
      AppCompatTextView tvLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root itself to be a ConstraintLayout, even when all children
      // were found.
      return new CustomIdListItemBinding((ConstraintLayout) rootView, ivImg, receivedLabel,
          tvLevelLabel, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
