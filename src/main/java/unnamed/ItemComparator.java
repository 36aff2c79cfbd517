/*
 * Declares how two KotlinType values are judged the same item or the same content, plus a nested
 * check for equal type constructors. INSTANCE is the default implementation supplied by
 * DefaultItemComparator.
 */
package unnamed;

public interface ItemComparator {

    ItemComparator INSTANCE = DefaultItemComparator.Companion.getDefault();

    interface TypeChecker {
        
        boolean areTypeConstructorsEqual(@NonNull2 TypeConstructor typeConstructor1,
                                         @NonNull2 TypeConstructor typeConstructor2);

    }

    boolean areItemsTheSame(@NonNull2 KotlinType oldItem, @NonNull2 KotlinType newItem);

    boolean areContentsTheSame(@NonNull2 KotlinType oldItem,
                                     @NonNull2 KotlinType newItem);
}
