package reflection

/**
 * Makes an instance of a class without running any of its constructors (through the runtime's
 * Unsafe.allocateInstance), for reflective warm-ups of framework classes.
 */
class InstanceAllocator private constructor(private val unsafe: Any, private val allocate: java.lang.reflect.Method) {

    fun allocate(cls: Class<*>): Any = allocate.invoke(unsafe, cls)!!

    companion object {
        @Volatile
        private var instance: InstanceAllocator? = null

        /** The allocator; throws when the runtime offers no Unsafe. */
        @JvmStatic
        fun getInstance(): InstanceAllocator = instance ?: synchronized(this) {
            instance ?: run {
                val unsafeClass = Class.forName("sun.misc.Unsafe")
                val field = unsafeClass.getDeclaredField("theUnsafe")
                field.isAccessible = true
                InstanceAllocator(field.get(null)!!, unsafeClass.getMethod("allocateInstance", Class::class.java))
            }.also { instance = it }
        }
    }
}
