/*
 * Shows a RoomDialog whenever the live engine reports a room event of type 5 and the supplied flag
 * does not suppress it, and passes that dialog's dismissal on to an optional close listener. The
 * constructor registers one engine callback and a lifecycle observer that unregisters it on
 * ON_DESTROY, and the handler itself serves as the dialog's listener.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.truman.common.data.RoomEvent;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.LiveEngine;

public class ChatRoomEventHandler implements RoomDialog.Listener {

    public final ValueConsumer<Void> closeListener;
    /**
     * Holds only the most recently created dialog; each qualifying event builds a new one and
     * replaces this reference.
     */
    private RoomDialog dialog;

    public ChatRoomEventHandler(@NonNull FragmentActivity activity,
                                @NonNull DialogManager dialogManager,
                                @NonNull LiveEngine engine,
                                ValueSupplier<Boolean> dialogSuppressed,
                                ValueConsumer<Void> listener) {
        this.closeListener = listener;
        // The callback is registered on the engine until the activity is destroyed.
        CallbackListener callback = new CallbackListener() {

            @Override
            public void onRoomEvent(RoomEvent evt) {
                // room event type 5 opens the room dialog unless it is suppressed
                if (evt.type == 5 && !dialogSuppressed.get()) {
                    // Passing the outer handler rather than the anonymous callback makes onDismiss
                    // below receive the dialog's dismissal.
                    dialog = new RoomDialog(activity, dialogManager,
                            ChatRoomEventHandler.this);
                    dialog.show();
                }
            }
        };
        engine.addCallbackListener(callback);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The same callback instance that was added is removed, so the engine can match
                // it.
                engine.removeCallbackListener(callback);
            }
        });
    }

    @Override
    public void onDismiss() {
        // The listener comes from an unannotated constructor argument and may be null; the Void
        // argument is always null.
        if (closeListener != null) {
            closeListener.accept(null);
        }
    }
}
