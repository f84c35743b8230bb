/*
 * Builds SpannableStrings carrying bold, underline or caller-supplied spans over the whole text,
 * from a string or a string resource, and splices a formatted word into a SpannableStringBuilder
 * at a tag or an index range. Resource variants resolve the text and then delegate to
 * getFormattedText. The tag variant finds the tag and delegates to the range variant, which checks
 * bounds.
 */
package sdk.welrelia.com.core.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

/**
 * Returns true as soon as any argument is the same instance as the empty string literal, since ===
 * compares references.
 */
private fun isNullOrEmpty(vararg strings: CharSequence): Boolean {
    strings.forEach {
        if (it === "") {
            return true
        }
    }

    return false
}

private fun getIndex(stringBuilder: SpannableStringBuilder, tag: String): Int {
    return stringBuilder.toString().indexOf(tag)
}

fun getBoldTextForId(
    context: Context,
    stringRes: Int
): SpannableString = getFormattedTextForId(context, stringRes, StyleSpan(BOLD))


fun getBoldText(
    string: String
): SpannableString = getFormattedText(string, StyleSpan(BOLD))

fun getUnderlineTextForId(
    context: Context,
    stringRes: Int
): SpannableString = getFormattedTextForId(context, stringRes, UnderlineSpan())


fun getUnderlineText(
    string: String
): SpannableString = getFormattedText(string, UnderlineSpan())


fun getFormattedTextForId(
    context: Context,
    stringRes: Int,
    vararg spans: Any
): SpannableString = try {
    // getString throws Resources.NotFoundException for an unknown id, and that case or a
    // NullPointerException yields an empty SpannableString.
    val string = context.getString(stringRes)
    getFormattedText(string, *spans)
} catch (e: NullPointerException) {
    SpannableString("")
} catch (e: Resources.NotFoundException) {
    SpannableString("")
}

fun getFormattedText(
    string: String,
    vararg spans: Any
): SpannableString {
    if (isNullOrEmpty(string)) {
        return SpannableString("")
    }
    val spannableString = SpannableString(string)
    spans.forEach {
        // Each span covers the whole text, and with SPAN_INCLUSIVE_EXCLUSIVE, text later inserted
        // at the start takes the span while text appended at the end does not.
        spannableString.setSpan(it, 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

fun replaceFormattedWord(
    stringBuilder: SpannableStringBuilder,
    tag: String,
    replacingWord: SpannableString
): SpannableStringBuilder {
    if (isNullOrEmpty(stringBuilder, tag)) {
        return SpannableStringBuilder()
    }

    // Only the first occurrence is used, and indexOf gives -1 for a missing tag, so "{n}" absent
    // gives range -1..2, which the check below rejects.
    val index = getIndex(stringBuilder, tag)

    return replaceFormattedWord(
        stringBuilder,
        index,
        index + tag.length,
        replacingWord
    )
}

fun replaceFormattedWord(
    stringBuilder: SpannableStringBuilder,
    startIndex: Int,
    endIndex: Int,
    replacingWord: SpannableString
): SpannableStringBuilder {
    if (isNullOrEmpty(stringBuilder, replacingWord)) {
        return SpannableStringBuilder()
    }

    // On "Hi {n}" (length 6), range 3..6 becomes "Hi " plus the word, while 4..2 or 3..7 returns
    // the builder untouched.
    return if (startIndex >= 0
        && endIndex >= 0
        && startIndex <= stringBuilder.length
        && endIndex <= stringBuilder.length
        && endIndex >= startIndex
    ) {
        // replace mutates the caller's builder and returns that same object.
        stringBuilder.replace(startIndex, endIndex, replacingWord)
    } else stringBuilder

}
