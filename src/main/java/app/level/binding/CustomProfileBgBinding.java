/*
 * Wraps the item_level_custom_profile_bg layout, whose root is a NestedScrollView, in an object
 * with one final field per required child. There are fifteen children: a title, left and right
 * images, and twelve views grouped by the suffixes 1 to 3. inflate creates the view tree and
 * passes it to bind, and bind can also be given a tree inflated elsewhere. bind looks up every
 * child by id in a fixed order and either returns a fully populated holder or throws, so a holder
 * returned by bind never has a null field. getRoot returns the scroll view.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.level.view.ReceivedLabel;

public final class CustomProfileBgBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Slot 3 is a WeAnimView, while ivCard1 and ivCard2 are NetworkImageView; bind requires the view
   * with id anim_card_3 to be of this class.
   */
  @NonNull
  public final WeAnimView animCard3;

  @NonNull
  public final NetworkImageView ivCard1;

  @NonNull
  public final NetworkImageView ivCard2;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatTextView levelLimit1;

  @NonNull
  public final AppCompatTextView levelLimit2;

  @NonNull
  public final AppCompatTextView levelLimit3;

  @NonNull
  public final ReceivedLabel receivedLabel1;

  @NonNull
  public final ReceivedLabel receivedLabel2;

  @NonNull
  public final ReceivedLabel receivedLabel3;

  @NonNull
  public final AppCompatTextView tvLevelLimit1;

  @NonNull
  public final AppCompatTextView tvLevelLimit2;

  @NonNull
  public final AppCompatTextView tvLevelLimit3;

  /**
   * The field is declared as a plain TextView rather than AppCompatTextView, so only the TextView
   * API is reachable through it.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters come in the same order in which bind passes its lookups. The constructor does
   * not check for null, so the non-null guarantee holds only for instances that bind creates.
   */
  public CustomProfileBgBinding(@NonNull NestedScrollView rootView,
      @NonNull WeAnimView animCard3, @NonNull NetworkImageView ivCard1,
      @NonNull NetworkImageView ivCard2, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatTextView levelLimit1,
      @NonNull AppCompatTextView levelLimit2, @NonNull AppCompatTextView levelLimit3,
      @NonNull ReceivedLabel receivedLabel1, @NonNull ReceivedLabel receivedLabel2,
      @NonNull ReceivedLabel receivedLabel3, @NonNull AppCompatTextView tvLevelLimit1,
      @NonNull AppCompatTextView tvLevelLimit2, @NonNull AppCompatTextView tvLevelLimit3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animCard3 = animCard3;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.levelLimit1 = levelLimit1;
    this.levelLimit2 = levelLimit2;
    this.levelLimit3 = levelLimit3;
    this.receivedLabel1 = receivedLabel1;
    this.receivedLabel2 = receivedLabel2;
    this.receivedLabel3 = receivedLabel3;
    this.tvLevelLimit1 = tvLevelLimit1;
    this.tvLevelLimit2 = tvLevelLimit2;
    this.tvLevelLimit3 = tvLevelLimit3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProfileBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so parent provides the layout
    // parameters. When attachToParent is true the view is added below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_level_custom_profile_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProfileBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups follow the order of the fields, and the first null stops the search. For example, if
    // iv_card_1 and tv_title are both absent, only iv_card_1 is reported. A view found under the
    // right id but of another class fails the typed assignment with ClassCastException instead of
    // reaching this exit.
    missingId: {
      id = R.id.anim_card_3;
      WeAnimView animCard3 = ViewBindings.findChildViewById(rootView, id);
      if (animCard3 == null) {
        break missingId;
      }

      id = R.id.iv_card_1;
      NetworkImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.id.iv_card_2;
      NetworkImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.level_limit_1;
      AppCompatTextView levelLimit1 = ViewBindings.findChildViewById(rootView, id);
      if (levelLimit1 == null) {
        break missingId;
      }

      id = R.id.level_limit_2;
      AppCompatTextView levelLimit2 = ViewBindings.findChildViewById(rootView, id);
      if (levelLimit2 == null) {
        break missingId;
      }

      id = R.id.level_limit_3;
      AppCompatTextView levelLimit3 = ViewBindings.findChildViewById(rootView, id);
      if (levelLimit3 == null) {
        break missingId;
      }

      id = R.id.received_label_1;
      ReceivedLabel receivedLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (receivedLabel1 == null) {
        break missingId;
      }

      id = R.id.received_label_2;
      ReceivedLabel receivedLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (receivedLabel2 == null) {
        break missingId;
      }

      id = R.id.received_label_3;
      ReceivedLabel receivedLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (receivedLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_level_limit_1;
      AppCompatTextView tvLevelLimit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLimit1 == null) {
        break missingId;
      }

      id = R.id.tv_level_limit_2;
      AppCompatTextView tvLevelLimit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLimit2 == null) {
        break missingId;
      }

      id = R.id.tv_level_limit_3;
      AppCompatTextView tvLevelLimit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLimit3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root passed in is a NestedScrollView, even
      // when all fifteen children were found.
      return new CustomProfileBgBinding((NestedScrollView) rootView, animCard3, ivCard1, ivCard2,
          ivLeft, ivRight, levelLimit1, levelLimit2, levelLimit3, receivedLabel1, receivedLabel2,
          receivedLabel3, tvLevelLimit1, tvLevelLimit2, tvLevelLimit3, tvTitle);
    }
    // The id left in id after the break is the first missing one. getResourceName turns it into a
    // package:id/entry string, for example one ending in id/anim_card_3, so the message names the
    // view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
