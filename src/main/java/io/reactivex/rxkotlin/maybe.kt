package io.reactivex.rxkotlin

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable

/**
 * The reified R supplies its class token to Maybe.cast.
 */
private inline fun <reified R> Maybe<Any>.cast(): Maybe<R> = cast(R::class.java)


/**
 * Flattens an [Observable] that emits [Maybe]s into an [Observable] of their values.
 */
public fun <T : Any> Observable<Maybe<T>>.mergeAllMaybes(): Observable<T> = this.flatMapMaybe { it }

/**
 * Flattens a [Flowable] that emits [Maybe]s into a [Flowable] of their values.
 */
public fun <T : Any> Flowable<Maybe<T>>.mergeAllMaybes(): Flowable<T> = this.flatMapMaybe { it }

/**
 * Combines an [Iterable] of [MaybeSource] objects into a single [Flowable] of their values.
 */
fun <T : Any> Iterable<MaybeSource<T>>.merge(): Flowable<T> = Maybe.merge(this)
