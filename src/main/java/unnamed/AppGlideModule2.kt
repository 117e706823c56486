package unnamed

import com.bumptech.glide.module.LibraryGlideModule

class AppGlideModule2() : LibraryGlideModule()
