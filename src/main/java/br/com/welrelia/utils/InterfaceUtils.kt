package br.com.welrelia.utils

import android.app.Application
import android.content.Context
import android.content.Intent

import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.onboarding.OnBoardingActivity

class InterfaceUtils {
    companion object {
        /**
         * Does nothing when intent is null; the application must be an ApplicationWelrelia or the
         * cast throws ClassCastException.
         */
        fun displayNewsletterScreen(context: Context, application: Application, intent: Intent?) {
            intent?.let {
                if (Utils.shouldDisplayOnboarding(
                        context,
                        application as ApplicationWelrelia,
                        intent
                    )
                ) {
                    // Launched from the given context, so a non-activity context may need extra
                    // intent flags.
                    context.startActivity(Intent(context, OnBoardingActivity::class.java))
                }
            }
        }
    }
}
