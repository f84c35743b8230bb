/*
 * Turns one stored JSON text into typed objects through Gson, returning Either.Success with the
 * result or Either.Error wrapping the caught exception. The FormattingContent methods first unwrap
 * a named field (content by default) with org.json and pass its text to parseArray or parseObject.
 * Those two fall back to the stored text when no text is given. Each parse builds its own Gson
 * from createBuilder, so type adapters apply only to the call they are passed to.
 */
package sdk.welrelia.com.core.parser

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import org.json.JSONObject
import sdk.welrelia.com.core.domain.Either
import sdk.welrelia.com.core.exception.WelreliaException

class JsonParser( private val json: String) {

    private val datePattern = "[yyyyMMdd][yyyy-MM-dd][yyyy-DDD]['T'[HHmmss][HHmm][HH:mm:ss][HH:mm][.SSSSSSSSS][.SSSSSS][.SSS][.SS][.S]][z]"

    /**
     * Unlike the other methods, errors from parsing the text are not caught here and propagate to
     * the caller.
     */
    fun isArray(): Boolean {
        val parser = com.google.gson.JsonParser()
        return parser.parse(json).isJsonArray
    }

    fun <T> parseArrayFormattingContent(fieldToParse: String = "content",
                                        classs: Class<T>,
                                        typeAdapters: HashMap<Class<T>,
                                                JsonDeserializer<T>>? = null): Either<MutableList<T>> {
        // A plain substring test on non-array text, so the field name appearing anywhere in it, even
        // inside a value, takes this branch; a top-level array or an absent field leads to parsing
        // the whole JSON as the array.
        return if (json.contains(fieldToParse) && !json.trimStart().startsWith("[")) {
            try {
                // For {"content":[{...}]} this yields the array's text. If the name matched only
                // inside a value, get throws and the catch returns an Error.
                val j = JSONObject(json).get(fieldToParse).toString()
                parseArray(j, classs, typeAdapters)
            } catch (e: Exception) {
                Either.Error(WelreliaException.createWelreliaException(throwable = e))
            }
        } else {
            // There is no try here because parseArray catches its own failures.
            parseArray(classs = classs, typeAdapters = typeAdapters)
        }
    }

    fun <T> parseArray(json: String = this.json,
                       classs: Class<T>,
                       typeAdapters: HashMap<Class<T>,
                               JsonDeserializer<T>>? = null): Either<MutableList<T>> {
        val list: MutableList<T> = mutableListOf()
        val gson = createBuilder(typeAdapters)
        val parser = com.google.gson.JsonParser()

        return try {
            // asJsonArray throws when the root is not an array, and any element that fails to
            // deserialize aborts the loop; both end in an Error and the partly filled list is
            // dropped. For [{...},{...}] the result holds two items in source order.
            val jsonArray = parser.parse(json).asJsonArray
            for (item in jsonArray) {
                list.add(gson.fromJson(item, classs))
            }
            Either.Success(list)
        } catch (e: Exception) {
            Either.Error(WelreliaException.createWelreliaException(throwable = e))
        }
    }

    fun <T> parseObjectFormattingContent(fieldToParse: String = "content",
                                         classs: Class<T>,
                                         typeAdapters: HashMap<Class<T>, JsonDeserializer<T>>? = null): Either<T> {
        // Unlike the array variant, there is no check for a leading bracket. Any text containing
        // the field name goes through JSONObject, and a non-object root ends as an Error.
        return if (json.contains(fieldToParse)) {
            try {
                val j = JSONObject(json).get(fieldToParse).toString()
                parseObject(j, classs, typeAdapters)
            } catch (e: Exception) {
                Either.Error(WelreliaException.createWelreliaException(throwable = e))
            }
        } else {
            parseObject(clazz = classs, typeAdapters = typeAdapters)
        }
    }

    fun <T> parseObject(json: String = this.json,
                        clazz: Class<T>,
                        typeAdapters: HashMap<Class<T>, JsonDeserializer<T>>? = null): Either<T> {

        val gson = createBuilder(typeAdapters)
        val parser = com.google.gson.JsonParser()

        return try {
            // The text is parsed into a tree first, so malformed input is reported here before
            // Gson maps the tree onto clazz.
            val jsonObject = parser.parse(json)
            Either.Success(gson.fromJson(jsonObject, clazz))
        } catch (e: Exception) {
            Either.Error(WelreliaException.createWelreliaException(throwable = e))
        }
    }

    private fun <T> createBuilder(typeAdapters: HashMap<Class<T>, JsonDeserializer<T>>?): Gson {

        val builder = GsonBuilder()
        // Every Gson built here uses this pattern for Date fields.
        builder.setDateFormat(datePattern)

        // A null or empty map leaves only the date format; otherwise each class is bound to its
        // deserializer.
        typeAdapters?.let {
            if (it.size > 0) {
                for ((key, value) in it) {
                    builder.registerTypeAdapter(key, value)
                }
            }
        }
        return builder.create()
    }
}
