/*
 * Base activity that lets every registered instance be closed by one broadcast.
 * registerFinishBroadcast installs a receiver that calls finish() when the finish action arrives.
 * sendFinishBroadcast emits that action, and unregisterFinishBroadcast removes the receiver.
 * Subclasses are expected to pair register and unregister within their own lifecycle.
 */
package sdk.welrelia.com.core.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

open class BllCoreActivity :AppCompatActivity(){

    private val ACTION_FINISH = "sdk.fluig.bll.core.ACTION_FINISH"
    private var mFinishReceiver: BllCoreFinishReceiver? = null

    private inner class BllCoreFinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Intent.action may be null, so it is checked before the comparison.
            if (action != null && action == ACTION_FINISH) {
                finish()
            }
        }
    }

    internal fun registerFinishBroadcast() {
        mFinishReceiver = BllCoreFinishReceiver()
        val intentFilter = IntentFilter(ACTION_FINISH)
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering the finish action to this
        // receiver.
        ContextCompat.registerReceiver(this, mFinishReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    internal fun unregisterFinishBroadcast() {
        if (mFinishReceiver == null) {
            return
        }
        unregisterReceiver(mFinishReceiver)
    }

    internal fun sendFinishBroadcast() {
        sendBroadcast(Intent(ACTION_FINISH))
    }
}
