package home.viewmodel

import com.sylabex.ofo.network.IResult

/**
 * A request the home view models hand to launchWithResult: invoking it performs the call and
 * returns the server's result.
 */
interface Coroutine<T> : suspend () -> IResult<out T>
