/*
 * An ApiConfigurable that keeps its three values in mutable properties.
 */
package sdk.welrelia.com.core.configuration

import sdk.welrelia.com.core.authentication.Authenticable

/**
 * Class that encapsulates API settings.
 */
class ConfigurationApi(override var urlConnection: String = "",
                       override var versionServer: String = "",
                       override var authenticable: Authenticable) : ApiConfigurable {

  /**
   * Copies the values into a new instance, so the authenticable reference is shared between both
   * copies.
   */
  override fun clone(): ApiConfigurable {
    return ConfigurationApi(urlConnection, versionServer, authenticable)
  }

}
