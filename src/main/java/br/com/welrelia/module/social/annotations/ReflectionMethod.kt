/*
 * Marker for classes or functions naming a className; SOURCE retention discards it at compile
 * time, so nothing reads it at runtime.
 */
package br.com.welrelia.module.social.annotations

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ReflectionMethod(val className: String)
