/*
 * A RecyclerView adapter that shows one row per company, with its name, its application name and a
 * coloured circle holding the first letter of the name. The logo image is always hidden. Tapping a
 * row passes that row's company to the Listener, which the activity implements. Circle colours
 * cycle through seven resources by row position.
 */
package sdk.welrelia.com.core.login.account

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn

class AccountSelectAdapter(
    val context: Context,
    private val companyInformations: ArrayList<CompanyInformationReturn>?,
    private val listener: Listener) :
    RecyclerView.Adapter<AccountSelectAdapter.ViewHolderAccount>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderAccount {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.fragment_account_select_item, parent, false)
        // The holder gets the adapter's context, not the parent's, for its dimension and colour
        // lookups.
        return ViewHolderAccount(context, inflatedView)
    }

    override fun onBindViewHolder(holder: ViewHolderAccount, position: Int) {
        // A non-zero itemCount already implies a non-null list; the null check also lets the
        // compiler smart-cast for indexing.
        if(itemCount > 0 && companyInformations != null) {
            val companyInformation = companyInformations[position]
            holder.setCompanyLogo(companyInformation, position)
            holder.txtCompanyName.text = companyInformation.companyName
            holder.txtApplicationName.text = companyInformation.applicationName

            // The click listener is set again on every bind, replacing the one left from the
            // holder's earlier position when it is recycled.
            holder.view.setOnClickListener {
                listener.onSelectCompany(companyInformation)
            }
        }
    }

    override fun getItemCount(): Int {
        return companyInformations?.size ?: 0
    }

    class ViewHolderAccount(context: Context, var view: View): RecyclerView.ViewHolder(view) {
        var imgLogo: ImageView = view.findViewById(R.id.accountSelect_item_imgLogo) as ImageView
        var txtInitials: TextView = view.findViewById(R.id.accountSelect_item_txtInitials) as TextView
        var txtCompanyName: TextView = view.findViewById(R.id.accountSelect_item_txtCompanyName) as TextView
        var txtApplicationName: TextView = view.findViewById(R.id.accountSelect_item_txtApplicationName) as TextView
        /**
         * The logo size, converted to pixels, is used only to round the initials background.
         */
        private val mInitialsSize: Int = context.resources.getDimension(R.dimen.accountSelect_item_logo_size).toInt()
        private val mInitialsBackgroundColors: IntArray = intArrayOf(
                ContextCompat.getColor(context, R.color.accountSelect_initialsBackground_1),
                ContextCompat.getColor(context, R.color.accountSelect_initialsBackground_2),
                ContextCompat.getColor(context, R.color.accountSelect_initialsBackground_3),
                ContextCompat.getColor(context, R.color.accountSelect_initialsBackground_4),
                ContextCompat.getColor(context, R.color.accountSelect_initialsBackground_5),
                ContextCompat.getColor(context, R.color.accountSelect_initialsBackground_6),
                ContextCompat.getColor(context, R.color.accountSelect_initialsBackground_7))

        fun setCompanyLogo(companyInformation: CompanyInformationReturn, position: Int){
            imgLogo.visibility = View.GONE
            txtInitials.visibility = View.VISIBLE
            setInitialsText(companyInformation.companyName)
            setInitialsBackground(position)
        }

        private fun setInitialsText(name: String?) {
            // A null or empty name returns early, so a recycled holder keeps the initial from its
            // previous row.
            if(name.isNullOrEmpty()) return

            // The name is split on single spaces, and trailing empty pieces are dropped. For
            // example, "acme corp" gives ["acme","corp"] and the initial "A". A leading space, as
            // in " acme", gives ["", "acme"], and the next check returns without setting text.
            val initials = name.split(" ".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if(initials.isNullOrEmpty() || initials[0].isEmpty()) return

            txtInitials.text = initials[0].substring(0, 1).uppercase()
        }

        private fun setInitialsBackground(position: Int){
            GradientDrawable().run {
                // A radius of half the logo size turns the background into a circle when the view
                // is that size.
                cornerRadius = (mInitialsSize / 2).toFloat()
                setColor(getInitialsBackgroundColor(position))
                txtInitials.background = this
            }
        }

        private fun getInitialsBackgroundColor(position: Int): Int {
            // The modulo wraps positions past the palette; position 9 with 7 colours uses index 2,
            // the third colour.
            return mInitialsBackgroundColors[position % mInitialsBackgroundColors.size]
        }
    }

    interface Listener {
        fun onSelectCompany(companyInformation: CompanyInformationReturn)
    }
}
