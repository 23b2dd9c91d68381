/*
 * Plays a URL in an ExoPlayer shown through a PlayerView with its built-in controller off, drawing
 * its own overlay for play/pause and mute. Tapping the video toggles that overlay. Play and mute
 * state live in Compose state and are pushed to the player: playWhenReady on the play button, and
 * volume through an effect. A player is built per URL and released when it is replaced or the
 * composable leaves.
 */
package common.ui.components.media

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.VolumeOff
import androidx.compose.material.icons.outlined.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/** Видеоплеер с кнопками воспроизведения/паузы и звука. */
@Composable
fun VideoPlayer(url: String, autoPlay: Boolean = true, modifier: Modifier = Modifier, muted: Boolean = false) {
    val context = LocalContext.current
    var showControls by remember { mutableStateOf(true) }
    // Tracked locally and flipped only by the play button; it chooses the icon and the value
    // written to playWhenReady.
    var isPlaying by remember { mutableStateOf(autoPlay) }
    var isMuted by remember { mutableStateOf(muted) }
    // Keyed on url, so a new URL builds and prepares a new player, and the DisposableEffect keyed
    // on it releases the previous one.
    val exoPlayer = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            prepare()
            playWhenReady = autoPlay
            volume = if (muted) 0f else 1f
            addListener(VideoPlayerErrorListener(this))
        }
    }
    DisposableEffect(exoPlayer) { onDispose { exoPlayer.release() } }
    // Runs on first composition and on every mute toggle; volume 0 silences and 1 is full level.
    // The muted parameter only seeds isMuted, so later changes to it are not applied.
    LaunchedEffect(isMuted) { exoPlayer.volume = if (isMuted) 0f else 1f }
    Box(modifier = modifier
        .background(Color.Black, RoundedCornerShape(8.dp))
        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
            showControls = !showControls
        }) {
        AndroidView(
            factory = { PlayerView(it).apply { useController = false; player = exoPlayer } },
            modifier = Modifier.fillMaxSize(),
            // The view outlives a change of url: it is handed the player built for the new one.
            update = { it.player = exoPlayer },
        )
        if (showControls) {
            // Dims the video with 25% black while the controls are shown.
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.25f))) {
                Box(Modifier.align(Alignment.Center).size(48.dp)) {
                    IconButton(onClick = { isPlaying = !isPlaying; exoPlayer.playWhenReady = isPlaying }, modifier = Modifier.fillMaxSize()) {
                        Icon(if (isPlaying) Icons.Outlined.Pause else Icons.Outlined.PlayArrow, null, modifier = Modifier.size(32.dp), tint = Color.White)
                    }
                }
                IconButton(onClick = { isMuted = !isMuted }, modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp).size(36.dp)) {
                    Icon(if (isMuted) Icons.Outlined.VolumeOff else Icons.Outlined.VolumeUp, null, modifier = Modifier.size(24.dp), tint = Color.White)
                }
            }
        }
    }
}
