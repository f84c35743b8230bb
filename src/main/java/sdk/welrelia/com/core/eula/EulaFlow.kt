/*
 * Starts the EULA acceptance screen from any context, optionally passing a target name shown in
 * its texts. The outcome arrives later as an ACTION_DID_ACCEPT or ACTION_DID_NOT_ACCEPT broadcast
 * sent by BaseEulaActivity.endFlow.
 */
package sdk.welrelia.com.core.eula

import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference
import sdk.welrelia.com.core.logging.LogSdk

class EulaFlow @JvmOverloads constructor(
        context: Context,
        targetName: String? = null
) {

    companion object {
        const val ACTION_DID_ACCEPT = "sdk.fluig.bll.core.terms.ACTION_DID_ACCEPT"
        const val ACTION_DID_NOT_ACCEPT = "sdk.fluig.bll.core.terms.ACTION_DID_NOT_ACCEPT"
    }

    /**
     * Held weakly so the flow does not keep the context alive; if it has been collected, start
     * only logs.
     */
    private val mContext = WeakReference(context)

    private var intent: Intent = Intent(context, EulaAcceptActivity::class.java)

    init {
        // Needed because the context may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (targetName != null && targetName.isNotEmpty()) {
            intent.putExtra(EulaAcceptActivity.TARGET_NAME_INTENT_KEY, targetName)
        }
    }

    fun start() {
        when (val context = mContext.get()) {
            null -> LogSdk.d("${javaClass.simpleName} could not start. The given Context is null.")
            else -> context.startActivity(intent)
        }
    }
}
