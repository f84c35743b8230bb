/*
 * Finds links in a text and applies them as URLSpans in one pass. addLinks clears old URLSpans and
 * gathers candidate links by kind as LinkSpec ranges. It then drops those that touch mentions,
 * removes overlaps and sets one span for each remaining link. The TextView overload also makes
 * links clickable and writes the text back when it had to be copied.
 */
package br.com.welrelia.engine;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import br.com.welrelia.ws.object.MapStrings;

/**
 * The platform's Linkify for social texts: web addresses, e-mails, phone numbers and map
 * addresses become links, except inside a mention ("@[alias]" of the given mentions, keyed by
 * alias), which is linked to its profile elsewhere.
 */
public class Linkify {

    /**
     * Bit flags for the mask; combine them with |, for example WEB_URLS | PHONE_NUMBERS is 5.
     */
    public static final int WEB_URLS = 0x01;
    public static final int EMAIL_ADDRESSES = 0x02;
    public static final int PHONE_NUMBERS = 0x04;
    public static final int MAP_ADDRESSES = 0x08;

    private static final int PHONE_NUMBER_MINIMUM_DIGITS = 5;

    /**
     * A mask of 0 returns false without touching the view; a text that is not Spannable is copied
     * and set back only when a link was added.
     */
    public static boolean addLinks(TextView text, int mask, MapStrings mentions) {
        if (mask == 0) return false;
        CharSequence t = text.getText();
        Spannable spannable = t instanceof Spannable ? (Spannable) t : SpannableString.valueOf(t);
        if (!addLinks(spannable, mask, mentions)) return false;
        MovementMethod movement = text.getMovementMethod();
        if ((movement == null || !(movement instanceof LinkMovementMethod)) && text.getLinksClickable()) {
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (spannable != t) text.setText(spannable);
        return true;
    }

    private static boolean addLinks(Spannable text, int mask, MapStrings mentions) {
        // Old URLSpans are removed first, so running twice over the same text does not stack
        // links.
        for (URLSpan old : text.getSpans(0, text.length(), URLSpan.class)) text.removeSpan(old);
        ArrayList<LinkSpec> links = new ArrayList<>();
        if ((mask & WEB_URLS) != 0) {
            gatherLinks(links, text, Patterns.WEB_URL, new String[]{"http://", "https://", "rtsp://"}, true);
        }
        if ((mask & EMAIL_ADDRESSES) != 0) {
            gatherLinks(links, text, Patterns.EMAIL_ADDRESS, new String[]{"mailto:"}, false);
        }
        if ((mask & PHONE_NUMBERS) != 0) {
            gatherPhoneLinks(links, text);
        }
        if ((mask & MAP_ADDRESSES) != 0) {
            gatherMapLinks(links, text.toString());
        }
        // Mentions are dropped before overlaps are pruned. In the other order, a long link
        // touching a mention could first push out a shorter one and then be dropped itself, so
        // both would be lost.
        dropMentions(links, text.toString(), mentions);
        pruneOverlaps(links);
        for (LinkSpec link : links) {
            text.setSpan(new URLSpan(link.url), link.start, link.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return !links.isEmpty();
    }

    private static void gatherLinks(ArrayList<LinkSpec> links, Spannable s, Pattern pattern, String[] schemes, boolean skipAfterAt) {
        Matcher m = pattern.matcher(s);
        while (m.find()) {
            int start = m.start();
            // a web address right after '@' is an e-mail's domain
            if (skipAfterAt && start > 0 && s.charAt(start - 1) == '@') continue;
            links.add(spec(makeUrl(m.group(0), schemes), start, m.end()));
        }
    }

    private static void gatherPhoneLinks(ArrayList<LinkSpec> links, Spannable s) {
        Matcher m = Patterns.PHONE.matcher(s);
        while (m.find()) {
            String digits = Patterns.digitsAndPlusOnly(m);
            // The '+' does not count: a match whose digits are "+5511" counts four and is not
            // linked.
            if (digits.replace("+", "").length() >= PHONE_NUMBER_MINIMUM_DIGITS) {
                links.add(spec("tel:" + digits, m.start(), m.end()));
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static void gatherMapLinks(ArrayList<LinkSpec> links, String s) {
        int base = 0;
        String address;
        // findAddress returns only the first address in s, so s is cut after each match and base
        // keeps the offset into the full text; for example, an address at 4 of length 10 moves
        // base from 0 to 14.
        while ((address = WebView.findAddress(s)) != null) {
            int start = s.indexOf(address);
            if (start < 0) break;
            int length = address.length();
            try {
                String encoded = URLEncoder.encode(address, "UTF-8");
                links.add(spec("geo:0,0?q=" + encoded, base + start, base + start + length));
            } catch (java.io.UnsupportedEncodingException e) {
                continue;
            }
            base += start + length;
            s = s.substring(start + length);
        }
    }

    /** Links that touch a mention "@[alias]" are dropped. */
    private static void dropMentions(ArrayList<LinkSpec> links, String text, MapStrings mentions) {
        if (mentions == null || mentions.getLista() == null) return;
        for (Map.Entry<String, String> mention : mentions.getLista().entrySet()) {
            String token = "@[" + mention.getKey() + "]";
            // Overlap is tested on half-open ranges: a mention at 10 of length 8 ends at 18, so a
            // link [15,25) is dropped and [18,30) stays.
            for (int at = text.indexOf(token); at >= 0; at = text.indexOf(token, at + 1)) {
                int end = at + token.length();
                // Walking backwards keeps each removal from shifting the indexes not yet visited.
                for (int i = links.size() - 1; i >= 0; i--) {
                    if (links.get(i).start < end && links.get(i).end > at) links.remove(i);
                }
            }
        }
    }

    /** As the platform does: a link inside another goes, and of two crossing links the shorter. */
    private static void pruneOverlaps(ArrayList<LinkSpec> links) {
        // Links are sorted by start, and on equal starts the longer comes first, so a link always
        // precedes any link it contains.
        links.sort((a, b) -> a.start != b.start ? Integer.compare(a.start, b.start) : Integer.compare(b.end, a.end));
        // i advances only when nothing was removed, so the remaining link is then compared with
        // its new neighbour.
        for (int i = 0; i < links.size() - 1; ) {
            LinkSpec a = links.get(i);
            LinkSpec b = links.get(i + 1);
            int remove = -1;
            if (b.start < a.end) {
                // Example: [0,10) and [5,20) cross, with lengths 10 and 15, so the first goes.
                // Crossing links of equal length both stay.
                if (b.end <= a.end || a.end - a.start > b.end - b.start) remove = i + 1;
                else if (a.end - a.start < b.end - b.start) remove = i;
            }
            if (remove >= 0) links.remove(remove);
            else i++;
        }
    }

    private static String makeUrl(String url, String[] schemes) {
        for (String scheme : schemes) {
            if (url.regionMatches(true, 0, scheme, 0, scheme.length())) {
                return scheme + url.substring(scheme.length());
            }
        }
        return schemes[0] + url;
    }

    private static LinkSpec spec(String url, int start, int end) {
        LinkSpec spec = new LinkSpec();
        spec.url = url;
        spec.start = start;
        spec.end = end;
        return spec;
    }
}
