// Stand-in for Anko's sdk27 coroutines onClick: a plain click handler (no coroutine needed by the callers).
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
