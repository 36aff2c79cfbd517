/*
 * Class annotation kept at runtime, so its text, label, ids, tag and version can be read
 * reflectively.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ViewBindingConfig(
        @AnnotationMember val text: String = "",
        @AnnotationMember val label: String = "",
        @AnnotationMember val ids: IntArray = [],
        @AnnotationMember val tag: String = "",
        @AnnotationMember val version: Int = 1
)
