/*
 * Binds a header layout and exposes fifteen views: the ConstraintLayout root plus three plain
 * images, two network images, five text views, two nested ConstraintLayouts and two RecyclerViews.
 * bind walks the fourteen child ids in a fixed order under a supplied root and keeps each found
 * view in a local. Only after the last lookup succeeds does it pass them all, with the root, to
 * the constructor. A single absent id ends the walk and becomes a NullPointerException naming that
 * id, and getRoot returns the same root that was passed in.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.family.R;

public final class FamilyRankHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverIv;

  @NonNull
  public final AppCompatImageView goRank1FamilyIv;

  @NonNull
  public final AppCompatImageView headerIv;

  @NonNull
  public final AppCompatTextView joinBtn;

  @NonNull
  public final ConstraintLayout medalsCl;

  @NonNull
  public final AppCompatImageView medalsDecorIc;

  /**
   * Both RecyclerViews are only stored here; this class sets no adapter or layout manager on them,
   * so whoever holds the binding must do that before they show anything.
   */
  @NonNull
  public final RecyclerView medalsList;

  @NonNull
  public final AppCompatTextView medalsTitleTv;

  @NonNull
  public final ConstraintLayout rank1FamilyCl;

  @NonNull
  public final NetworkImageView rank1FamilyCoverIv;

  @NonNull
  public final AppCompatTextView rank1FamilyDescTv;

  @NonNull
  public final AppCompatTextView rank1FamilyTitle;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final RecyclerView rvTags;

  /**
   * Takes the fifteen references in the same order bind passes them; several parameters share a
   * type (five text views, three plain images), so swapping two of the same type still compiles
   * and silently mislabels views.
   */
  public FamilyRankHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView coverIv, @NonNull AppCompatImageView goRank1FamilyIv,
      @NonNull AppCompatImageView headerIv, @NonNull AppCompatTextView joinBtn,
      @NonNull ConstraintLayout medalsCl, @NonNull AppCompatImageView medalsDecorIc,
      @NonNull RecyclerView medalsList, @NonNull AppCompatTextView medalsTitleTv,
      @NonNull ConstraintLayout rank1FamilyCl, @NonNull NetworkImageView rank1FamilyCoverIv,
      @NonNull AppCompatTextView rank1FamilyDescTv, @NonNull AppCompatTextView rank1FamilyTitle,
      @NonNull AppCompatTextView rankTv, @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.goRank1FamilyIv = goRank1FamilyIv;
    this.headerIv = headerIv;
    this.joinBtn = joinBtn;
    this.medalsCl = medalsCl;
    this.medalsDecorIc = medalsDecorIc;
    this.medalsList = medalsList;
    this.medalsTitleTv = medalsTitleTv;
    this.rank1FamilyCl = rank1FamilyCl;
    this.rank1FamilyCoverIv = rank1FamilyCoverIv;
    this.rank1FamilyDescTv = rank1FamilyDescTv;
    this.rank1FamilyTitle = rank1FamilyTitle;
    this.rankTv = rankTv;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRankHeaderBinding bind(@NonNull View view) {
    int id;
    // Every failed lookup breaks here with id left on the id being sought; since the block returns
    // on success, the code after it runs only on failure.
    missingId: {
      // cover_iv is also used by other bindings in this package; the lookup is scoped to the view
      // passed in, so the same id resolves to this layout's own image.
      id = R.id.cover_iv;
      NetworkImageView coverIv = ViewBindings.findChildViewById(view, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.go_rank_1_family_iv;
      AppCompatImageView goRank1FamilyIv = ViewBindings.findChildViewById(view, id);
      if (goRank1FamilyIv == null) {
        break missingId;
      }

      id = R.id.header_iv;
      AppCompatImageView headerIv = ViewBindings.findChildViewById(view, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.join_btn;
      AppCompatTextView joinBtn = ViewBindings.findChildViewById(view, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.medals_cl;
      ConstraintLayout medalsCl = ViewBindings.findChildViewById(view, id);
      if (medalsCl == null) {
        break missingId;
      }

      id = R.id.medals_decor_ic;
      AppCompatImageView medalsDecorIc = ViewBindings.findChildViewById(view, id);
      if (medalsDecorIc == null) {
        break missingId;
      }

      id = R.id.medals_list;
      RecyclerView medalsList = ViewBindings.findChildViewById(view, id);
      if (medalsList == null) {
        break missingId;
      }

      id = R.id.medals_title_tv;
      AppCompatTextView medalsTitleTv = ViewBindings.findChildViewById(view, id);
      if (medalsTitleTv == null) {
        break missingId;
      }

      id = R.id.rank_1_family_cl;
      ConstraintLayout rank1FamilyCl = ViewBindings.findChildViewById(view, id);
      if (rank1FamilyCl == null) {
        break missingId;
      }

      id = R.id.rank_1_family_cover_iv;
      NetworkImageView rank1FamilyCoverIv = ViewBindings.findChildViewById(view, id);
      if (rank1FamilyCoverIv == null) {
        break missingId;
      }

      id = R.id.rank_1_family_desc_tv;
      AppCompatTextView rank1FamilyDescTv = ViewBindings.findChildViewById(view, id);
      if (rank1FamilyDescTv == null) {
        break missingId;
      }

      id = R.id.rank_1_family_title;
      AppCompatTextView rank1FamilyTitle = ViewBindings.findChildViewById(view, id);
      if (rank1FamilyTitle == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankTv = ViewBindings.findChildViewById(view, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(view, id);
      if (rvTags == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root must itself be a
      // ConstraintLayout or the cast throws.
      return new FamilyRankHeaderBinding((ConstraintLayout) view, coverIv, goRank1FamilyIv,
          headerIv, joinBtn, medalsCl, medalsDecorIc, medalsList, medalsTitleTv, rank1FamilyCl,
          rank1FamilyCoverIv, rank1FamilyDescTv, rank1FamilyTitle, rankTv, rvTags);
    }
    // getResourceName turns the saved numeric id into its full name of the form package:id/entry
    // for the message; for example, if rank_tv is the first view absent, the message ends with
    // that entry.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
