package com.base.util

import java.io.File

/** Empties a cache folder: deletes everything in it and keeps the folder. */
object CacheCleaner {
    fun clear(path: String?) {
        if (path.isNullOrEmpty()) return
        // listFiles gives null when there is no such folder, and then there is nothing to delete.
        File(path).listFiles()?.forEach { it.deleteRecursively() }
    }
}
