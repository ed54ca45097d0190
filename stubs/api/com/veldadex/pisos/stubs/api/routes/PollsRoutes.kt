// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.Empty
import com.veldadex.pisos.stubs.api.Mail
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.bool
import com.veldadex.pisos.stubs.api.int
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.outbox
import com.veldadex.pisos.stubs.api.requireStr
import com.veldadex.pisos.stubs.api.str

/** Polls (numbered from 1 in the seed's order, one question each) and their answers; reports of errors in ads. */
object PollsRoutes : Routes {

    class Answer(val pollId: Int, val questionId: Int, val answerId: Int, val comment: String?, val userId: String?, val deviceId: String?)
    class ErrorReport(val listingId: String?, val developmentId: String?, val email: String?, val errorType: String?, val comment: String?)

    val Store.pollAnswers: MutableList<Answer> get() = domain("pollAnswers") { mutableListOf<Answer>() }
    val Store.errorReports: MutableList<ErrorReport> get() = domain("errorReports") { mutableListOf<ErrorReport>() }

    fun poll(store: Store, id: Int) = store.seed.getAsJsonArray("polls").getOrNull(id - 1)?.asJsonObject

    private fun com.google.gson.JsonArray.getOrNull(i: Int) = if (i in 0 until size()) get(i) else null

    override fun register(router: Router, store: Store) {
        router.get("/apps/v1/poll/{pollId}") { c ->
            val id = c.path("pollId").toIntOrNull() ?: badRequest("The poll id is not valid.")
            val p = poll(store, id) ?: notFound("Poll not found")
            obj("questions" to listOf(obj("id" to id * 10 + 1, "text" to p.str("title"), "order" to 1,
                "answers" to p.getAsJsonArray("options").mapIndexed { i, o -> obj("id" to i + 1, "text" to o.asString) })))
        }

        router.post("/apps/v1/poll/answer") { c ->
            val b = c.json()
            val pollId = b.int("pollId") ?: badRequest("The pollId field is required.")
            val p = poll(store, pollId) ?: notFound("Poll not found")
            val answerId = b.int("answerId") ?: badRequest("The answerId field is required.")
            if (answerId !in 1..p.getAsJsonArray("options").size()) badRequest("The answerId is not one of the poll's answers.")
            store.pollAnswers.add(Answer(pollId, b.int("questionId") ?: pollId * 10 + 1, answerId, b.str("comment"), b.str("userId"), b.str("deviceId")))
            Empty
        }

        router.post("/apps/v1/reporterror") { c ->
            val b = c.json()
            val id = b.requireStr("PropertyId")
            val promo = b.bool("IsPromotion")
            val l = if (promo) null else store.requireListing(id)
            val d = if (promo) store.development(id) ?: notFound("Promotion not found") else null
            store.errorReports.add(ErrorReport(l?.id, d?.id, b.str("Email"), b.str("ErrorType"), b.str("Comment")))
            store.outbox.add(Mail("calidad@homes.example", "Error en el anuncio ${l?.id ?: d?.id}", "${b.str("ErrorType") ?: ""}: ${b.str("Comment") ?: ""}"))
            Empty
        }
    }
}
