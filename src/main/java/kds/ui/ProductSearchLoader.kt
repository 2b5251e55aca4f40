/*
 * Runs a product search and rebuilds listLayout with one row per product. Each row shows the name,
 * then either a permanently-closed label or a toggle button. A failed request becomes status 0
 * with an empty body. A non-2xx status only sets an error line, so the old rows stay. Each button
 * gets a StatusToggleClickListener that carries an InputDialogAction built from this call's own
 * arguments.
 */
package kds.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zunpos.kds.MainActivity
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

internal suspend fun MainActivity.loadProducts(
  statusText: TextView,
  searchInput: EditText,
  listLayout: LinearLayout,
  source: Ref.ObjectRef<Any?>,
) {
  // Suspending first gives a cancelled search a point to stop before any request is sent.
  delay(300)
  statusText.text = "กำลังโหลด…"
  val encodedSearch = URLEncoder.encode(searchInput.text.toString().trim(), "UTF-8")
  val response = runCatching {
    requestApi("/api/kds/products?search=$encodedSearch", "GET", null)
  }.getOrDefault(Pair(0, ""))
  // The fallback status 0 falls outside 200..299, so a request that threw reports an error here.
  val text = if (response.first !in 200..299) {
    "โหลดรายการไม่สำเร็จ (${describeHttpError(response.first)})"
  } else {
    // A body that does not parse, or has no items array, becomes an empty array and shows the
    // no-menu message.
    val body = runCatching { JSONObject(response.second).optJSONArray("items") ?: JSONArray() }
      .getOrDefault(JSONArray())
    listLayout.removeAllViews()
    if (body.length() == 0) {
      "ไม่พบเมนู"
    } else {
      var tempCount = 0
      for (index in 0 until body.length()) {
        val product = body.optJSONObject(index) ?: continue
        // This tally of "temp" products feeds the summary line, for example three temp items give
        // "ปิดชั่วคราวอยู่ 3 รายการ".
        if (product.optString("status") == "temp") tempCount += 1
        val reload = InputDialogAction(source, this, statusText, searchInput, listLayout)
        val id = product.optLong("id")
        // A product with no status is treated as "open".
        val status = product.optString("status", "open")
        val row = LinearLayout(this)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(0, dp(7), 0, dp(7))
        val name = product.optString("name")
        row.addView(
          OrderAdapter.createTextView(this, name, 14.0f, if (status == "open") KdsColors.TEXT_PRIMARY else KdsColors.TEXT_SECONDARY, status == "open"),
          LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f),
        )
        // Only "perm" gets a label. Every other status gets a button: green when "temp", red
        // otherwise.
        if (status == "perm") {
          row.addView(OrderAdapter.createTextView(this, "ปิดขายถาวร", 12.0f, KdsColors.TEXT_SECONDARY, false))
        } else {
          val button = Button(this)
          button.text = if (status == "temp") "เปิดขาย" else "แจ้งหมด"
          button.isAllCaps = false
          button.textSize = 12.0f
          button.minHeight = 0
          button.setTextColor(Color.WHITE)
          val background = GradientDrawable()
          background.setColor(if (status == "temp") KdsColors.SUCCESS else KdsColors.DANGER)
          background.cornerRadius = dp(8).toFloat()
          button.background = background
          button.setOnClickListener(StatusToggleClickListener(button, this, id, status, reload))
          val params = LinearLayout.LayoutParams(dp(96), dp(38))
          params.marginStart = dp(10)
          row.addView(button, params)
        }
        listLayout.addView(row)
      }
      "ปิดชั่วคราวอยู่ $tempCount รายการ · แตะปุ่มเพื่อสลับ"
    }
  }
  statusText.text = text
}
