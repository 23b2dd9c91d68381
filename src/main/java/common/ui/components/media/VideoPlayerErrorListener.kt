/*
 * Handles only the player error for falling behind the live window; any other error code returns
 * at once.
 */
package common.ui.components.media

import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * При отставании от live-окна — перейти к позиции по умолчанию текущего элемента
 * и заново подготовить плеер.
 */
class VideoPlayerErrorListener(private val exoPlayer: ExoPlayer) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        if (error.errorCode != PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) return
        val position = exoPlayer.currentMediaItemIndex
        // The current item index keeps the same item. Preparing again is needed because the error
        // left the player stopped.
        exoPlayer.seekTo(position, C.TIME_UNSET)
        exoPlayer.prepare()
    }
}
