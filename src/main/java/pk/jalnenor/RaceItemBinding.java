/*
 * Binds the item_gifter_battle_race layout: its ConstraintLayout root, a cover image, two
 * WeAnimView players, a name text and a selection mark. inflate creates the tree and always passes
 * it to bind. bind finds the five children by id, throws if any is missing, and stores them in
 * final fields that callers read directly.
 */
package pk.jalnenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.pk.R;
import com.lanlatix.frame.effect.view.WeAnimView;

/**
 * View binding of item_gifter_battle_race (RaceItemAdapter): one race of the gifter battle create dialog: its cover,
 * the race video and streamer shown while picked, its name and the picked mark.
 */
public final class RaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRace;

  /**
   * vapRace and svgaRace share one view class and differ only in the id bind looks up. Swapping
   * R.id.vap_race and R.id.svga_race in bind would silently swap which field holds which player.
   */
  @NonNull
  public final WeAnimView vapRace;

  @NonNull
  public final WeAnimView svgaRace;

  @NonNull
  public final AppCompatTextView tvRaceName;

  @NonNull
  public final AppCompatImageView ivSelect;

  private RaceItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivRace,
      @NonNull WeAnimView vapRace, @NonNull WeAnimView svgaRace, @NonNull AppCompatTextView tvRaceName,
      @NonNull AppCompatImageView ivSelect) {
    this.rootView = rootView;
    this.ivRace = ivRace;
    this.vapRace = vapRace;
    this.svgaRace = svgaRace;
    this.tvRaceName = tvRaceName;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent supplies layout params without being returned, and the view
    // is attached to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gifter_battle_race, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static RaceItemBinding bind(@NonNull View rootView) {
    AppCompatImageView ivRace = rootView.findViewById(R.id.iv_race);
    WeAnimView vapRace = rootView.findViewById(R.id.vap_race);
    WeAnimView svgaRace = rootView.findViewById(R.id.svga_race);
    AppCompatTextView tvRaceName = rootView.findViewById(R.id.tv_race_name);
    AppCompatImageView ivSelect = rootView.findViewById(R.id.iv_select);
    // One null check per child. A layout edit that drops or renames any of these five ids makes
    // every bind of this layout throw.
    if (ivRace == null || vapRace == null || svgaRace == null || tvRaceName == null || ivSelect == null) {
      throw new NullPointerException("Missing required view in item_gifter_battle_race");
    }
    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new RaceItemBinding((ConstraintLayout) rootView, ivRace, vapRace, svgaRace, tvRaceName, ivSelect);
  }
}
