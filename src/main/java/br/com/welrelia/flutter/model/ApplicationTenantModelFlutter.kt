/*
 * Converts stored ServerInformation records into flat ApplicationTenantModelFlutter values,
 * copying each field one to one, so that a whole collection can be handed over as a list of plain
 * objects.
 */
package br.com.welrelia.flutter.model

import br.com.welrelia.fluiglib.core.database.ServerInformation

class ApplicationTenantModelFlutter (
    val uniqueId : String?,
    val description : String?,
    val url : String?,
    val logged_actually : Boolean,
    val userName : String?,
    val enable : Boolean,
    val login: String?
){
    companion object {
        /**
         * The argument order must match the constructor, with isEnable mapped to enable and
         * user_login mapped to login.
         */
        private fun convertServerInformationToApplicationTenantModelFlutter (serverInformation: ServerInformation): ApplicationTenantModelFlutter{

            return ApplicationTenantModelFlutter(
                serverInformation.uniqueId,
                serverInformation.description,
                serverInformation.url,
                serverInformation.logged_actually,
                serverInformation.userName,
                serverInformation.isEnable,
                serverInformation.user_login
            )
        }

        /**
         * The list keeps the collection's iteration order, and an empty collection yields an empty
         * list.
         */
        fun convertListServerInformationToListApplicationTenantModelFlutter(list: Collection<ServerInformation>): List<ApplicationTenantModelFlutter> {
            return list
                .mapTo(ArrayList<ApplicationTenantModelFlutter>()) {
                    convertServerInformationToApplicationTenantModelFlutter(it)
                }
        }
    }
}
