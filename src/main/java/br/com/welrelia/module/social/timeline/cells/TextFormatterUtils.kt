/*
 * Turns post text into a SpannableString whose mentions, attached links and hashtags are coloured
 * and clickable. formattedText reads highlightedElements, which collects ranges from getMentions,
 * getLinks and getHashTags in that order. getMentions rewrites the text field, turning each
 * "@[alias]" into the mention's name, so the later passes and the SpannableString all use the
 * rewritten text. A click on a mention opens a user or community profile, a link sends an intent
 * to this app's package, and a hashtag shows itself in a toast.
 */
package br.com.welrelia.module.social.timeline.cells

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.MentionType
import br.com.welrelia.module.social.timeline.profile.community.CommunityProfileActivity
import br.com.welrelia.module.social.timeline.profile.user.UserProfileActivity
import java.util.regex.Pattern

class TextFormatterUtils (
        private var text: String,
        private val mentions: List<Mention>?,
        private val attachedLinks: List<String>?,
        internal val context: Activity) {

    private val highlightedElements: ArrayList<HighlightedText>
        get() {
            val result = ArrayList<HighlightedText>()
            result.addAll(getMentions())
            result.addAll(getLinks())
            result.addAll(getHashTags())
            return result
        }

    val formattedText: SpannableString
        get() {
            // This must run before the SpannableString is built, because collecting mentions
            // rewrites text and all ranges refer to the rewritten version.
            val highlightedElements = highlightedElements

            val spannable = SpannableString(text)

            if (highlightedElements.isNotEmpty()) {
                for (element in highlightedElements) {
                    val color = ColorUtils.getColorDrawableFromThemeLogged(context).color

                    // Each element gets a click span and a theme-colour span over the same range.
                    spannable.setSpan(
                            element.clickableSpan,
                            element.firstPosition,
                            element.lastPosition,
                            0)

                    spannable.setSpan(
                            ForegroundColorSpan(color),
                            element.firstPosition,
                            element.lastPosition,
                            0)
                }
            }

            return spannable
        }

    /**
     * Spans each attached link that text contains. The search starts where the previous link
     * ended, so repeated links land on separate occurrences; if none remains after that point, it
     * falls back to the first occurrence. Example: links a.com and a.com in "a.com or a.com" give
     * ranges 0..5 and 9..14.
     */
    private fun getLinks(): ArrayList<HighlightedText> {
        val result = ArrayList<HighlightedText>()

        attachedLinks?.let { links ->
            var index = 0
            for (currentLink in links) {
                if (text.contains(currentLink)) {
                    val link = object : ClickableSpan() {

                        override fun onClick(view: View) {
                            val activity = context

                            // The link goes in an extra whose key equals the action, with
                            // ENABLE_SOCIAL_LINK set, and the intent is limited to this app's
                            // package.
                            val open = Intent("br.com.welrelia.InterceptLink")
                            open.putExtra("br.com.welrelia.InterceptLink", currentLink)
                            open.putExtra("ENABLE_SOCIAL_LINK", true)
                            open.`package` = context.packageName

                            activity.startActivity(open)
                        }
                    }
                    val firstPosition = text.indexOf(currentLink, index).takeIf { it >= 0 } ?: text.indexOf(currentLink)
                    val lastPosition = firstPosition + currentLink.length
                    index = lastPosition

                    val linkSpan = HighlightedText(HighlightedTextType.LINK, link, firstPosition, lastPosition)
                    result.add(linkSpan)
                }
            }
        }

        return result
    }

    /**
     * The first pass replaces "@[alias]" with the name for mentions that have both an alias and a
     * name. The second pass spans only the first occurrence of each name, so two mentions with the
     * same name get the same range.
     */
    private fun getMentions(): ArrayList<HighlightedText> {
        val result = ArrayList<HighlightedText>()

        mentions?.let { mentions ->
            for (mention in mentions) {
                mention.alias?.let { alias ->
                    mention.name?.let { name ->
                        if (text.contains(alias)) {
                            text = text.replace("@[$alias]", name)
                        }
                    }
                }
            }

            for (mention in mentions) {
                mention.alias?.let { alias ->
                    mention.name?.let { name ->
                        if (text.contains(name)) {
                            val link = object : ClickableSpan() {

                                // This leaves the underline off and sets no colour, so the
                                // ForegroundColorSpan from formattedText decides the colour.
                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }

                                override fun onClick(widget: View) {
                                    // Both profile screens are started for a result with request
                                    // code 1564, and other mention types do nothing.
                                    when (mention.type) {
                                        MentionType.USER -> context.startActivityForResult(UserProfileActivity.openUserProfile(context, alias), 1564)
                                        MentionType.COMMUNITY -> context.startActivityForResult(CommunityProfileActivity.openCommunityProfile(context, alias), 1564)
                                        else -> {}
                                    }
                                }
                            }
                            val start = text.indexOf(name, 0)
                            val end = start + name.length

                            val linkSpan = HighlightedText(HighlightedTextType.MENTION, link, start, end)
                            result.add(linkSpan)
                        }
                    }
                }
            }
        }

        return result
    }

    private fun getHashTags(): ArrayList<HighlightedText> {
        val result = ArrayList<HighlightedText>()

        // \w+ stops at the first non-word character, so "#foo-bar" matches only "#foo", and each
        // span includes the '#'.
        val hashTagPattern = "(#\\w+)"
        val matcher = Pattern.compile(hashTagPattern).matcher(text)
        while (matcher.find()) {
            val first = matcher.start()
            val last = matcher.end()
            val tagSpan = object : ClickableSpan() {

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // Reads text at click time and shows the matched tag.
                    Toast.makeText(context, text.substring(first, last), Toast.LENGTH_SHORT).show()
                }
            }

            val hashTag = HighlightedText(HighlightedTextType.HASHTAG, tagSpan, first, last)
            result.add(hashTag)
        }

        return result
    }
}
