/*
 * Builds a bottom bar of four buttons from the bottom_navigation_bar layout and wires each one to
 * open another screen. The start-screen button gets its intent by reflection through
 * AppModuleIntegration and adds a flag to it. The menu, favorites and notifications buttons send
 * an implicit "br.com.welrelia.openFlutter" intent carrying a route name from
 * EnumMenuResponseType. The start-screen icon follows the initial screen saved for the logged
 * user. Selection state is set only during construction, by configureMenu first and then by the
 * optionSelected attribute.
 */
package br.com.welrelia.fluiglib.core.navigation

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import br.com.welrelia.fluiglib.R
import br.com.welrelia.fluiglib.core.enums.EnumMenuResponseType
import br.com.welrelia.fluiglib.core.enums.InitialActivity
import br.com.welrelia.fluiglib.core.services.AppModuleIntegration
import br.com.welrelia.module.usersettings.getInitialScreenActivity
import sdk.welrelia.com.core.utils.getSessionLogged

class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These views are assigned in init before configureMenu runs. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navigationBar: CardView
    private lateinit var menuButton: MenuItemComponent
    private lateinit var favoriteButton: NavigationItemComponent
    private lateinit var notificationsButton: NavigationItemComponent
    private lateinit var startScreenButton: NavigationItemComponent

    init {
        inflate(context, R.layout.bottom_navigation_bar, this)

        navigationBar = findViewById(R.id.navigationBar)
        menuButton = findViewById(R.id.icMenu)
        favoriteButton = findViewById(R.id.icFavorites)
        notificationsButton = findViewById(R.id.icNotifications)
        startScreenButton = findViewById(R.id.icStartScreen)

        // Must follow the findViewById calls, because configureMenu reads every button field.
        configureMenu()

        // Verifica qual item deve ser marcado como selecionado.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationBar, 0, 0)

        // Any value of optionSelected selects the start screen, whatever the text; configureMenu
        // above leaves it unselected otherwise.
        if (typedArray.getString(R.styleable.BottomNavigationBar_optionSelected) != null) {
            // Marca como ativo o botão de tela inicial.
            startScreenButton.isSelectedItem = true

            // Desmarca o botão de notificações.
            notificationsButton.isSelectedItem = false
        }

        // Returns the TypedArray for reuse, so it must not be read after this line.
        typedArray.recycle()
    }

    private fun configureMenu() {
        startScreenButton.apply {
            icon?.setImageDrawable(buildStartScreenDrawable(context))

            // Desmarca o botão de tela inicial.
            isSelectedItem = false

            setOnClickListener {
                // optionSelected sets this flag only at construction, so on a bar that declares it
                // this button ignores clicks for its whole lifetime.
                if (startScreenButton.isSelectedItem) return@setOnClickListener

                // Looks up getIntentStart(Context, String) on utils.Utils by reflection and calls
                // it with the button's context and a null string. A null method skips the call and
                // leaves null.
                AppModuleIntegration.getMethod(
                    AppModuleIntegration.getClass("utils.Utils"),
                    "getIntentStart",
                    Context::class.java,
                    String::class.java
                )?.let { method ->
                    AppModuleIntegration.invokeMethod(
                        method,
                        startScreenButton.context,
                        null
                    )
                }.let { intentObject ->
                    if (intentObject is Intent) {
                        // Reached only when the reflective call returned an Intent. A null result
                        // or any other type starts nothing.
                        intentObject.putExtra("FORCE_SHOW_BOTTOM_NAVIGATION", true)
                        // Inside apply, context resolves to the start button's own context.
                        context.startActivity(intentObject)
                    }
                }
            }
        }

        menuButton.apply {
            setOnClickListener {
                // Opened by action name only, so whichever activity handles
                // "br.com.welrelia.openFlutter" shows the route given in FLUTTER_ROUTE.
                val intent = Intent("br.com.welrelia.openFlutter").apply {
                    putExtra("FLUTTER_ROUTE", EnumMenuResponseType.Menu.nameMenu)
                }

                // The qualified this selects the bar's context rather than that of menuButton,
                // which is the apply receiver.
                this@BottomNavigationBar.context.startActivity(intent)
            }

            setOnLongClickListener {
                // The dialog is given the card view, not the button that was long-pressed.
                RecentlyAccessedDialog.showDialog(this@BottomNavigationBar.context, navigationBar)

                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                true
            }
        }

        favoriteButton.apply {
            setOnClickListener {
                // Unlike the menu button, a selected favorites button ignores clicks. Nothing in
                // this class ever selects it.
                if (isSelectedItem) return@setOnClickListener

                val intent = Intent("br.com.welrelia.openFlutter").apply {
                    putExtra("FLUTTER_ROUTE", EnumMenuResponseType.Favorite.nameMenu)
                }

                this@BottomNavigationBar.context.startActivity(intent)
            }
        }

        notificationsButton.apply {
            setOnClickListener {
                // Only its own selection stops this intent. optionSelected only ever deselects
                // this button.
                if (isSelectedItem) return@setOnClickListener

                val intent = Intent("br.com.welrelia.openFlutter").apply {
                    putExtra("FLUTTER_ROUTE", EnumMenuResponseType.Notification.nameMenu)
                }

                this@BottomNavigationBar.context.startActivity(intent)
            }
        }
    }

    /**
     * Reads the initial screen saved for the logged session id, or for "general" when there is no
     * session, and maps it to an icon.
     */
    private fun buildStartScreenDrawable(context: Context): Drawable? {
        val initialScreen = getInitialScreenActivity(
            context,
            getSessionLogged(context.applicationContext)?.id ?: "general"
        )

        // A value with a colon keeps only the text before the first colon, so "X:y" is matched as
        // "X". A null value becomes an empty string.
        val initialScreenClear =
            if (initialScreen?.contains(":") == true)
                initialScreen.split(":")[0]
            else
                initialScreen ?: ""

        // Compares the value with each InitialActivity constant's toString(). An unmatched or
        // empty value shows ic_home_lib.
        return ContextCompat.getDrawable(
            context, when (initialScreenClear) {
                InitialActivity.SOCIAL.toString()      -> R.drawable.ic_social_lib
                InitialActivity.PAGE.toString()        -> R.drawable.ic_pages_lib
                InitialActivity.COMMUNITY.toString()   -> R.drawable.ic_communities_lib
                InitialActivity.TASKS.toString()       -> R.drawable.ic_dashboard_lib
                InitialActivity.DOCUMENT.toString()    -> R.drawable.ic_documents_lib
                InitialActivity.PROCESS.toString()     -> R.drawable.ic_bpm_workflow_lib
                else                                   -> R.drawable.ic_home_lib
            }
        )
    }
}
