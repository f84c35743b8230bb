/*
 * A contract of four callbacks, of which only getProgressValue returns a value (an Int).
 */
package br.com.welrelia.onboarding

interface ProgressUpdateInterface {
  fun changeProgressValue()
  fun changeErrorStatus()
  fun showButtonAccessApp()
  fun getProgressValue() : Int
}
