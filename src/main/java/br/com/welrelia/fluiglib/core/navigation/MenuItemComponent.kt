package br.com.welrelia.fluiglib.core.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import br.com.welrelia.fluiglib.R
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.fluiglib.core.utils.CoilUtils
import coil.Coil
import coil.decode.DataSource
import coil.request.LoadRequest
import coil.request.Request
import coil.transform.CircleCropTransformation
import sdk.welrelia.com.core.utils.getServerLogged
import sdk.welrelia.com.core.utils.getUserLogged

/**
 * Componente responsável por criar o menu.
 *
 * Ele possui um botão que deve abrir uma página onde serão exibidas várias opções que vão referenciar
 * as outras telas do aplicativo. Em caso de o usuário logado possuir uma imagem do avatar ela será
 * utilizada, senão, então será apenas um circulo com a letra inicial do usuário dentro do atributo "label".
 */
class MenuItemComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.menu_item, this)

        val userImage = findViewById<ImageView>(R.id.userImage)
        val backgroundImage = findViewById<ImageView>(R.id.imageBackground)
        val imageLabel = findViewById<TextView>(R.id.imageLabel)

        // Carrega o avatar do usuário logado.
        val userLogged = getUserLogged(context)
        val server = getServerLogged(context)
        val serverUrl = server?.url ?: ""
        val alias = userLogged?.alias ?: ""

        // With no server or user the URL is built from empty strings and the load fails, which
        // shows the initial letter instead.
        val dynamicUrl = serverUrl + PICTURE_USER_URL
            .replace("{alias}", alias)
            .replace("{type}", "DEFAULT_PICTURE")

        // Coil is set up before the imageLoader call so the request uses that configuration.
        CoilUtils.initializeCoil(context)

        val imageLoader = Coil.imageLoader(userImage.context)
        val request = LoadRequest.Builder(userImage.context).apply {
            data(dynamicUrl)
            target(userImage)
            listener(object : Request.Listener {
                override fun onStart(request: Request) {
                }

                override fun onSuccess(request: Request, source: DataSource) {
                    backgroundImage.isVisible = false
                    imageLabel.isVisible = false
                    userImage.isVisible = true
                }

                // Without an avatar a coloured circle with the user's first letter is shown.
                override fun onError(request: Request, throwable: Throwable) {
                    backgroundImage.isVisible = true
                    imageLabel.isVisible = true
                    // With no user or name this sets the text "null"; an empty name throws in
                    // first().
                    imageLabel.text = userLogged?.name?.first().toString()

                    backgroundImage.setColorFilter(
                        ColorUtils.getColorDrawableFromThemeLogged(context).color,
                    )
                }

                override fun onCancel(request: Request) {
                }
            })
            // The avatar fades in and is cropped to a circle to match the round background.
            crossfade(true)
            transformations(CircleCropTransformation())
        }.build()
        imageLoader.execute(request)
    }

    companion object {
        // Constantes.
        private const val PICTURE_USER_URL = "/collaboration/api/v3/users/{alias}/picture?type={type}"
    }
}
