/*
 * Lets callers filter a class's functions one at a time. AcceptAllFilter keeps every function,
 * while AnnotatedFunctionFilter drops those marked with the platform-dependent annotation.
 */
package classmembers

import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor

/** Decides whether the given [FunctionDescriptor] of a class is included. */
interface FunctionFilter {
  fun isFunctionIncluded(
    classDescriptor: ClassDescriptor,
    functionDescriptor: FunctionDescriptor,
  ): Boolean

  object AcceptAllFilter : FunctionFilter {
    override fun isFunctionIncluded(
      classDescriptor: ClassDescriptor,
      functionDescriptor: FunctionDescriptor,
    ): Boolean = true
  }

  object AnnotatedFunctionFilter : FunctionFilter {
    override fun isFunctionIncluded(
      classDescriptor: ClassDescriptor,
      functionDescriptor: FunctionDescriptor,
    ): Boolean {
      // A function is kept unless its annotations contain the PlatformDependent name, so
      // unannotated functions are always kept.
      return !functionDescriptor
        .annotations
        .hasAnnotation(PlatformDependentAnnotations.platformDependentClassId)
    }
  }
}
