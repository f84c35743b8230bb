/*
 * TypeToken subclass that exposes CardFind to Gson as a reflectable runtime Type.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.CardFind

import com.google.gson.reflect.TypeToken

class SubmitFormType1 : TypeToken<CardFind>()
