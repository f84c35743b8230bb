/*
 * Compares contact maps by name so they can be sorted alphabetically.
 */
package br.com.welrelia.utils;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders contact rows by their "userName", ignoring case.
 */
public class NEW_NameComparator implements Comparator<HashMap<String, Object>> {

    @Override
    public int compare(HashMap<String, Object> first, HashMap<String, Object> second) {
        // String.valueOf turns a missing name into "null", so such rows sort as that word instead
        // of throwing.
        return String.valueOf(first.get("userName")).compareToIgnoreCase(String.valueOf(second.get("userName")));
    }
}
