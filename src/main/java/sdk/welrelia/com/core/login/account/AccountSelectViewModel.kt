/*
 * Adds nothing to IdentityViewModel; the activity uses its inherited authenticate and
 * userIsLogged.
 */
package sdk.welrelia.com.core.login.account

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import sdk.welrelia.com.core.login.IdentityViewModel
import sdk.welrelia.com.core.login.source.LoginDataSource

class AccountSelectViewModel(application: Application, lifecycleOwner: LifecycleOwner, repository: LoginDataSource): IdentityViewModel(application, lifecycleOwner, repository)
