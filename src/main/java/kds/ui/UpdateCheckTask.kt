package kds.ui

import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

/**
 * Asks the backend whether the running build (version code 40) is behind the latest KDS release.
 *
 * Returns null on any failure — no network, server error, malformed response — or when
 * the running build is already current.
 */
internal suspend fun updateCheckTask(host: String): UpdateInfo? {
    val body = try {
        val base = host.trimEnd('/')
        val url = "$base/api/app-releases/latest?app_key=kds&platform=android&channel=stable&architecture=universal&current_version_code=40"
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 5_000
            readTimeout = 10_000
            setRequestProperty("Accept", "application/json")
        }
        val code = connection.responseCode
        // A non-2xx status becomes an empty body, which the parse step turns into null.
        if (code !in 200..299) "" else connection.inputStream.use { it.bufferedReader().readText() }
    } catch (e: Exception) {
        return null
    }
    return try {
        val json = if (body.isBlank()) null else JSONObject(body)
        val remoteVersionCode = json?.optInt("version_code") ?: 0
        val downloadUrl = json?.optString("download_url") ?: ""
        // A missing version_code reads as 0, so the release is rejected, as it is without ok or
        // without a download URL.
        if (json == null || !json.optBoolean("ok") || remoteVersionCode <= 40 || downloadUrl.isBlank()) {
            null
        } else UpdateInfo(
            json.optString("version"),
            remoteVersionCode,
            downloadUrl,
            json.optString("sha256").ifBlank { null },
            json.optBoolean("mandatory"),
            json.optString("release_notes").ifBlank { null }
        )
    } catch (e: Exception) {
        null
    }
}
