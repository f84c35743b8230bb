package br.com.welrelia.module.social.lists.users

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Abstract use case class. Each Use case should be single suspending function. Ads suspendable
 * methods for returning [Flow] when callback is expected.
 *
 * @param T use case return type
 * @param Params parameters type for use case.
 */
abstract class FlowableUseCase<T, in Params>(private val coroutineContext: CoroutineContext = Dispatchers.IO) {

    /**
     * Implementations may throw here, before any flow exists; such an exception escapes execute
     * instead of reaching onError.
     */
    abstract suspend fun buildUseCaseFlowable(params: Params): Flow<T> // can throw exception

    /**
     * Suspends until the flow completes; upstream errors go to onError, but onNext and onStart run
     * in the caller's context, outside the catch.
     * onRetry runs with onStart each time the flow starts; onResult and onComplete receive every
     * value, like onNext.
     */
    open suspend fun execute(params: Params, onStart: (() -> Unit)? = null, onNext : (T) ->Unit = {}, onError : (Throwable) ->Unit = {},
                             onRetry: (() -> Unit)? = null, onResult: ((T) -> Unit)? = null, onComplete: ((T) -> Unit)? = null) {
        buildUseCaseFlowable(params)
            .onStart { onStart?.invoke(); onRetry?.invoke() }
            .catch { exception -> onError(exception) }
            .flowOn(coroutineContext)
            .collect { onNext(it); onResult?.invoke(it); onComplete?.invoke(it) }
    }
}
