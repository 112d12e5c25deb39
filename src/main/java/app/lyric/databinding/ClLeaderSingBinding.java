/*
 * Looks up the six views of layout_mic_grab_leader_sing once and keeps them as final fields, so
 * callers reach the leader's avatar, name, song count, lyric view and rule button without
 * searching again. inflate builds the layout and passes its root to bind. bind does the lookups
 * and either returns a binding with every field set or throws.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.eldevia.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.alrivio.eldevia.widget.LyricView;
import com.lanlatix.frame.commonui.fresco.AvatarView;

/**
 * View binding of layout_mic_grab_leader_sing: the leader's song: avatar, name, song count, lyrics and rule button.
 */
public final class ClLeaderSingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvSongCount;

  @NonNull
  public final LyricView lyricView;

  @NonNull
  public final AppCompatImageView btnRule;

  private ClLeaderSingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull AvatarView ivAvatar, @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvSongCount, @NonNull LyricView lyricView, @NonNull AppCompatImageView btnRule) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.tvSongCount = tvSongCount;
    this.lyricView = lyricView;
    this.btnRule = btnRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLeaderSingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params while this method keeps the
    // layout's own root; parent must be non-null when attachToParent is true, since the root is
    // added to it directly.
    View root = inflater.inflate(R.layout.layout_mic_grab_leader_sing, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ClLeaderSingBinding bind(@NonNull View rootView) {
    // findViewById checks rootView and all its descendants and returns the first view with a
    // matching id.
    ConstraintLayout clContent = rootView.findViewById(R.id.cl_content);
    AvatarView ivAvatar = rootView.findViewById(R.id.iv_avatar);
    AppCompatTextView tvUserName = rootView.findViewById(R.id.tv_user_name);
    AppCompatTextView tvSongCount = rootView.findViewById(R.id.tv_song_count);
    LyricView lyricView = rootView.findViewById(R.id.lyric_view);
    AppCompatImageView btnRule = rootView.findViewById(R.id.btn_rule);
    // One check covers all six views, so the exception names the layout but not which id was
    // missing.
    if (clContent == null || ivAvatar == null || tvUserName == null || tvSongCount == null || lyricView == null || btnRule == null) {
      throw new NullPointerException("Missing required view in layout_mic_grab_leader_sing");
    }
    return new ClLeaderSingBinding((ConstraintLayout) rootView, clContent, ivAvatar, tvUserName, tvSongCount, lyricView, btnRule);
  }
}
