package br.com.welrelia.module.social.timeline.cells

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A video length as "m:ss", or "h:mm:ss" from one hour on.
 */
fun formatMillisToTime(millis: Long): String {
    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    // The % 60 drops whole hours and whole minutes. For example, 3,725,000 ms gives 1 hour, 2
    // minutes and 5 seconds, so "1:02:05".
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
}

/**
 * Group 1 is the 11-character id that follows any of the listed URL forms.
 */
private val youTubeLink =
    Regex("""(?:youtube\.com/(?:watch\?(?:.*&)?v=|embed/|shorts/|v/)|youtu\.be/)([A-Za-z0-9_-]{11})""")

/**
 * The video id of the first YouTube link among the links, or null when there is none.
 */
fun verifyIfHasYouTubeLink(links: List<String>): String? =
    links.firstNotNullOfOrNull { youTubeLink.find(it)?.groupValues?.get(1) }
