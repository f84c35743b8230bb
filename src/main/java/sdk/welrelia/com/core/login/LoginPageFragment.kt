/*
 * Shows one page of text: the fragment inflates its layout and puts the "content" string from its
 * arguments into the text view.
 */
package sdk.welrelia.com.core.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import sdk.welrelia.com.core.R

class LoginPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView: View = inflater.inflate(R.layout.fragment_login_page, container, false)
        val args: Bundle? = getArguments()
        // Without arguments the text view keeps the layout's own text; a missing "content" key
        // gives null.
        if (args != null) {
            val content: String? = args.getString("content")
            val txtContent: TextView = rootView.findViewById(R.id.emailRequestPage_txtContent)
            txtContent.setText(content)
        }
        return rootView
    }
}
