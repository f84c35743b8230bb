/*
 * Gson type token that keeps PaginationModel<Mention>, including its generic argument, visible at
 * runtime.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PaginationModel

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken lets Gson see the Mention argument inside PaginationModel, which a plain
 * class reference would erase.
 */
class SearchSocialsType1 : TypeToken<PaginationModel<Mention>>()
