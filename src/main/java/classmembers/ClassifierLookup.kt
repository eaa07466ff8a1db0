package classmembers

import classes.ClassDescriptor
import names.ClassId
import names.FqName
import names.Name

interface ClassifierLookup {
  /**
   * Returns a collection because one FqName can match several class descriptors.
   */
  fun getClassDescriptors(fqName: FqName): Collection<ClassDescriptor>

  /** Returns the class descriptor for the given [ClassId], or null. */
  fun findClass(classId: ClassId): ClassDescriptor?

  fun hasNestedClass(fqName: FqName, name: Name): Boolean
}
