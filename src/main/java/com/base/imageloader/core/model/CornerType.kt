package com.base.imageloader.core.model

/** Which corners are rounded: all of them is the only kind the code asks for. */
enum class CornerType { ALL }
