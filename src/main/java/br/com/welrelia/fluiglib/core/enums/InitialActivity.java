package br.com.welrelia.fluiglib.core.enums;

/**
 * Start screens a server can set. Stored values are the name, optionally followed by ":" and a
 * target, e.g. "COMMUNITY:sales".
 */
public enum InitialActivity {
    PROCESS, DOCUMENT, SOCIAL, HOME, HOMEAPP, COMMUNITY, PAGE, TASKS, NONE;

    /**
     * The constant a stored value starts with, or null when it names none.
     */
    public static InitialActivity convertStringToInitialActivity(String value) {
        if (value == null) return null;
        // Only the text before the first ":" is compared, and case counts: "COMMUNITY:sales" gives
        // COMMUNITY, "community" gives null.
        String name = value.split(":")[0];
        for (InitialActivity activity : values()) {
            if (activity.name().equals(name)) return activity;
        }
        return null;
    }
}
