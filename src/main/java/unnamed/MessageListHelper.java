package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps a chat's newest message in view when its list gets shorter (the keyboard or a panel opens below it). */
public class MessageListHelper {
    private final RecyclerView recyclerView;

    public MessageListHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void attach() {
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (bottom - top < oldBottom - oldTop && adapter != null && adapter.getItemCount() > 0) {
                recyclerView.post(() -> recyclerView.scrollToPosition(adapter.getItemCount() - 1));
            }
        });
    }
}
