package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter that asks for the next page (its callback) when its last item is shown; the
 * subclass makes and binds the item holders.
 */
public abstract class PagedAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseListAdapter<T, VH> {
    /** Asks for the next page. */
    public interface Callback {
        void requestPage();
    }

    private final Callback callback;

    public PagedAdapter(Callback callback) {
        this.callback = callback;
    }

    public abstract VH onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(@NonNull VH holder, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindItemViewHolder(holder, position);
        if (position == getItemCount() - 1) {
            callback.requestPage();
        }
    }

    /** The number of items (the adapter shows no others). */
    public int getDataCount() {
        return getItemCount();
    }
}
