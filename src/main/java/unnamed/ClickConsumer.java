package unnamed;

/** A callback that takes two values (the chat's history load: the messages and whether more lie before them). */
public interface ClickConsumer<A, B> {
    void accept(A first, B second);
}
