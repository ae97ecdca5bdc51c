package app.utils

import android.content.Context
import android.widget.Toast

/** Shows [text] in a short toast. */
fun shortToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
