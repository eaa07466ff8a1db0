package party.viewmodel

import com.sylabex.ofo.network.IResult

/** The request results of the party view models: the names their loaders use for IResult. */
typealias BaseResult<T> = IResult<T>

typealias MutableResData<T> = IResult<T>
