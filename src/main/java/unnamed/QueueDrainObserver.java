/*
 * Serializes emissions to downstream with the wip counter. A caller that moves wip from 0 to 1
 * delivers its value directly through accept. Any other caller queues the value, and only the
 * caller that finds wip at 0 goes on to drain. Whoever still owns wip after delivering hands the
 * queue, downstream and this to fh6.c. For example, A takes wip 0→1 while B queues and increments
 * to 2, then returns. A's leave(-1) gives 1, not 0, so A drains B's value.
 */
package unnamed;

public abstract class QueueDrainObserver<T, U, V> extends WipCounter
        implements StreamObserver<T>, StreamSource<U, V> {

    public volatile boolean done;

    public volatile boolean cancelled;
    public Throwable error;

    public final StreamObserver<? super V> downstream;
    public final SpscQueue<U> queue;

    public QueueDrainObserver(StreamObserver<? super V> actual, SpscQueue<U> queue) {
        this.downstream = actual;
        this.queue = queue;
    }

    @Override
    public abstract void accept(StreamObserver<? super V> downstream, U value);

    /**
     * Adds m to wip and returns the new count; callers pass a negative m to release the work they
     * finished.
     */
    @Override
    public final int leave(int m) {
        return wip.addAndGet(m);
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final boolean isDone() {
        return done;
    }

    @Override
    public final Throwable getError() {
        return error;
    }

    public final boolean enter() {
        // True only for the caller that found no work in progress and so must drain.
        return wip.getAndIncrement() == 0;
    }

    public final void tryEmit(U value, boolean delayError, dg1 disposable) {
        final StreamObserver<? super V> s = downstream;
        final SpscQueue<U> q = queue;

        // The cheap get() check skips the compareAndSet when work is already in progress.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            accept(s, value);
            // A count above 0 after leaving means values were queued meanwhile and must still be
            // drained.
            if (leave(-1) == 0) {
                return;
            }
        } else {
            q.offer(value);
            if (!enter()) {
                return;
            }
        }

        fh6.c(q, s, delayError, disposable, this);
    }

    public final void tryEmitDrain(U value, boolean delayError, dg1 disposable) {
        final StreamObserver<? super V> s = downstream;
        final SpscQueue<U> q = queue;

        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            // Even with ownership, a non-empty queue gets the value queued behind it so that order
            // is kept, and the drain runs next.
            if (q.isEmpty()) {
                accept(s, value);
                if (leave(-1) == 0) {
                    return;
                }
            } else {
                q.offer(value);
            }
        } else {
            q.offer(value);
            if (!enter()) {
                return;
            }
        }
        fh6.c(q, s, delayError, disposable, this);
    }

}
