/*
 * TypeToken subclass for Gson that captures Any as its type.
 */
package sdk.welrelia.com.core.cache

import com.google.gson.reflect.TypeToken

class CacheLifecycleResolverInvokeSuspendTypeToken : TypeToken<Any>()
