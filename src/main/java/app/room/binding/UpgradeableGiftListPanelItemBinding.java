/*
 * Binds the views of an upgradeable gift panel item: a root ConstraintLayout plus twelve children
 * found by id, all kept in final fields. inflate builds the layout from its resource, adds it to a
 * parent if asked, and then hands the root to bind. bind checks the children one at a time in a
 * fixed order. If one is missing, it stops and throws a NullPointerException naming the id it was
 * checking. Callers read the public fields directly after either factory returns.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.widget.progress.RoundedProgressBar;

/**
 * A view binding for the {@code layout_upgradeable_gift_list_panel_item} layout file.
 */
public final class UpgradeableGiftListPanelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the same object as rootLayout, because bind passes the root view for both parameters.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView giftCurrentLevel;

  @NonNull
  public final AppCompatTextView giftNextLevel;

  @NonNull
  public final RoundedProgressBar upgradeProgress;

  @NonNull
  public final LinearLayoutCompat upgradeProgressBubble;

  @NonNull
  public final AppCompatTextView upgradeableProgressText;

  @NonNull
  public final AutoMarqueeTextView upgradeableTips;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so this
   * single field can show or hide several progress views together.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final NetworkImageView littleGiftIv;

  @NonNull
  public final AppCompatImageView titleIv;

  @NonNull
  public final RecyclerView upgradeableGiftList;

  @NonNull
  public final NetworkImageView upgradeableGiftPanelBg;

  @NonNull
  public final AppCompatImageView upgradeableGiftPanelRule;

  /**
   * Only stores the references it is given. The lookups and checks that make each one non-null
   * happen in bind.
   */
  public UpgradeableGiftListPanelItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView giftCurrentLevel,
      @NonNull AppCompatTextView giftNextLevel, @NonNull RoundedProgressBar upgradeProgress,
      @NonNull LinearLayoutCompat upgradeProgressBubble,
      @NonNull AppCompatTextView upgradeableProgressText,
      @NonNull AutoMarqueeTextView upgradeableTips, @NonNull Group groupProgress,
      @NonNull NetworkImageView littleGiftIv, @NonNull AppCompatImageView titleIv,
      @NonNull RecyclerView upgradeableGiftList, @NonNull NetworkImageView upgradeableGiftPanelBg,
      @NonNull AppCompatImageView upgradeableGiftPanelRule) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.giftCurrentLevel = giftCurrentLevel;
    this.giftNextLevel = giftNextLevel;
    this.upgradeProgress = upgradeProgress;
    this.upgradeProgressBubble = upgradeProgressBubble;
    this.upgradeableProgressText = upgradeableProgressText;
    this.upgradeableTips = upgradeableTips;
    this.groupProgress = groupProgress;
    this.littleGiftIv = littleGiftIv;
    this.titleIv = titleIv;
    this.upgradeableGiftList = upgradeableGiftList;
    this.upgradeableGiftPanelBg = upgradeableGiftPanelBg;
    this.upgradeableGiftPanelRule = upgradeableGiftPanelRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static UpgradeableGiftListPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from the parent without attaching it, so the returned view is the item root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.layout_upgradeable_gift_list_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static UpgradeableGiftListPanelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the last tried id is reported if one is missing.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The ids are checked in the order written here. For example, if only iv_title and
      // upgradeable_gift_panel_rule are absent, id still holds iv_title when the break fires.
      id = R.id.gift_current_level;
      AppCompatTextView giftCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (giftCurrentLevel == null) {
        break missingId;
      }

      id = R.id.gift_next_level;
      AppCompatTextView giftNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (giftNextLevel == null) {
        break missingId;
      }

      id = R.id.gift_upgrade_progress;
      RoundedProgressBar upgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgress == null) {
        break missingId;
      }

      id = R.id.gift_upgrade_progress_bubble;
      LinearLayoutCompat upgradeProgressBubble = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgressBubble == null) {
        break missingId;
      }

      id = R.id.gift_upgradeable_progress_text;
      AppCompatTextView upgradeableProgressText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeableProgressText == null) {
        break missingId;
      }

      id = R.id.gift_upgradeable_tips;
      AutoMarqueeTextView upgradeableTips = ViewBindings.findChildViewById(rootView, id);
      if (upgradeableTips == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.iv_little_gift;
      NetworkImageView littleGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (littleGiftIv == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // Only finds the list view; no adapter or layout manager is set here, so the caller must
      // provide them before the list shows anything.
      id = R.id.rv_upgradeable_gift_list;
      RecyclerView upgradeableGiftList = ViewBindings.findChildViewById(rootView, id);
      if (upgradeableGiftList == null) {
        break missingId;
      }

      id = R.id.upgradeable_gift_panel_bg;
      NetworkImageView upgradeableGiftPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (upgradeableGiftPanelBg == null) {
        break missingId;
      }

      id = R.id.upgradeable_gift_panel_rule;
      AppCompatImageView upgradeableGiftPanelRule = ViewBindings.findChildViewById(rootView, id);
      if (upgradeableGiftPanelRule == null) {
        break missingId;
      }

      // The root view is passed twice, once as rootLayout and once as contentLayout, which makes
      // the two fields aliases of the same view.
      return new UpgradeableGiftListPanelItemBinding((ConstraintLayout) rootView, contentLayout,
          giftCurrentLevel, giftNextLevel, upgradeProgress, upgradeProgressBubble,
          upgradeableProgressText, upgradeableTips, groupProgress, littleGiftIv, titleIv,
          upgradeableGiftList, upgradeableGiftPanelBg, upgradeableGiftPanelRule);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name. An id these resources do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
