/*
 * Lists the menu identifiers the app recognises and lets Gson turn menu strings in JSON into
 * constants through each @SerializedName, whose text equals that constant's nameMenu. The
 * companion converts an InitialActivity choice into the menu constant for that starting area.
 */
package br.com.welrelia.fluiglib.core.enums

import com.google.gson.annotations.SerializedName

/**
 * nameMenu holds the same string as the serialized name, so the raw identifier is available at
 * runtime to code that builds or compares menu strings.
 */
enum class EnumMenuResponseType(val nameMenu: String) {

    @SerializedName("home")
    HomeMenu("home"),

    @SerializedName("homeApp")
    HomeApp("homeApp"),

    @SerializedName("pagecentraltask")
    CentralTaskMenu("pagecentraltask"),

    @SerializedName("principalprocess")
    ProcessMenu("principalprocess"),

    @SerializedName("ecmnavigation")
    DocumentsMenu("ecmnavigation"),

    /**
     * This identifier and a few below start with a capital letter. Gson matches names exactly, so
     * the casing must match the incoming JSON.
     */
    @SerializedName("PagesMenu")
    PagesMenu("PagesMenu"),

    @SerializedName("social")
    SocialMenu("social"),

    @SerializedName("communities")
    CommunitiesMenu("communities"),

    @SerializedName("ConnectionsMenu")
    FollowingMenu("ConnectionsMenu"),

    @SerializedName("SubstituteMenu")
    Substitute("SubstituteMenu"),

    @SerializedName("notification")
    Notification("notification"),

    @SerializedName("favorite")
    Favorite("favorite"),

    @SerializedName("menu")
    Menu("menu"),

    @SerializedName("startScreen")
    StartScreen("startScreen"),

    @SerializedName("")
    Other("");

    companion object {
        /**
         * The when has no else branch and covers every InitialActivity value, so adding a new
         * value there stops compilation until it is mapped here.
         */
        fun convertInitialActivityToEnumMenuResponseType(value: InitialActivity): EnumMenuResponseType {
            return when (value) {
                InitialActivity.PROCESS -> ProcessMenu
                InitialActivity.DOCUMENT -> DocumentsMenu
                InitialActivity.SOCIAL -> SocialMenu
                InitialActivity.HOME -> HomeMenu
                InitialActivity.HOMEAPP -> HomeApp
                InitialActivity.COMMUNITY -> CommunitiesMenu
                InitialActivity.PAGE -> PagesMenu
                InitialActivity.TASKS -> CentralTaskMenu
                // NONE falls back to HomeApp, the same result as HOMEAPP, so having no start
                // choice opens the app home.
                InitialActivity.NONE -> HomeApp
            }
        }
    }
}
