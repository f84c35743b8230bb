/*
 * Holds the string keys under which login activities pass data to each other in intent extras,
 * plus a callback name.
 */
package sdk.welrelia.com.core.login

/**
 * Class containing all the keys for communication with the login.
 */
class LoginConstants {
    companion object {

        val REPLACEMENT_INTENT_KEY = "sdk.fluig.bll.core.login.REPLACEMENT_INTENT"
        /**
         * Its prefix differs from the other keys, so it must be matched exactly when reading or
         * writing the email extra.
         */
        val EMAIL_INTENT_KEY = "sdk.fluig.login.bll.core.login.EMAIL_INTENT"
        val PASSWORD_INTENT_KEY = "sdk.fluig.bll.core.login.PASSWORD_INTENT"
        val COMPANIES_INTENT_KEY = "sdk.fluig.bll.core.login.COMPANIES_INTENT"
        val SERVER_ADDRESS_INTENT_KEY = "sdk.fluig.bll.core.login.SERVER_ADDRESS_INTENT"
        val HOMOLOG_FLOW_INTENT_KEY = "sdk.fluig.bll.core.login.HOMOLOG_FLOW_INTENT"
        val VERSION_INTENT_KEY = "sdk.fluig.bll.core.login.VERSION_INTENT"
        val MFA_INTENT_KEY = "sdk.fluig.bll.core.login.MFA_INTENT"

        val LOGIN_CALLBACK = "loginCallback"
    }


}
