/*
 * Lists intent targets and resolves one of them from its constant name.
 */
package br.com.welrelia.enums;

public enum IntentType {
    SHAREPLACE, MY_MESSAGES, ARTICLES, POST_FULL, CREATE_SIMPLE_POST, CITATION, RECEIVER, TOPIC_POST;

    /**
     * Matches the exact, case-sensitive name, so "ARTICLES" gives ARTICLES; "articles", unknown
     * text or null gives SHAREPLACE.
     */
    public static IntentType getTypeFromString(String type){

        for (IntentType intentType : IntentType.values()){
            if(intentType.toString().equals(type)){
                return intentType;
            }
        }
        return SHAREPLACE;
    }
}
