package com.zunpos.kds

import android.content.SharedPreferences
import com.zunpos.kds.host.Host
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Runs MainActivity against the backend stand-in, as the start does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
abstract class Fixture {
    lateinit var backend: Host.Backend
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    @After
    fun stopBackend() {
        if (::backend.isInitialized) backend.stop()
    }

    val prefs: SharedPreferences get() = RuntimeEnvironment.getApplication().getSharedPreferences("kds_identity", 0)

    /** A seed: the shipped one, changed by the test. */
    fun seed(change: JSONObject.() -> Unit = {}): File {
        val json = JSONObject(File("stubs/backend/seed.json").readText())
        json.getJSONObject("release").put("file", File("stubs/backend/release/kds-1.5.0.apk").absolutePath)
        json.change()
        return File.createTempFile("seed", ".json").apply { writeText(json.toString()); deleteOnExit() }
    }

    fun start(seed: File = seed(), paired: Boolean = true, seconds: Double = 3.0): MainActivity {
        if (!::backend.isInitialized) backend = Host.startBackend(seed)
        if (paired) prefs.edit().putString("host", backend.url).putString("token", "seeded-device-token").commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Host.pump(seconds)
        return activity
    }

    fun restart(seconds: Double = 3.0) {
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Host.pump(seconds)
    }

    fun screen(): String = Host.describe(activity)
    fun click(text: String) = Host.click(activity, text)
    fun longClick(text: String) = Host.longClick(activity, text)
    fun type(hint: String, text: String) = Host.type(activity, hint, text)
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun state(): JSONObject = JSONObject(backend.get("/stand-in/state"))

    fun itemStatus(id: Long): String {
        val orders = state().getJSONArray("orders")
        for (i in 0 until orders.length()) {
            val items = orders.getJSONObject(i).getJSONArray("items")
            for (j in 0 until items.length()) if (items.getJSONObject(j).getLong("id") == id) return items.getJSONObject(j).getString("status")
        }
        error("no item $id")
    }

    fun product(id: Long): String {
        val products = state().getJSONArray("products")
        return (0 until products.length()).map { products.getJSONObject(it) }.first { it.getLong("id") == id }.getString("status")
    }

    fun localStatus(id: Long): String = activity.ordersById.values.flatMap { it.items }.first { it.id == id }.status

    fun JSONObject.orders(block: JSONArray.() -> Unit) = getJSONArray("orders").block()
}
