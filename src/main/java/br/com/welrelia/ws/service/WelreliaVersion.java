/*
 * Parses and compares five-part version numbers. Major, minor and patch come from a leading
 * "welrelia <n>.<n>.<n>" text, and an EP number and hotfix come from a later "-EP<n>.<n>" or
 * "-<n>" part. A failure on the first part escapes from the string constructor as
 * NumberFormatException, while any failure on the EP part leaves both EP fields at 0. compareTo
 * orders versions field by field, and isBefore, isAfter, isAt and supports read its sign. toString
 * and format write a version back in the "1.5.2-EP3.1" form.
 */
package br.com.welrelia.ws.service;

import java.util.ArrayList;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WelreliaVersion implements Comparable<WelreliaVersion> {

    /**
     * Retorna uma versão Welrelia a partir de supostas strings enviadas pelo server.
     *
     * @param version_string - Texto que contenha possivelmente uma a versão Welrelia.
     *
     * @throws java.lang.NumberFormatException - Se a versão welrelia não for detectada.
     */
    public WelreliaVersion(String version_string) throws NumberFormatException {

        // The pattern is anchored at the start, so text such as "1.5.2" without a leading
        // "welrelia " and whitespace throws here.
        readWelreliaVersion(version_string);
        readEpVersion(version_string);

    }

    public WelreliaVersion(int major, int minor, int patch) {

        this(major, minor, patch, 0);

    }

    public WelreliaVersion(int major, int minor, int patch, int ep) {

        this(major, minor, patch, ep, 0);

    }

    public WelreliaVersion(int major, int minor, int patch, int ep, int hotfix) {
        this.mMajor = major;
        this.mMinor = minor;
        this.mPatch = patch;
        this.mEp = ep;
        this.mHotfix = hotfix;
    }

    private void readWelreliaVersion(String raw_version) throws NumberFormatException {
        // identify welrelia version.
        String welrelia_version = applyRegex(raw_version, "^welrelia\\s((?:\\.?\\d+){1,3})");

        // For "welrelia 1.5.2" the group is "1.5.2", giving 1, 5 and 2; "welrelia 1" gives 1, 0 and 0.
        String[] parts = welrelia_version.split("\\.");

        this.mMajor = (parts.length > 0) ? Integer.parseInt(parts[0]) : 0;
        this.mMinor = (parts.length > 1) ? Integer.parseInt(parts[1]) : 0;
        this.mPatch = (parts.length > 2) ? Integer.parseInt(parts[2]) : 0;

    }

    private void readEpVersion(String raw_version) {

        // The first "-" followed by digits, with or without EP in any case, is used, and only
        // group 1 (up to two dotted numbers) is read. For example, "welrelia 1.5.2-EP3.1" gives ep
        // 3 and hotfix 1, and "welrelia 1.5.2-4" gives ep 4 and hotfix 0.
        try {
            // identify ep version.
            String ep_version =
                applyRegex(raw_version, "(?:-(?:EP)?)((?:\\.?\\d+){1,2})(?:\\s?)((?:\\.?\\d+){1,2})?");

            String[] parts = ep_version.split("\\.");

            this.mEp = (parts.length > 0) ? Integer.parseInt(parts[0]) : 0;
            this.mHotfix = (parts.length > 1) ? Integer.parseInt(parts[1]) : 0;

        } catch (NumberFormatException ignored) {

            // This catch covers both the no-match case thrown by applyRegex and an unparsable
            // number, so text without an EP suffix simply has EP 0.
            this.mEp = 0;
            this.mHotfix = 0;

        }
    }

    /**
     * Returns group 1 of the first match anywhere in the text, case-insensitively, since find does
     * not need the whole string to match. No match is reported as NumberFormatException so callers
     * can treat it like a bad number.
     */
    private String applyRegex(String text, String regex) throws NumberFormatException {

        Pattern ptr = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher mt = ptr.matcher(text);

        if (mt.find()) {
            return mt.group(1);
        }

        throw new NumberFormatException();

    }


    @SuppressWarnings("unused")
    private String applyFullRegex(String text, String regex) throws NumberFormatException {
        ArrayList<MatchResult> mt_result = new ArrayList<>();
        MatchResult selected = null;

        Pattern ptr = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher mt = ptr.matcher(text);

        while (mt.find()) {
            MatchResult roundMT = mt.toMatchResult();

            if (selected == null
                    || selected.group().length() <= roundMT.group().length()) {

                selected = roundMT;

            }

            mt_result.add(mt.toMatchResult());
        }

        String version = "";

        if (selected != null) {

            if (selected.group(1) != null) {

                version = selected.group(1);

            }

            if (selected.group(4) != null) {

                if (version.isEmpty()) {

                    version = selected.group(4);

                } else {

                    version += ".".concat(selected.group(4));

                }

            }

            if (selected.group(5) != null) {

                if (version.isEmpty()) {

                    version = selected.group(5);

                } else {

                    version += ".".concat(selected.group(5));

                }

            }
        } else {

            throw new NumberFormatException();

        }

        return version;
    }

    private String applyRegexFull(String text, String regex) throws NumberFormatException {
        Pattern ptr = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher mt = ptr.matcher(text);

        if (mt.find()) {

            return mt.group(1);

        }

        throw new NumberFormatException();
    }

    /**
     * These fields are set only by the constructors and the parse helpers they call, and there are
     * no setters, so a version does not change after construction.
     */
    private int mMajor;
    private int mMinor;
    private int mPatch;
    private int mEp;
    private int mHotfix;

    public int getEp() {
        return this.mEp;
    }

    public int getHotfix() {
        return this.mHotfix;
    }

    public int getMajor() {
        return mMajor;
    }

    public int getMinor() {
        return mMinor;
    }

    public int getPatch() {
        return mPatch;
    }

    @Override
    public int compareTo(WelreliaVersion another) {

        if (this.mMajor != another.getMajor()) {
            return this.mMajor - another.getMajor();
        }

        if (this.mMinor != another.getMinor()) {
            return this.mMinor - another.getMinor();
        }

        if (this.mPatch != another.getPatch()) {
            return this.mPatch - another.getPatch();
        }

        if (this.mEp != another.getEp()) {
            return this.mEp - another.getEp();
        }

        if (this.mHotfix != another.getHotfix()) {
            return this.mHotfix - another.getHotfix();
        }

        return 0;
    }

    public boolean isBefore(WelreliaVersion another) {

        return this.compareTo(another) < 0;

    }

    public boolean isAfter(WelreliaVersion another) {

        return this.compareTo(another) > 0;

    }

    public boolean isAt(WelreliaVersion another) {

        return this.compareTo(another) == 0;

    }

    /**
     * Returns true when this version equals or exceeds the given minimum. For example, 1.5.2-EP3.0
     * supports 1.5.2, but 1.5.1 does not.
     */
    public boolean supports(WelreliaVersion anotherMin) {

        return this.compareTo(anotherMin) >= 0;

    }

    /**
     * Normalizes a server text for display. For example, "welrelia 1.5" becomes "1.5.0", while
     * text that fails to parse, or any other exception, returns the input unchanged.
     */
    public static String format(String version_string) {

        try {

            return new WelreliaVersion(version_string).toString();

        } catch (Exception ignored) {

            return version_string;

        }

    }

    @Override
    public String toString() {

        String full_version = mMajor + "." + mMinor + "." + mPatch;

        // The suffix always shows both numbers, so ep 3 with hotfix 0 prints as "1.5.2-EP3.0".
        // When both are 0, no suffix is added.
        if (mEp != 0 || mHotfix != 0) {

            full_version += ("-EP".concat(String.valueOf(mEp).concat(
                    "." + String.valueOf(mHotfix))));

        }

        return full_version;
    }
}
