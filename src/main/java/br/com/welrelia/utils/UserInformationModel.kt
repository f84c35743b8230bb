package br.com.welrelia.utils

import com.google.gson.annotations.SerializedName

import sdk.welrelia.com.core.api.v1.model.ServerInfoDTO
import sdk.welrelia.com.core.api.v1.model.TenantInfoDTO

/**
 * The logged user as handed to Flutter, in the shape of the server's user (without its state).
 */
class UserInformationModel(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("login") val login: String?,
    @field:SerializedName("code") val code: String?,
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("firstName") val firstName: String?,
    @field:SerializedName("lastName") val lastName: String?,
    @field:SerializedName("fullName") val fullName: String?,
    @field:SerializedName("idpId") val idpId: String?,
    @field:SerializedName("alias") val alias: String?,
    @field:SerializedName("lastUpdateDate") val lastUpdateDate: String?,
    @field:SerializedName("tenantInfoDTO") val tenantInfoDTO: TenantInfoDTO?,
    @field:SerializedName("serverInfoDTO") val serverInfoDTO: ServerInfoDTO?
)
