/*
 * Stand-in for the homepage server (the maker's server, not to be had here). It serves the nav
 * list, the homepage lines of each nav, their later pages and the recommend set, all kept in
 * homepage-data.json beside this file, and pages the pageable lines itself. The app reaches it
 * through Java's HTTP proxy setting (useAsProxy), so the hosts that the code names stay as they are.
 *
 * Routes: /navs; /nav/{biz}/{subbiz}/ (a key "{biz}/{subbiz}@{loadType}" in "pages" answers that
 * loadType first); /nav/{biz}/{subbiz}/{id}/?page=N (that line's page N, "data" one object).
 * A pageable line ("pageable": 1) is cut into pages of "limitNum" entries; each reply's "page" is
 * the next page to ask and "isLastPage" is 1 once nothing is left.
 */
package homepageserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class HomepageServer(dataFile: File = File("stubs/homepageserver/homepage-data.json")) {
    private val store = JsonParser.parseString(dataFile.readText()).asJsonObject
    val navs: JsonArray = store.getAsJsonArray("navs")
    val pages: JsonObject = store.getAsJsonObject("pages")
    /** Every request, as "path?query", in the order it came. */
    val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** Points Java's HTTP proxy at this server, so every http:// request of the app comes here. */
    fun useAsProxy() = apply {
        System.setProperty("http.proxyHost", server.address.address.hostAddress)
        System.setProperty("http.proxyPort", server.address.port.toString())
        System.setProperty("http.nonProxyHosts", "")
    }

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        requests.add(uri.path + (uri.rawQuery?.let { "?$it" } ?: ""))
        val query = (uri.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val path = uri.path.trim('/').split('/')
        val data: JsonElement? = when {
            path == listOf("navs") -> navs
            path.size == 3 && path[0] == "nav" -> firstPage("${path[1]}/${path[2]}", query["loadType"])
            path.size == 4 && path[0] == "nav" ->
                linePage("${path[1]}/${path[2]}", path[3].toIntOrNull(), query["page"]?.toIntOrNull() ?: 1)
            else -> null
        }
        val body = if (data == null) "{\"code\":404,\"message\":\"not found\"}" else JsonObject().apply {
            addProperty("code", 0)
            addProperty("message", "success")
            add("data", data)
        }.toString()
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (data == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun lines(key: String, loadType: String?): JsonArray? =
        (pages.get("$key@$loadType") ?: pages.get(key))?.asJsonArray

    private fun firstPage(key: String, loadType: String?): JsonArray? {
        val lines = lines(key, loadType) ?: return null
        return JsonArray().apply { lines.forEach { add(pageOf(it.asJsonObject, 1)) } }
    }

    private fun linePage(key: String, id: Int?, page: Int): JsonObject? {
        val line = lines(key, null)?.map { it.asJsonObject }?.firstOrNull { it.get("id")?.asInt == id } ?: return null
        return pageOf(line, page)
    }

    private fun pageOf(line: JsonObject, page: Int): JsonObject {
        val copy = line.deepCopy()
        if (line.get("pageable")?.asInt != 1) return copy
        val entries = line.getAsJsonArray("data")
        val size = line.get("limitNum").asInt
        val from = minOf((page - 1) * size, entries.size())
        val to = minOf(from + size, entries.size())
        copy.add("data", JsonArray().apply { for (i in from until to) add(entries[i]) })
        copy.addProperty("page", page + 1)
        copy.addProperty("isLastPage", if (to >= entries.size()) 1 else 0)
        return copy
    }
}
