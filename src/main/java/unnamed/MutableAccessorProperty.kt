package unnamed

public interface MutableAccessorProperty<T, V> : Property2<T, V>, ReadablePropertyAccessor<V> {
  /**
   * Narrows the inherited setter so callers get a Setter invoked as (receiver, value).
   */
  public override val setter: Setter<T, V> // override to be of type Setter<T, V>

  public interface Setter<T, V> : ReadablePropertyAccessor.Getter<V>, (T, V) -> Unit
}
