package app.login.register

/** The fields one registration step sends (BioStepFragment fills bio at step 5); unset fields are left out. */
class RegisterRequestWrapper {
    var bio: String? = null
    var step: Int = 0

    fun toMap(): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        bio?.let { map["bio"] = it }
        map["step"] = step
        return map
    }
}
