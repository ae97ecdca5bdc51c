package attribution

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvoro.voyagerevealedandroid.R

/**
 * An adapter for interacting with a List of [Attribution] objects.
 *
 * @param context The current context, used for inflating the dropdown layouts.
 * @param items List of attributions to show.
 */
class AttributionAdapter(context: Context, val items: List<Attribution>) : ArrayAdapter<Attribution>(context, R.layout.mapbox_attribution_list_item, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // super.getView inflates or recycles the row and sets its text from toString; the title
        // set below replaces that text.
        val view = super.getView(position, convertView, parent)
        val attribution = items[position]

        val textView = view.findViewById<TextView>(android.R.id.text1)!!
        val color: Int

        // Color is set on both branches because recycled rows would otherwise keep the previous
        // row's color. Rows without a link are gray.
        if (attribution.url.isEmpty()) {
            color = Color.GRAY
        } else {
            color = ContextCompat.getColor(textView.context, R.color.mapbox_blue)
        }

        textView.setTextColor(color)
        textView.text = attribution.title

        return view
    }
}
