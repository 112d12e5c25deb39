/*
 * Binds the twelve child views of the item_single_pk_record layout into typed final fields on a
 * ConstraintLayout root. inflate creates the layout from its resource, attaches it to a parent
 * when asked, and passes the root to bind. bind can also be used on a root inflated some other
 * way. bind checks each id in a fixed order and throws on the first missing view, so a returned
 * binding has every field set. The fields come in matching pairs for the mine and other sides.
 */
package pk.jalnenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.pk.R;

public final class SinglePkRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.cl_mine; clOther below is its counterpart under R.id.cl_other.
   */
  @NonNull
  public final ConstraintLayout clMine;

  @NonNull
  public final ConstraintLayout clOther;

  /**
   * Looked up under R.id.coin_tv. Its counterpart is otherCoinTv, under R.id.other_coin_tv.
   */
  @NonNull
  public final AppCompatTextView coinTv;

  @NonNull
  public final AppCompatImageView gameResultIv;

  @NonNull
  public final AppCompatImageView mineBg;

  @NonNull
  public final AvatarView myAvatarIv;

  @NonNull
  public final AppCompatTextView myNameTv;

  @NonNull
  public final AvatarView otherAvatarIv;

  @NonNull
  public final AppCompatImageView otherBg;

  @NonNull
  public final AppCompatTextView otherCoinTv;

  @NonNull
  public final AppCompatTextView otherNameTv;

  /**
   * Looked up under R.id.time_tv, the last id searched.
   */
  @NonNull
  public final AppCompatTextView timeTv;

  /**
   * Stores all thirteen views without checking them; bind ensures none is null before calling.
   */
  public SinglePkRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMine,
      @NonNull ConstraintLayout clOther, @NonNull AppCompatTextView coinTv,
      @NonNull AppCompatImageView gameResultIv, @NonNull AppCompatImageView mineBg,
      @NonNull AvatarView myAvatarIv, @NonNull AppCompatTextView myNameTv,
      @NonNull AvatarView otherAvatarIv, @NonNull AppCompatImageView otherBg,
      @NonNull AppCompatTextView otherCoinTv, @NonNull AppCompatTextView otherNameTv,
      @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.clMine = clMine;
    this.clOther = clOther;
    this.coinTv = coinTv;
    this.gameResultIv = gameResultIv;
    this.mineBg = mineBg;
    this.myAvatarIv = myAvatarIv;
    this.myNameTv = myNameTv;
    this.otherAvatarIv = otherAvatarIv;
    this.otherBg = otherBg;
    this.otherCoinTv = otherCoinTv;
    this.otherNameTv = otherNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static SinglePkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which the cast in
    // bind requires. parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_single_pk_record, parent, false);
    if (attachToParent) {
      // Adds the root only after inflation, so the value handed to bind stays the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; this is checked only by the cast after all twelve lookups
   * succeed.
   */
  @NonNull
  public static SinglePkRecordBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by resource name.
    int id;
    // Breaking out skips the return and reaches the throw with id holding the id that failed. For
    // example, if my_avatar_iv is missing, the message names my_avatar_iv, and my_name_tv and the
    // five ids after it are never searched.
    missingId: {
      id = R.id.cl_mine;
      // Only descendants of rootView are searched, not rootView itself.
      ConstraintLayout clMine = ViewBindings.findChildViewById(rootView, id);
      if (clMine == null) {
        break missingId;
      }

      id = R.id.cl_other;
      ConstraintLayout clOther = ViewBindings.findChildViewById(rootView, id);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      AppCompatTextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.game_result_iv;
      AppCompatImageView gameResultIv = ViewBindings.findChildViewById(rootView, id);
      if (gameResultIv == null) {
        break missingId;
      }

      id = R.id.mine_bg;
      AppCompatImageView mineBg = ViewBindings.findChildViewById(rootView, id);
      if (mineBg == null) {
        break missingId;
      }

      id = R.id.my_avatar_iv;
      AvatarView myAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (myAvatarIv == null) {
        break missingId;
      }

      id = R.id.my_name_tv;
      AppCompatTextView myNameTv = ViewBindings.findChildViewById(rootView, id);
      if (myNameTv == null) {
        break missingId;
      }

      id = R.id.other_avatar_iv;
      AvatarView otherAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatarIv == null) {
        break missingId;
      }

      id = R.id.other_bg;
      AppCompatImageView otherBg = ViewBindings.findChildViewById(rootView, id);
      if (otherBg == null) {
        break missingId;
      }

      id = R.id.other_coin_tv;
      AppCompatTextView otherCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (otherCoinTv == null) {
        break missingId;
      }

      id = R.id.other_name_tv;
      AppCompatTextView otherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (otherNameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only after all twelve views were found.
      return new SinglePkRecordBinding((ConstraintLayout) rootView, clMine, clOther, coinTv,
          gameResultIv, mineBg, myAvatarIv, myNameTv, otherAvatarIv, otherBg, otherCoinTv,
          otherNameTv, timeTv);
    }
    // The failing int id is turned into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
