package sdk.welrelia.com.core.configuration

import sdk.welrelia.com.core.authentication.Authenticable

/**
 * Description of all configurations that are necessary to start communication with welrelia.
 */

interface ApiConfigurable : Cloneable{

  /**
   * These are mutable, so callers needing an independent copy should use clone.
   */
  var urlConnection: String
  var versionServer: String
  var authenticable: Authenticable
  // Default required method for Cloneable class.
  public override fun clone(): ApiConfigurable

}
