/*
 * Wraps the root and two child views of the lucky game room init message item. inflate creates the
 * item and delegates to bind, which requires both the message text view and the avatar view to be
 * present and otherwise throws naming the first id not found.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.room.R;

public final class LuckyGameMessageBinding implements ViewBinding
{
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final AppCompatTextView message;

	@NonNull
	public final AvatarView avatar;

	@NonNull
	public static LuckyGameMessageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent)
	{
		View root = inflater.inflate(R.layout.item_message_lucky_game_room_init, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LuckyGameMessageBinding bind(@NonNull View rootView)
	{
		// Any missing child view breaks out to the exception below.
		int id;
		missingId: {
			id = R.id.msg;
			// Lookups run in field order, so if both children are missing the error names
			// R.id.msg, not R.id.v_avatar.
			AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
			if (message == null) {
				break missingId;
			}

			id = R.id.v_avatar;
			AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
			if (avatar == null) {
				break missingId;
			}

			// Only reached when both lookups succeeded; the root must be a ConstraintLayout or the
			// cast throws.
			return new LuckyGameMessageBinding((ConstraintLayout) rootView, message, avatar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public LuckyGameMessageBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView message,
			@NonNull AvatarView avatar) {
		this.root = root;
		this.message = message;
		this.avatar = avatar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}
}
