/*
 * Converts EnumMenuResponseType to and from JSON for Gson using each constant's nameMenu text, not
 * the constant name.
 */
package br.com.welrelia.fluiglib.core.enums.adapter

import br.com.welrelia.fluiglib.core.enums.EnumMenuResponseType
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class EnumMenuResponseTypeAdapter : TypeAdapter<EnumMenuResponseType?>() {

    override fun write(out: JsonWriter, value: EnumMenuResponseType?) {
        value?.let { out.value(value.nameMenu) } ?: out.nullValue()
    }

    override fun read(input: JsonReader): EnumMenuResponseType? {
        val valor = input.nextString()

        // A string that matches no nameMenu returns null instead of throwing.
        return EnumMenuResponseType.entries.firstOrNull { it.nameMenu == valor }
    }
}
