/*
 * A single navigation icon view that inflates navigation_item, takes its icon from the src
 * attribute, and shows a highlight tinted with the logged theme color while it is selected.
 */
package br.com.welrelia.fluiglib.core.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import br.com.welrelia.fluiglib.R
import br.com.welrelia.fluiglib.core.utils.ColorUtils

/**
 * Este componente representa um item referência da navegação do sistema.
 *
 * Esta classe no atributo: "app:src" deve apontar para qual imagem será utilizada como ícone.
 */
class NavigationItemComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Setting true shows the highlight and tints both it and the icon. Setting false only hides
     * the highlight, so any tint already on the icon stays. The initial false is stored without
     * calling this setter.
     */
    var isSelectedItem = false
        set(value) {
            field = value

            if (value) {
                selectedBackground?.isVisible = true
                icon?.let {
                    it.setColorFilter(ColorUtils.getColorDrawableFromThemeLogged(context).color)
                }

                selectedBackground?.let {
                    it.setColorFilter(ColorUtils.getColorDrawableFromThemeLogged(context).color)
                }
            } else {
                selectedBackground?.isVisible = false
            }
        }

    // Elementos da tela.
    private var selectedBackground: ImageView? = null
    /**
     * Public because BottomNavigationBar replaces this drawable on its start-screen button after
     * inflation.
     */
    var icon: ImageView? = null

    init {
        inflate(context, R.layout.navigation_item, this)

        selectedBackground = findViewById(R.id.selectedBackground)
        icon = findViewById(R.id.icon)

        // When the view is built without attrs, no icon drawable is set here.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.NavigationItem, 0, 0)
            typedArray.apply {
                // Falls back to ic_home_lib when src is not given.
                val iconResId = getResourceId(R.styleable.NavigationItem_src, R.drawable.ic_home_lib)

                icon?.setImageDrawable(ContextCompat.getDrawable(context, iconResId))

                recycle()
            }
        }
    }
}
