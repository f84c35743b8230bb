package sdk.welrelia.com.core.rest

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import io.reactivex.exceptions.CompositeException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.model.NameValuePair
import sdk.welrelia.com.core.utils.DEBUG_MODE
import sdk.welrelia.com.core.utils.createWelreliaExceptionFromResponse

class RetrofitFactory {

    companion object {
        enum class ApiType {
            COROUTINE,
            DEFAULT
        }

        /**
         * Every throwable maps to a WelreliaException; one that already is one is returned unchanged.
         */
        fun createCustomException(throwable: Throwable): WelreliaException {
            return when (throwable) {
                is WelreliaException -> {
                    //is Custom exception, no need to create again
                    throwable
                }
                is CompositeException -> {
                    //If has multiple exceptions, use the first to check string
                    val createWelreliaException = WelreliaException.createWelreliaException(
                        throwable = throwable.exceptions[0]
                    )
                    createWelreliaException
                }
                else -> {
                    //if has only one exception, use it to check string
                    val createWelreliaException = WelreliaException.createWelreliaException(
                        throwable = throwable
                    )
                    createWelreliaException
                }
            }
        }

        /**
         *
         * Função para gerar uma instância de [Retrofit.Builder]
         *
         * @param apiType Quais tipos de APIs terá como retorno, callbacks ou coroutines. Defaults to ApiType.DEFAULT
         * @param acceptLanguage Linguagem do usuário para ser feita a consulta. Defaults to null
         * @param headers Headers para excução da busca. Defaults to ArrayList()
         * @param interceptor Interceptor adicional para as chamadas. Defaults to null
         *
         * @return [Retrofit.Builder] */
        fun getRetrofitFactory(
            apiType: ApiType = ApiType.DEFAULT,
            acceptLanguage: String? = null,
            headers: List<NameValuePair> = ArrayList(),
            interceptor: Interceptor? = null
        ): Retrofit.Builder {
            val httpClient = OkHttpClient.Builder()

            // Headers from acceptLanguage and headers are added to every request built by this
            // client; an empty list or blank language adds none.
            val headersInterceptor = Interceptor { chain ->
                val original = chain.request()
                // Request customization: add request headers
                val requestBuilder = original.newBuilder()
                if (!acceptLanguage.isNullOrEmpty()) {
                    requestBuilder.addHeader("Accept-Language", acceptLanguage)
                }

                if (headers.isNotEmpty()) {
                    // addHeader appends rather than replaces, so a name given twice, or one
                    // already on the request, is sent more than once.
                    headers.forEach { (name, value) ->
                        requestBuilder.addHeader(name, value)
                    }
                }

                // This runs before the logging interceptor because interceptors run in the order
                // they are added, so the logged request already carries these headers.
                chain.proceed(requestBuilder.build())
            }
            val logging = Interceptor { chain ->
                val request = chain.request()

                var response = chain.proceed(request)
                if (DEBUG_MODE) {
                    LogSdk.Log.i(
                        "REST CALLED: " + request.url + " responseCode " + response.code
                    )
                }
                // Any status outside 200–299 goes down this branch, so 1xx and 3xx responses that
                // reach the interceptor count as errors too.
                if (response.code / 100 != 2) {
                    try {
                        // use closes the response body once the error text has been read, even
                        // when the block throws.
                        response.use {
                            // A missing body gives null here, and the exception below is then
                            // built from an empty string.
                            val string = it.body?.byteStream()?.reader()?.readText()

                            if (DEBUG_MODE) {
                                LogSdk.Log.i("REST ERROR: $string")
                            }

                            throw createWelreliaExceptionFromResponse(
                                it.code, string ?: ""
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw e
                    }
                } else  {
                    //If return a 204, replace it with a 200 whose body is "true"
                    if (response.code == 204) {
                        val createResponse = ResponseBody.create("text/plain".toMediaType(), "true")
                        response = response.newBuilder().code(200).body(createResponse).build()
                    }
                }

                response
            }

            //Adiciona headers nas chamadas
            httpClient.addInterceptor(headersInterceptor)

            if (apiType == ApiType.DEFAULT || apiType == ApiType.COROUTINE) {
                //Adiciona o interceptor de log e tratamento de erros
                httpClient.addInterceptor(logging)
            }

            // Added last, so it sees requests after the header and logging interceptors have run.
            if (interceptor != null) {
                //Adiciona o interceptor customizado
                httpClient.addInterceptor(interceptor)
            }

            //Define os timeouts da conexão
            httpClient.connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)

            // use the GsonConverter for JSON responses
            // finally, create the Retrofit builder
            val builder = Retrofit.Builder()
            // Only COROUTINE gets the coroutine call adapter; DEFAULT keeps the Retrofit call
            // types.
            if (apiType == ApiType.COROUTINE) {
                builder.addCallAdapterFactory(CoroutineCallAdapterFactory())
            }
            builder
                .addConverterFactory(GsonConverterFactory.create())

            // The caller still has to set a base URL on the returned builder before calling build.
            builder.client(httpClient.build())

            return builder
        }
    }
}
