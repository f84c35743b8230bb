package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.CardFind

import com.google.gson.reflect.TypeToken

/**
 * Third type token for CardFind, same captured type as Type1.
 */
class SubmitFormType3 : TypeToken<CardFind>()
