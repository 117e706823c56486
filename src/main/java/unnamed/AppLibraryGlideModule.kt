package unnamed

import com.bumptech.glide.module.LibraryGlideModule

/**
 * Adds no options or components of its own.
 */
class AppLibraryGlideModule() : LibraryGlideModule()
