/*
 * Binds the room operation menu, a LinearLayout holding a kick out text view plus four text views
 * each paired with its own LinearLayout: listen, lock, mute and remove game. bind is the only
 * factory and needs a view that is already built; it looks up all nine children and throws naming
 * the first absent id. The root is stored twice, in root and in rootView, both pointing at the
 * same LinearLayout.
 */
package app.room.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class RoomOpMenuBinding implements ViewBinding
{
	@NonNull
	public final LinearLayout root;

	/**
	 * Same object as root, because bind passes one cast view for both parameters.
	 */
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final AppCompatTextView opKickOut;

	@NonNull
	public final AppCompatTextView opListen;

	@NonNull
	public final LinearLayout opListenLayout;

	@NonNull
	public final AppCompatTextView opLock;

	@NonNull
	public final LinearLayout opLockLayout;

	@NonNull
	public final AppCompatTextView opMute;

	@NonNull
	public final LinearLayout opMuteLayout;

	@NonNull
	public final AppCompatTextView opRemoveGame;

	@NonNull
	public final LinearLayout opRemoveGameLayout;

	@NonNull
	public static RoomOpMenuBinding bind(@NonNull View rootView)
	{
		// Any missing child view breaks out to the exception below.
		int id;
		missingId: {
			// Lookups run before the root is cast, so a missing child is reported even when the
			// root is not a LinearLayout.
			id = R.id.op_kick_out;
			AppCompatTextView opKickOut = ViewBindings.findChildViewById(rootView, id);
			if (opKickOut == null) {
				break missingId;
			}

			id = R.id.op_listen;
			AppCompatTextView opListen = ViewBindings.findChildViewById(rootView, id);
			if (opListen == null) {
				break missingId;
			}

			id = R.id.op_listen_layout;
			LinearLayout opListenLayout = ViewBindings.findChildViewById(rootView, id);
			if (opListenLayout == null) {
				break missingId;
			}

			id = R.id.op_lock;
			AppCompatTextView opLock = ViewBindings.findChildViewById(rootView, id);
			if (opLock == null) {
				break missingId;
			}

			id = R.id.op_lock_layout;
			LinearLayout opLockLayout = ViewBindings.findChildViewById(rootView, id);
			if (opLockLayout == null) {
				break missingId;
			}

			id = R.id.op_mute;
			AppCompatTextView opMute = ViewBindings.findChildViewById(rootView, id);
			if (opMute == null) {
				break missingId;
			}

			id = R.id.op_mute_layout;
			LinearLayout opMuteLayout = ViewBindings.findChildViewById(rootView, id);
			if (opMuteLayout == null) {
				break missingId;
			}

			id = R.id.op_remove_game;
			AppCompatTextView opRemoveGame = ViewBindings.findChildViewById(rootView, id);
			if (opRemoveGame == null) {
				break missingId;
			}

			id = R.id.op_remove_game_layout;
			LinearLayout opRemoveGameLayout = ViewBindings.findChildViewById(rootView, id);
			if (opRemoveGameLayout == null) {
				break missingId;
			}

			// The cast happens after all nine lookups; a root of another type throws
			// ClassCastException only once every child was found.
			LinearLayout rootView1 = (LinearLayout) rootView;

			// rootView1 appears first as root and last as rootView, matching the constructor,
			// where root leads and rootView closes the list.
			return new RoomOpMenuBinding(rootView1, opKickOut, opListen, opListenLayout, opLock,
					opLockLayout, opMute, opMuteLayout, opRemoveGame, opRemoveGameLayout, rootView1);
		}
		// A label and a local variable may share the name missingId because Java keeps labels in a
		// separate namespace; id here names the failed lookup.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * The parameter order differs from the field order: rootView is the final parameter though its
	 * field is declared second.
	 */
	public RoomOpMenuBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView opKickOut,
			@NonNull AppCompatTextView opListen, @NonNull LinearLayout opListenLayout,
			@NonNull AppCompatTextView opLock, @NonNull LinearLayout opLockLayout,
			@NonNull AppCompatTextView opMute, @NonNull LinearLayout opMuteLayout,
			@NonNull AppCompatTextView opRemoveGame, @NonNull LinearLayout opRemoveGameLayout,
			@NonNull LinearLayout rootView) {
		this.root = root;
		this.opKickOut = opKickOut;
		this.opListen = opListen;
		this.opListenLayout = opListenLayout;
		this.opLock = opLock;
		this.opLockLayout = opLockLayout;
		this.opMute = opMute;
		this.opMuteLayout = opMuteLayout;
		this.opRemoveGame = opRemoveGame;
		this.opRemoveGameLayout = opRemoveGameLayout;
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}
}
