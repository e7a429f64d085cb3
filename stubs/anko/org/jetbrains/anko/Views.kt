// Stand-in for the Anko view extensions the app uses (find, padding, textColor); Anko is unserved.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T

var View.padding: Int
    @Deprecated("no getter", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException("'padding' has no getter")
    set(v) = setPadding(v, v, v, v)

var TextView.textColor: Int
    @Deprecated("no getter", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException("'textColor' has no getter")
    set(v) = setTextColor(v)
