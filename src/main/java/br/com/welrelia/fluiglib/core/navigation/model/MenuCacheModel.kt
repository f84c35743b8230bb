/*
 * Holds a single MenuItem; the recently accessed callback delivers lists of these.
 */
package br.com.welrelia.fluiglib.core.navigation.model

class MenuCacheModel(val menuItem: MenuItem)
