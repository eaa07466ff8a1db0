package app.ui

import com.daldetec.liteye.EyeDfpId
import com.daldetec.liteye.Result
import com.google.gson.reflect.TypeToken

/** The Gson type of the fingerprint service's answer: a Result holding an EyeDfpId. */
class EyeResultTypeToken : TypeToken<Result<EyeDfpId>>()
