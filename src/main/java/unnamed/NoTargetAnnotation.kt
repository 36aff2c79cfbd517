package unnamed

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 没有可直接修饰的目标，只能作为其他注解的成员类型
 */
@Target()
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
internal annotation class NoTargetAnnotation
