// Stand-in for the offer-placement SDK's ad server (init, experience, events, timings,
// diagnostics, fonts, icons), on loopback, so the SDK's own code can run. Not the real service.
package server.placement

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Answers the SDK's calls. The experience is made from the request: its page identifier names
 * the placement, and its attributes fill the offer copy. Events, timings and diagnostics are kept
 * in memory for whoever started the server to read.
 */
class PlacementServer(port: Int = 0) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val json = Json { ignoreUnknownKeys = true }

    /** Each element of every events call, in the order received. */
    val events: MutableList<JsonObject> = CopyOnWriteArrayList()
    val timings: MutableList<JsonObject> = CopyOnWriteArrayList()
    val diagnostics: MutableList<JsonObject> = CopyOnWriteArrayList()
    /** Page identifiers of the experience calls, in order. */
    val experienceRequests: MutableList<String> = CopyOnWriteArrayList()

    init {
        server.createContext("/v1/init") { ex -> respond(ex, 200, initBody()) }
        server.createContext("/v1/experiences") { ex ->
            val request = json.parseToJsonElement(read(ex)).jsonObject
            respond(ex, 200, experience(request).toString(), mapOf("rokt-experience-type" to "layouts"))
        }
        server.createContext("/v1/events") { ex ->
            (json.parseToJsonElement(read(ex)) as JsonArray).forEach { events.add(it.jsonObject) }
            respond(ex, 200, "")
        }
        server.createContext("/v1/timings") { ex ->
            timings.add(json.parseToJsonElement(read(ex)).jsonObject)
            respond(ex, 200, "")
        }
        server.createContext("/v1/diagnostics") { ex ->
            diagnostics.add(json.parseToJsonElement(read(ex)).jsonObject)
            respond(ex, 200, "")
        }
        // Fonts and icons: an empty file is enough for the SDK to go on without them.
        server.createContext("/fonts/") { ex -> respond(ex, 200, "") }
        server.createContext("/icons/") { ex -> respond(ex, 200, "") }
    }

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): PlacementServer = apply { server.start() }
    fun stop() = server.stop(0)

    private fun initBody(): String = buildJsonObject {
        put("defaultLaunchDelayMilliseconds", 0)
        put("clientTimeoutMilliseconds", 10000)
        put("clientSessionTimeoutMilliseconds", 1800000)
        putJsonArray("fonts") {}
        putJsonObject("featureFlags") {
            putJsonObject("mobile-sdk-use-timings-api") { put("match", true) }
        }
    }.toString()

    /**
     * One plugin shown as a bottom sheet (the partner's execute takes no placeholder for an
     * embedded one) with one slot: a title and body made from the attributes, and a yes and a
     * no response.
     */
    fun experience(request: JsonObject): JsonObject {
        val page = request["pageIdentifier"]?.jsonPrimitive?.content ?: ""
        experienceRequests.add(page)
        val attributes = (request["attributes"] as? JsonObject)
            ?.mapValues { it.value.jsonPrimitive.content } ?: emptyMap()
        val name = listOfNotNull(attributes["firstname"], attributes["lastname"]).joinToString(" ")
        val title = if (name.isBlank()) "An offer for you" else "An offer for $name"
        val body = buildString {
            append("Thanks for your order")
            attributes["confirmationref"]?.let { append(" $it") }
            attributes["email"]?.let { append(". Details go to $it") }
            append(".")
        }
        val sessionId = UUID.randomUUID().toString()
        val pageGuid = UUID.randomUUID().toString()
        val outerLayout = buildJsonObject {
            putJsonObject("layout") {
                put("type", "BottomSheet")
                putJsonObject("node") {
                    put("allowBackdropToClose", true)
                    putJsonArray("children") { addJsonObject { put("type", "Column"); putJsonObject("node") {
                    putJsonArray("children") {
                        addJsonObject {
                            put("type", "OneByOneDistribution")
                            putJsonObject("node") {
                                putJsonObject("transition") {
                                    put("type", "FadeInOut")
                                    putJsonObject("settings") { put("duration", 300) }
                                }
                            }
                        }
                        addJsonObject {
                            put("type", "ProgressIndicator")
                            putJsonObject("node") { put("indicator", "%^STATE.IndicatorPosition^%") }
                        }
                    }
                    } } }
                }
            }
        }
        return buildJsonObject {
            put("sessionId", sessionId)
            put("token", "exp-" + sessionId)
            putJsonObject("placementContext") {
                put("roktTagId", attributes["tagid"] ?: "")
                put("pageInstanceGuid", pageGuid)
                put("token", "ctx-" + pageGuid)
            }
            putJsonObject("page") {
                put("pageId", page)
                put("pageType", "checkout")
                put("platformType", "Android")
            }
            putJsonArray("placements") {}
            putJsonArray("plugins") {
                addJsonObject {
                    putJsonObject("plugin") {
                        put("id", "plugin-$page")
                        put("name", page)
                        put("targetElementSelector", page)
                        putJsonObject("config") {
                            put("instanceGuid", UUID.randomUUID().toString())
                            put("token", "plugin-token")
                            put("outerLayoutSchema", outerLayout.toString())
                            putJsonArray("slots") { add(slot(title, body)) }
                        }
                    }
                }
            }
        }
    }

    private fun slot(title: String, body: String): JsonObject = buildJsonObject {
        put("instanceGuid", UUID.randomUUID().toString())
        put("token", "slot-token")
        putJsonObject("offer") {
            put("campaignId", "campaign-1")
            put("creativeId", "creative-1")
            putJsonObject("creative") {
                put("referralCreativeId", "creative-1")
                put("instanceGuid", UUID.randomUUID().toString())
                put("token", "creative-token")
                putJsonObject("responseOptionsMap") {
                    put("positive", responseOption("yes", "Yes please", true))
                    put("negative", responseOption("no", "No thanks", false))
                }
                putJsonObject("copy") {
                    put("creative.title", title)
                    put("creative.copy", body)
                }
            }
        }
        putJsonObject("layoutVariant") {
            put("layoutVariantId", "variant-1")
            put("moduleName", "offer")
            putJsonObject("layoutVariantSchema") {
                put("type", "Column")
                putJsonObject("node") {
                    putJsonArray("children") {
                        add(text("%^DATA.creativeCopy.creative.title^%"))
                        add(text("%^DATA.creativeCopy.creative.copy^%"))
                        add(response("positive", "Yes please"))
                        add(response("negative", "No thanks"))
                        addJsonObject {
                            put("type", "When")
                            putJsonObject("node") {
                                putJsonArray("predicates") {}
                                putJsonArray("children") {
                                    addJsonObject {
                                        put("type", "CloseButton")
                                        putJsonObject("node") { putJsonArray("children") { add(text("Not now")) } }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    private fun text(value: String): JsonElement = buildJsonObject {
        put("type", "BasicText")
        putJsonObject("node") { put("value", value) }
    }

    private fun response(key: String, label: String): JsonElement = buildJsonObject {
        put("type", "CreativeResponse")
        putJsonObject("node") {
            put("responseKey", key)
            putJsonArray("children") { add(text(label)) }
        }
    }

    private fun responseOption(id: String, label: String, positive: Boolean): JsonObject = buildJsonObject {
        put("id", id)
        put("action", "CaptureOnly")
        put("instanceGuid", UUID.randomUUID().toString())
        put("token", "response-$id")
        put("signalType", "SignalResponse")
        put("shortLabel", label)
        put("longLabel", label)
        put("shortSuccessLabel", label)
        put("isPositive", positive)
    }

    private fun read(ex: HttpExchange): String = ex.requestBody.use { it.readBytes().decodeToString() }

    private fun respond(ex: HttpExchange, code: Int, body: String, headers: Map<String, String> = emptyMap()) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }
}
