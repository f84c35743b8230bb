/*
 * Hosts WithoutPermissionFragment in a window without a title bar. It binds its own layout and
 * then places the fragment in the root content container.
 */
package br.com.welrelia.activities.without.permission

import android.os.Bundle
import android.view.Window
import androidx.databinding.DataBindingUtil
import br.com.welrelia.R
import br.com.welrelia.activities.DefaultFragmentActivity
import br.com.welrelia.databinding.WithoutPermissionActivityBinding

class WithoutPermissionActivity : DefaultFragmentActivity() {

    private lateinit var binding: WithoutPermissionActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before DataBindingUtil.setContentView, because Android rejects window features
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(this,R.layout.without_permission_activity)

        // android.R.id.content is the same root container that the bound layout was set into.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, WithoutPermissionFragment()).commit()

    }

}
