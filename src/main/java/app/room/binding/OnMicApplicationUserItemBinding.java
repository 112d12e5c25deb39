/*
 * Holds typed references to the ten child views of the item_on_mic_application_user row layout:
 * avatar, gender icon, a horizontal scroll view, name and rank texts, and guild, ID, level, VIP
 * and wealth views. inflate builds the layout and passes its root to bind, which looks up the ten
 * views one after another and stops at the first one that is missing. Every field is final and set
 * once by the constructor, so a holder keeps pointing at the same views for its whole life.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.profile.view.UserGuildLabelView;
import com.lanlatix.alrivio.module.profile.view.UserIdView;
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;
import com.lanlatix.alrivio.room.R;

public final class OnMicApplicationUserItemBinding implements ViewBinding
{
    /**
     * Also returned by getRoot; it is the same view that was passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarIv;

    @NonNull
    public final AppCompatImageView genderIv;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final AppCompatTextView rankTv;

    @NonNull
    public final UserGuildLabelView unionLabelView;

    @NonNull
    public final UserIdView userIdView;

    @NonNull
    public final UserLevelView userLevelView;

    /**
     * Declared as a NetworkImageView, but it is looked up under the ID v_s_vip_level rather than
     * an ID matching the field name.
     */
    @NonNull
    public final NetworkImageView vipLevelView;

    @NonNull
    public final WealthLevelView wealthLevelView;

    /**
     * Stores the given views as they are; it checks nothing, so callers other than bind must
     * supply views that really belong to this layout.
     */
    public OnMicApplicationUserItemBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull AvatarView avatarIv, @NonNull AppCompatImageView genderIv,
                                                @NonNull HorizontalScrollView horizontalScrollView,
                                                @NonNull AppCompatTextView nameTv,
                                                @NonNull AppCompatTextView rankTv,
                                                @NonNull UserGuildLabelView unionLabelView,
                                                @NonNull UserIdView userIdView,
                                                @NonNull UserLevelView userLevelView,
                                                @NonNull NetworkImageView vipLevelView,
                                                @NonNull WealthLevelView wealthLevelView) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.genderIv = genderIv;
        this.horizontalScrollView = horizontalScrollView;
        this.nameTv = nameTv;
        this.rankTv = rankTv;
        this.unionLabelView = unionLabelView;
        this.userIdView = userIdView;
        this.userLevelView = userLevelView;
        this.vipLevelView = vipLevelView;
        this.wealthLevelView = wealthLevelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnMicApplicationUserItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup currently in progress; the same variable feeds the error
        // message once the labeled block is left.
        int id;
        missingId: {
            id = R.id.avatar_iv;
            AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in field order and stop at the first failure. For example, if avatar_iv
            // is found but gender_iv is not, id still holds R.id.gender_iv at the break, the
            // remaining eight lookups are skipped, and the exception names gender_iv.
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.gender_iv;
            AppCompatImageView genderIv = ViewBindings.findChildViewById(rootView, id);
            if (genderIv == null) {
                break missingId;
            }

            id = R.id.horizontal_scroll_view;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.rank_tv;
            AppCompatTextView rankTv = ViewBindings.findChildViewById(rootView, id);
            if (rankTv == null) {
                break missingId;
            }

            // This ID is spelled unionLabelView in camel case, unlike the snake-case IDs around
            // it; the field takes the same name.
            id = R.id.unionLabelView;
            UserGuildLabelView unionLabelView = ViewBindings.findChildViewById(rootView, id);
            if (unionLabelView == null) {
                break missingId;
            }

            id = R.id.user_id_view;
            UserIdView userIdView = ViewBindings.findChildViewById(rootView, id);
            if (userIdView == null) {
                break missingId;
            }

            id = R.id.user_level_view;
            UserLevelView userLevelView = ViewBindings.findChildViewById(rootView, id);
            if (userLevelView == null) {
                break missingId;
            }

            id = R.id.v_s_vip_level;
            NetworkImageView vipLevelView = ViewBindings.findChildViewById(rootView, id);
            if (vipLevelView == null) {
                break missingId;
            }

            id = R.id.wealth_level_view;
            WealthLevelView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
            if (wealthLevelView == null) {
                break missingId;
            }

            // This is reached only when all ten lookups have succeeded; the root must be a
            // ConstraintLayout or the cast throws ClassCastException.
            return new OnMicApplicationUserItemBinding((ConstraintLayout) rootView, avatarIv, genderIv,
                    horizontalScrollView, nameTv, rankTv, unionLabelView, userIdView, userLevelView,
                    vipLevelView, wealthLevelView);
        }
        // A missing view is reported as a NullPointerException carrying the resource name, so a
        // layout that lacks one of these IDs fails here at bind time rather than later when a
        // field is used.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OnMicApplicationUserItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is created without attaching; it is added to parent only on request, and that
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_on_mic_application_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
