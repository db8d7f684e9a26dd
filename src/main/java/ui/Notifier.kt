/*
 * Turns a Notice into a short toast and takes the Context from the app's Kodein container on every
 * call.
 */
package ui

import android.content.Context
import android.widget.Toast
import app.injection
import notices.Notice
import org.kodein.di.direct
import org.kodein.di.instance

/** Shows notices as toasts; call it on the main thread. */
object Notifier {
    fun show(notice: Notice) {
        val context: Context = injection.direct.instance()
        Toast.makeText(context, notice.message, Toast.LENGTH_SHORT).show()
    }
}
