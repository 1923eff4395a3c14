package com.ixvirio.mysmart911.domain.interactors

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Subclasses build an Observable, Completable or Single. The caller must use the execute variant
 * that matches the built type. Otherwise the cast throws, and that exception is emitted as an
 * error.
 */
abstract class UseCase<R>(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread
) {

    /**
     * This returns Any so one hook can serve all three reactive types. The execute methods cast
     * the result.
     */
    protected abstract fun buildUseCaseObservable(params: R): Any

    /**
     * Executes the current use case.
     *
     * @param params to be used for the use case build
     */
    fun execute(params: R): Observable<*> = try {
        //Make sure to apply on which thread the subscribers will subscribe to the Observable,
        //and on which thread it will deliver the notification AKA setup the pipeline.
        (buildUseCaseObservable(params) as Observable<*>).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.scheduler)
    } catch (exception: Exception) {
        //In case the building steps above throw an error, gracefully emit this error to the subscriber...
        Observable.create<Any> { throw exception }
    }

    /**
     * Executes the current use case of type Completable.
     *
     * @param params to be used for the use case build
     */
    fun executeCompletable(params: R): Completable = try {
        (buildUseCaseObservable(params) as Completable).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.scheduler)
    } catch (exception: Exception) {
        // Build and cast failures are deferred until subscription and arrive through onError, not
        // at the call. The fallback applies no schedulers.
        Completable.create { throw exception }
    }

    /**
     * Executes the current use case of type single
     *
     * @param params to be used for the use case build
     */
    fun executeSingle(params: R): Single<*> = try {
        (buildUseCaseObservable(params) as Single<*>).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.scheduler)
    } catch (exception: Exception) {
        // Same deferral as executeCompletable. The failure is delivered on the subscribing thread.
        Single.create<Any> { throw exception }
    }
}
