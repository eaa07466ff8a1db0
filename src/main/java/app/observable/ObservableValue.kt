package app.observable

import androidx.lifecycle.MutableLiveData

/**
 * A value that lifecycle owners observe (a MutableLiveData); the view models' result holders
 * such as TypedResultHandler extend it.
 */
open class ObservableValue<T> : MutableLiveData<T>()
