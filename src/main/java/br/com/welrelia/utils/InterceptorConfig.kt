/*
 * Pairs a back-action choice and an intercepted action kind with optional string data.
 */
package br.com.welrelia.utils

class InterceptorConfig(val funcBack: EnumFuncBack, val enumMethod: EnumInterceptorMethod, val data: String?)
