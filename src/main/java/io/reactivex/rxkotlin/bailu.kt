@file:JvmName("bailu")

package io.reactivex.rxkotlin

import io.reactivex.f
import io.reactivex.o
import io.reactivex.u
import io.reactivex.xiazhi

/**
 * The reified R supplies its class token to the lichun overload that takes a Class.
 */
private inline fun <reified R> o<Any>.lichun(): o<R> = lichun(R::class.java)


/**
 * Flattens an [f] that emits [o]s into an [f] of their values.
 */
public fun <T : Any> f<o<T>>.lichun(): f<T> = this.xiaoxue { it }

/**
 * Flattens an [xiazhi] that emits [o]s into an [xiazhi] of their values.
 */
public fun <T : Any> xiazhi<o<T>>.lichun(): xiazhi<T> = this.xiaoxue { it }

/**
 * Combines an [Iterable] of [u] objects into a single [xiazhi] of their values.
 */
fun <T : Any> Iterable<u<T>>.lichun(): xiazhi<T> = o.yushui(this)
