/*
 * Defines a factory that builds the attribution button with its icon and wrap-content layout
 * params, and a settings block that leaves the AttributionSettingsBuilder untouched.
 */
package attribution

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalvoro.voyagerevealedandroid.R
import androidx.core.content.res.ResourcesCompat
import settings.AttributionSettingsBuilder

/**
 * Creates the attribution button view.
 */
val VIEW_FACTORY: (Context) -> AttributionButtonView = lambda@{ context : Context ->

    val view = AttributionButtonView(context,null,0)
    val resources: Resources = view.getResources()
    val drawable: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.mapbox_ic_attribution, null as Resources.Theme?)
    // If the drawable can't be resolved, the button is returned with no image.
    if (drawable != null) {
        view.setImageDrawable(drawable)
    }
    view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // As the lambda's last expression, this is its result.
    view
}



/**
 * Empty attribution settings block.
 */
val SETTINGS_ACTION: AttributionSettingsBuilder.() -> Unit = {


}
