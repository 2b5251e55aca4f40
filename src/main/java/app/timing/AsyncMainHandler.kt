/*
 * Builds a Handler whose messages are asynchronous, so sync barriers on the looper do not hold
 * them back. API 28 and up use createAsync; older versions use the hidden three-argument
 * constructor, or a plain Handler if that constructor is missing.
 */
package app.timing

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object AsyncMainHandler {
  /**
   * Created once when the object initializes. Any failure while building the handler leaves this
   * null instead of being thrown.
   */
  private val mainContext: MainHandlerContext? =
    runCatching { MainHandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()

  @Volatile
  private var choreographer: Choreographer? = null

  fun createHandler(mainLooper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Handler::class.java
        .getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, mainLooper) as Handler
    }

    // Falls back to a plain handler when the hidden async constructor is missing.
    val asyncConstructor: Constructor<Handler> = try {
      Handler::class.java.getDeclaredConstructor(
        Looper::class.java,
        Handler.Callback::class.java,
        java.lang.Boolean.TYPE,
      )
    } catch (e: NoSuchMethodException) {
      return Handler(mainLooper)
    }

    return asyncConstructor.newInstance(mainLooper, null, true)
  }
}
