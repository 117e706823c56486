package unnamed

import android.graphics.Color
import androidx.fragment.app.Fragment

/**
 * One tab of BottomTabLayout: the fragment it shows (found again by tag), its title, its icons
 * (resource ids, or image paths when the ids are 0), its spacing and icon size, its text colours.
 */
data class TabItem(
    val tag: String,
    val title: String? = null,
    val normalIconRes: Int = 0,
    val focusIconRes: Int = 0,
    val normalIconPath: String = "",
    val focusIconPath: String = "",
    val bottomSpacing: Int = 0,
    val iconSize: Int = 0,
    val normalTextColor: Int = Color.BLACK,
    val focusTextColor: Int = Color.BLACK,
    val fragment: Fragment? = null
)
