/*
 * Holds direct references to the views of one row in a billionaire ranking list, so callers can
 * set its avatar, flag, live mark, nickname, rank and value without repeated lookups. inflate
 * creates the row from R.layout.item_billionaire_rank and hands it to bind. bind resolves each
 * child ID in a fixed order. It either returns a binding with every field set or throws, naming
 * the first ID it could not find. All fields are final and set once in the constructor, and
 * container and rootView refer to the same root object.
 */
package app.rank.binding;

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
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.rank.ranklist.view.RankLiveMark;
import com.lanlatix.alrivio.rank.R;

public final class ItemBillionaireRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView nationalFlag;

  /**
   * Same object as rootView: bind passes the root, cast to ConstraintLayout, for both fields, so
   * this is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RankLiveMark liveMark;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatTextView rank;

  @NonNull
  public final AppCompatTextView value;

  public ItemBillionaireRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AvatarView avatar,
      @NonNull NetworkImageView nationalFlag, @NonNull ConstraintLayout container,
      @NonNull RankLiveMark liveMark, @NonNull AppCompatTextView nickname,
      @NonNull AppCompatTextView rank, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.content = content;
    this.avatar = avatar;
    this.nationalFlag = nationalFlag;
    this.container = container;
    this.liveMark = liveMark;
    this.nickname = nickname;
    this.rank = rank;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillionaireRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated row itself. Passing true would
    // return parent instead, and bind would then search the wrong view. Passing parent still lets
    // the inflater build layout params for that parent type. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_billionaire_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillionaireRankBinding bind(@NonNull View rootView) {
    // Leaving this block early means a required view was not found; id holds its ID.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_national_flag;
      NetworkImageView nationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (nationalFlag == null) {
        break missingId;
      }

      // No lookup happens here; the root itself serves as container. A root that is not a
      // ConstraintLayout fails with ClassCastException at this cast, before the remaining lookups
      // run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.live_mark;
      RankLiveMark liveMark = ViewBindings.findChildViewById(rootView, id);
      if (liveMark == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, so every @NonNull field gets a real
      // reference.
      return new ItemBillionaireRankBinding((ConstraintLayout) rootView, content, avatar,
          nationalFlag, container, liveMark, nickname, rank, value);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view, e.g. tv_rank, instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
