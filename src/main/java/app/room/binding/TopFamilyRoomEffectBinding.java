/*
 * Binds a layout whose ConstraintLayout root holds twenty child views: four network image views,
 * seven nested ConstraintLayouts, five text views, three image views and one animation view.
 * inflate creates the layout from resources, optionally attaches it, and then hands its root to
 * bind. bind looks up all twenty ids, sorted by id name, stops at the first missing one and throws
 * a NullPointerException that names it. The constructor is called only when every lookup succeeds,
 * and the result keeps each view in a final field tied to that one inflated tree.
 */
package app.room.binding;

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

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;

public final class TopFamilyRoomEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bestReceivedGiftAvatarIv;

  @NonNull
  public final ConstraintLayout bestReceivedGiftCl;

  @NonNull
  public final AppCompatTextView bestReceivedGiftTv;

  @NonNull
  public final NetworkImageView bestSendGiftAvatarIv;

  @NonNull
  public final ConstraintLayout bestSendGiftCl;

  @NonNull
  public final AppCompatTextView bestSendGiftTv;

  @NonNull
  public final AppCompatImageView closeMinimizedBtn;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * effectBg must be a WeAnimView. A view with id effect_bg of any other type fails its assignment
   * in bind with ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final AppCompatImageView expandBtn;

  @NonNull
  public final ConstraintLayout familyCoverFl;

  @NonNull
  public final NetworkImageView familyCoverIv;

  @NonNull
  public final NetworkImageView familyMasterAvatarIv;

  @NonNull
  public final ConstraintLayout familyMasterCl;

  @NonNull
  public final AppCompatTextView familyMasterTv;

  @NonNull
  public final AppCompatTextView familyStarTitleTv;

  @NonNull
  public final AppCompatImageView minimizeBtn;

  /**
   * bind requires both minimizedTopCl and normalTopCl, so the layout must contain both containers
   * at once, whatever is visible.
   */
  @NonNull
  public final ConstraintLayout minimizedTopCl;

  @NonNull
  public final ConstraintLayout normalTopCl;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Takes the views in the same order bind finds them and stores them without checks. bind is what
   * guarantees they all come from one inflated tree.
   */
  public TopFamilyRoomEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView bestReceivedGiftAvatarIv,
      @NonNull ConstraintLayout bestReceivedGiftCl, @NonNull AppCompatTextView bestReceivedGiftTv,
      @NonNull NetworkImageView bestSendGiftAvatarIv, @NonNull ConstraintLayout bestSendGiftCl,
      @NonNull AppCompatTextView bestSendGiftTv, @NonNull AppCompatImageView closeMinimizedBtn,
      @NonNull ConstraintLayout contentLayout, @NonNull WeAnimView effectBg,
      @NonNull AppCompatImageView expandBtn, @NonNull ConstraintLayout familyCoverFl,
      @NonNull NetworkImageView familyCoverIv, @NonNull NetworkImageView familyMasterAvatarIv,
      @NonNull ConstraintLayout familyMasterCl, @NonNull AppCompatTextView familyMasterTv,
      @NonNull AppCompatTextView familyStarTitleTv, @NonNull AppCompatImageView minimizeBtn,
      @NonNull ConstraintLayout minimizedTopCl, @NonNull ConstraintLayout normalTopCl,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.bestReceivedGiftAvatarIv = bestReceivedGiftAvatarIv;
    this.bestReceivedGiftCl = bestReceivedGiftCl;
    this.bestReceivedGiftTv = bestReceivedGiftTv;
    this.bestSendGiftAvatarIv = bestSendGiftAvatarIv;
    this.bestSendGiftCl = bestSendGiftCl;
    this.bestSendGiftTv = bestSendGiftTv;
    this.closeMinimizedBtn = closeMinimizedBtn;
    this.contentLayout = contentLayout;
    this.effectBg = effectBg;
    this.expandBtn = expandBtn;
    this.familyCoverFl = familyCoverFl;
    this.familyCoverIv = familyCoverIv;
    this.familyMasterAvatarIv = familyMasterAvatarIv;
    this.familyMasterCl = familyMasterCl;
    this.familyMasterTv = familyMasterTv;
    this.familyStarTitleTv = familyStarTitleTv;
    this.minimizeBtn = minimizeBtn;
    this.minimizedTopCl = minimizedTopCl;
    this.normalTopCl = normalTopCl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopFamilyRoomEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. Any given parent only
    // supplies layout parameters, and inflate returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.layout_top_family_room_effect, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is then called on it;
    // with a null parent, only false is valid.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, so getRoot returns the new ConstraintLayout whether or not
    // it was attached.
    return bind(root);
  }

  /**
   * Example of the failure path: if the layout lacks expand_btn, the nine lookups before it
   * succeed and the tenth returns null. The break then jumps out with id equal to R.id.expand_btn,
   * the message names that resource, and the ten later ids are never searched.
   */
  @NonNull
  public static TopFamilyRoomEffectBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this labeled block skips the constructor call and continues at the
    // resource-name lookup below.
    missingId: {
      id = R.id.best_received_gift_avatar_iv;
      // Null here means that no view beneath rootView carries the id. A match of the wrong type
      // instead throws ClassCastException on assignment and bypasses the missing-id message.
      NetworkImageView bestReceivedGiftAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (bestReceivedGiftAvatarIv == null) {
        break missingId;
      }

      id = R.id.best_received_gift_cl;
      ConstraintLayout bestReceivedGiftCl = ViewBindings.findChildViewById(rootView, id);
      if (bestReceivedGiftCl == null) {
        break missingId;
      }

      id = R.id.best_received_gift_tv;
      AppCompatTextView bestReceivedGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (bestReceivedGiftTv == null) {
        break missingId;
      }

      id = R.id.best_send_gift_avatar_iv;
      NetworkImageView bestSendGiftAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (bestSendGiftAvatarIv == null) {
        break missingId;
      }

      id = R.id.best_send_gift_cl;
      ConstraintLayout bestSendGiftCl = ViewBindings.findChildViewById(rootView, id);
      if (bestSendGiftCl == null) {
        break missingId;
      }

      id = R.id.best_send_gift_tv;
      AppCompatTextView bestSendGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (bestSendGiftTv == null) {
        break missingId;
      }

      id = R.id.close_minimized_btn;
      AppCompatImageView closeMinimizedBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeMinimizedBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.effect_bg;
      WeAnimView effectBg = ViewBindings.findChildViewById(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      AppCompatImageView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.family_cover_fl;
      ConstraintLayout familyCoverFl = ViewBindings.findChildViewById(rootView, id);
      if (familyCoverFl == null) {
        break missingId;
      }

      id = R.id.family_cover_iv;
      NetworkImageView familyCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (familyCoverIv == null) {
        break missingId;
      }

      id = R.id.family_master_avatar_iv;
      NetworkImageView familyMasterAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (familyMasterAvatarIv == null) {
        break missingId;
      }

      id = R.id.family_master_cl;
      ConstraintLayout familyMasterCl = ViewBindings.findChildViewById(rootView, id);
      if (familyMasterCl == null) {
        break missingId;
      }

      id = R.id.family_master_tv;
      AppCompatTextView familyMasterTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMasterTv == null) {
        break missingId;
      }

      id = R.id.family_star_title_tv;
      AppCompatTextView familyStarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (familyStarTitleTv == null) {
        break missingId;
      }

      id = R.id.minimize_btn;
      AppCompatImageView minimizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (minimizeBtn == null) {
        break missingId;
      }

      id = R.id.minimized_top_cl;
      ConstraintLayout minimizedTopCl = ViewBindings.findChildViewById(rootView, id);
      if (minimizedTopCl == null) {
        break missingId;
      }

      id = R.id.normal_top_cl;
      ConstraintLayout normalTopCl = ViewBindings.findChildViewById(rootView, id);
      if (normalTopCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null. The cast also requires rootView
      // itself to be a ConstraintLayout, or it throws ClassCastException.
      return new TopFamilyRoomEffectBinding((ConstraintLayout) rootView, bestReceivedGiftAvatarIv,
          bestReceivedGiftCl, bestReceivedGiftTv, bestSendGiftAvatarIv, bestSendGiftCl,
          bestSendGiftTv, closeMinimizedBtn, contentLayout, effectBg, expandBtn, familyCoverFl,
          familyCoverIv, familyMasterAvatarIv, familyMasterCl, familyMasterTv, familyStarTitleTv,
          minimizeBtn, minimizedTopCl, normalTopCl, titleTv);
    }
    // getResourceName turns the failed numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
