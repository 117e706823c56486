package unnamed

import android.graphics.Bitmap
import com.base.imageloader.core.model.CornerType
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rotates the bitmap by rotateDegrees, then rounds its corners by cornerRadius (all corners).
 */
data class GlideRotateRoundTransformation(
    private val rotateDegrees: Int,
    private val cornerRadius: Int,
    private val cornerType: CornerType
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val rotated = TransformationUtils.rotateImage(toTransform, rotateDegrees)
        // A zero or negative radius skips rounding and returns only the rotated bitmap.
        return if (cornerRadius > 0) TransformationUtils.roundedCorners(pool, rotated, cornerRadius) else rotated
    }

    /**
     * The key is the data class's toString, which holds all three fields, so any change gives a
     * new cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(toString().toByteArray())
    }
}
