package com.base.annotation

/** Marks a model whose names a minifier must keep (Gson reads its fields by name). */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class NotProguard
