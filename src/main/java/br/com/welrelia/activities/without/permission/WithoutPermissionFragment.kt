/*
 * Inflates the screen through view binding and hides the layoutSub section. It then calls the
 * inherited loadHeader once the root view has been stored in the inherited view property.
 */
package br.com.welrelia.activities.without.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.welrelia.R
import br.com.welrelia.databinding.FragmentWithoutPermissionsBinding
import br.com.welrelia.fragment.NotificationDefaultHeaderFragment

class WithoutPermissionFragment: NotificationDefaultHeaderFragment() {

    private lateinit var binding: FragmentWithoutPermissionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWithoutPermissionsBinding.inflate(inflater, container, false)
        // Must be assigned before setupView and loadHeader run, because setupView looks up
        // layoutSub through this property rather than through binding.
        view = binding.root
        setupView()
        loadHeader()
        return binding.root
    }

    private fun setupView() {
        view.findViewById<View>(R.id.layoutSub).visibility = View.GONE
    }

}
