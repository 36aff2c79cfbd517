/*
 * Holds an optional return-value description and a list of parameter descriptions, both empty by
 * default.
 */
package unnamed

class MethodSignature(
    val returnInfo: ParameterInfo? = null,
    val parametersInfo: List<ParameterInfo> = emptyList()
)
