/*
 * Holds a Kotlin property's annotations, backing field, getter and setter data, and its JvmField,
 * delegation and extra-annotation flags. Value equality, hashing and printing cover only the
 * annotations, field, getter, setter and isJvmField.
 */
package unnamed

import com.squareup.kotlinpoet.AnnotationSpec
import com.squareup.moshi.kotlinpoet.metadata.specs.FieldData
import com.squareup.moshi.kotlinpoet.metadata.specs.MethodData

public class PropertyData(
  private val annotations: List<AnnotationSpec>,

  public val fieldData: FieldData?,

  public val getterData: MethodData?,

  public val setterData: MethodData?,

  public val isJvmField: Boolean,

  public val isDelegated: Boolean,

  public val extraAnnotations: Collection<AnnotationSpec>
) {

  /**
   * isDelegated and extraAnnotations are not compared, so two instances that differ only in those
   * fields are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PropertyData) return false
    if (annotations != other.annotations) return false
    if (fieldData != other.fieldData) return false
    if (getterData != other.getterData) return false
    if (setterData != other.setterData) return false
    if (isJvmField != other.isJvmField) return false
    return true
  }

  /**
   * Hashes the same five fields that equals compares, with null parts counted as 0, so equal
   * instances get equal hashes.
   */
  override fun hashCode(): Int {
    var result = annotations.hashCode()
    result = 31 * result + (fieldData?.hashCode() ?: 0)
    result = 31 * result + (getterData?.hashCode() ?: 0)
    result = 31 * result + (setterData?.hashCode() ?: 0)
    result = 31 * result + (if (isJvmField) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "PropertyData(annotations=$annotations, fieldData=$fieldData, getterData=$getterData, setterData=$setterData, isJvmField=$isJvmField)"
  }
}
