package com.zunpos.kds.host

import android.app.Activity
import com.zunpos.kds.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the launcher activity in its host (Robolectric), pumps the main looper for
 * -Dstart.seconds, plays the person's input given in -Dstart.steps (separated by ';'), then
 * prints what the screen shows and saves it as target/start/screen.png.
 *
 * Steps: wait:SECONDS, type:HINT=TEXT, click:TEXT, longclick:TEXT, keys:TEXT (a keyboard-wedge
 * scanner), broadcast:ACTION:EXTRA=VALUE, scan:TEXT (the QR camera's result), download (the
 * download manager finishing), restart (the app closed and opened again), show (print the screen).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
class StartApp {
    @Test
    fun start() {
        var controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity: () -> Activity = { controller.get() }
        Host.pump(System.getProperty("start.seconds", "5").toDouble())
        for (step in System.getProperty("start.steps", "").split(';').map(String::trim).filter(String::isNotEmpty)) {
            println("> $step")
            val verb = step.substringBefore(':')
            val arg = step.substringAfter(':', "")
            when (verb) {
                "wait" -> Host.pump(arg.toDouble())
                "type" -> Host.type(activity(), arg.substringBefore('='), arg.substringAfter('='))
                "click" -> Host.click(activity(), arg)
                "longclick" -> Host.longClick(activity(), arg)
                "keys" -> Host.keys(activity(), arg)
                "broadcast" -> Host.broadcast(activity(), arg.substringBefore(':'), arg.substringAfter(':').substringBefore('='), arg.substringAfter('='))
                "scan" -> Host.scanResult(activity(), arg.ifEmpty { null })
                "download" -> Host.completeDownload(activity())
                "restart" -> {
                    controller.pause().stop().destroy()
                    controller = Robolectric.buildActivity(MainActivity::class.java).setup()
                }
                "show" -> print(Host.describe(activity()))
                else -> error("unknown step $step")
            }
            Host.pump(0.3)
        }
        val text = Host.describe(activity())
        print(text)
        File("target/start").mkdirs()
        File("target/start/screen.txt").writeText(text)
        Host.savePng(activity(), File("target/start/screen.png"))
        println("saved target/start/screen.png")
    }
}
