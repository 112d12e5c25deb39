/*
 * Binds the views of one ranking list row built from R.layout.item_rank: avatar, national flag,
 * live mark, nickname, rank and value. It has the same shape as the billionaire row binding but
 * lacks a separate content layout, so the avatar is the first ID checked. inflate builds the row
 * and passes it to bind. bind looks up each child in a fixed order and returns a binding with
 * every field set, or throws naming the first missing ID.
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

public final class ItemRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView nationalFlag;

  /**
   * Not a child view: bind stores the root itself here, so container and rootView are the same
   * object.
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

  public ItemRankBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull NetworkImageView nationalFlag, @NonNull ConstraintLayout container,
      @NonNull RankLiveMark liveMark, @NonNull AppCompatTextView nickname,
      @NonNull AppCompatTextView rank, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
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
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false so that the row itself, not parent, reaches bind. It
    // is added to parent only afterwards, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View rootView) {
    // Leaving this block early means a required view was not found; id holds its ID.
    int id;
    missingId: {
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

      // The root is cast here before the later lookups. A root of another type throws
      // ClassCastException rather than the missing-view message.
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

      // Reached only after all six child lookups succeed, so no field is ever left null.
      return new ItemRankBinding((ConstraintLayout) rootView, avatar, nationalFlag, container,
          liveMark, nickname, rank, value);
    }
    // id still holds the ID whose lookup broke out of the block, and it is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
