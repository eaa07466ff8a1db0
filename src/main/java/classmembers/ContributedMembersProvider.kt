/*
 * Supplies the constructors, nested class names, functions by name and variables of a class
 * descriptor as untyped collections. EmptyMembersProvider answers every query with an empty list,
 * for callers that need a provider but contribute no members.
 */
package classmembers

import descriptors.ClassDescriptor
import names.Name

interface ContributedMembersProvider {
  fun getConstructors(classDescriptor: ClassDescriptor): Collection<*>
  fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<*>
  /**
   * Functions are requested per name, so a caller asks once for each name it needs.
   */
  fun getContributedFunctions(
    name: Name,
    classDescriptor: ClassDescriptor,
  ): Collection<*>

  fun getContributedVariables(classDescriptor: ClassDescriptor): Collection<*>

  object EmptyMembersProvider : ContributedMembersProvider {
    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> =
      emptyList<Any>()

    override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<*> =
      emptyList<Any>()

    override fun getContributedFunctions(
      name: Name,
      classDescriptor: ClassDescriptor,
    ): Collection<*> = emptyList<Any>()

    override fun getContributedVariables(
      classDescriptor: ClassDescriptor,
    ): Collection<*> = emptyList<Any>()
  }
}
