/*
 * Lists the route paths used for navigation, each kept in method, with reverse lookup by exact
 * string.
 */
package br.com.welrelia.flutter.enums

enum class FlutterRoutes(val method: String) {
    ECM_LIST("/ECMList"),
    ECM_MAIN_MENU("/centraltask/ecmnavigation"),
    PROCESSES("/processes_list"),
    PROCESSES_MAIN_MENU("/centraltask/principalprocess"),
    CENTRAL_TASKS("/centraltask"),
    CENTRAL_TASKS_MAIN_MENU("/centraltask/pagecentraltask"),
    COMMOM_FILE_VIEWER("/COMMOMFileViewer"),
    MENU_FLUTTER("/MenuViewRouter"),
    ALERTS("/AlertList"),
    HOME("/home"),
    HOME_APP("/homeApp"),
    /**
     * Unlike the entries above, these two values have no leading slash, so "/startScreen" matches
     * nothing.
     */
    START_SCREEN("startScreen"),
    PAGES_MENU("PagesMenu");

    companion object {
        fun getByValue(method: String): FlutterRoutes? {
            return entries.find { it.method == method }
        }
    }
}
