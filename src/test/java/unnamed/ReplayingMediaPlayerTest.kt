package unnamed

import android.media.MediaPlayer
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReplayingMediaPlayerTest {
    @Test
    fun aCompletionKeptForNoListenerSurvivesClearingTheListener() {
        val player = ReplayingMediaPlayer()
        // The completion fires while no listener is set; it is kept and replayed to the next
        // listener, even after a null one.
        shadowOf(player).invokeCompletionListener()

        player.setOnCompletionListener(null)
        var completed: MediaPlayer? = null
        player.setOnCompletionListener { completed = it }
        assertSame(player, completed)
    }
}
