/*
 * Holds the qualified annotation name that AnnotatedFunctionFilter uses to exclude functions.
 */
package classmembers

import names.FqName

object PlatformDependentAnnotations {
  @JvmField
  val platformDependentClassId = FqName("kotlin.internal.PlatformDependent")
}
