/*
 * Enumerates four back-action choices, one of them being none.
 */
package br.com.welrelia.utils

enum class EnumFuncBack(){
    backNative,
    openMenu,
    justPop,
    none
}
