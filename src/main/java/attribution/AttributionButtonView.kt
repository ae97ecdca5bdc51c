package attribution

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * The map's attribution button: an image view that VIEW_FACTORY fills with the attribution icon.
 */
class AttributionButtonView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ImageView(context, attrs, defStyleAttr)
