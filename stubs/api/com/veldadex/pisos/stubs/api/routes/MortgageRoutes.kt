// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.Empty
import com.veldadex.pisos.stubs.api.Mail
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.bool
import com.veldadex.pisos.stubs.api.dbl
import com.veldadex.pisos.stubs.api.int
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.outbox
import com.veldadex.pisos.stubs.api.str

/**
 * Mortgages: calculator values (taxes and costs by province, interest rates), form options, the provider a
 * request goes to, limits, leads and the advertiser-side mortgage contact. Figures come from the seed's `mortgage`.
 */
object MortgageRoutes : Routes {
    /** Transfer tax (ITP) by province; new builds pay 10 % VAT instead. */
    val itp = mapOf("P00000000000028" to 6.0, "P00000000000008" to 10.0, "P00000000000046" to 10.0)

    class Lead(val providerId: String?, val email: String?, val phone: String?, val price: Int, val amount: Int, val origin: String?)
    val Store.mortgageLeads: MutableList<Lead> get() = domain("mortgageLeads") { mutableListOf<Lead>() }

    private fun money(s: String?): Double? = s?.replace(".", "")?.replace(',', '.')?.replace(Regex("[^0-9.]"), "")?.toDoubleOrNull()

    fun providers(store: Store) = store.seed.getAsJsonObject("mortgage").getAsJsonArray("providers").map { it.asJsonObject }

    fun provider(store: Store, p: com.google.gson.JsonObject) =
        obj("id" to p.str("id"), "name" to p.str("name"), "logoUrl" to "${store.baseUrl}/static/logos/${p.str("id")}.png", "siteUrl" to "https://${p.str("id")}.example")

    override fun register(router: Router, store: Store) {
        val m = store.seed.getAsJsonObject("mortgage")
        val interest = m.getAsJsonObject("interest")

        router.get("/apps/v1/mortgage/calculator") { c ->
            c.optionalUser()
            val price = money(c.requireQuery("price"))?.toInt()?.takeIf { it > 0 } ?: badRequest("The price is not valid.")
            // The place as a code, a short id or a name.
            val place = store.location(c.query("location"))
                ?: store.locations.values.firstOrNull { Store.norm(it.name) == Store.norm(c.query("location")).trim() }
            val province = place?.let { it.province ?: it }?.id
            obj("price" to price, "itpPercentage" to (itp[province] ?: 8.0),
                "notaryAndAgency" to (600 + price * 3 / 1000), "registryCosts" to (400 + price / 1000),
                "fixedInterest" to interest.dbl("fixed"), "variableInterest" to interest.dbl("variable"), "euriborInterest" to interest.dbl("euribor"))
        }

        router.get("/apps/v1/mortgage/options") { c ->
            c.optionalUser()
            obj("constructionTypes" to mapOf("1" to "Obra nueva", "2" to "Segunda mano"),
                "buyTypes" to mapOf("1" to "Vivienda habitual", "2" to "Segunda residencia", "3" to "Inversión"),
                "additionalInformationTypes" to mapOf("1" to "Ya he encontrado vivienda", "2" to "Estoy buscando vivienda", "3" to "Quiero cambiar mi hipoteca"),
                "provinces" to store.locations.values.filter { it.level == "provincia" }.associate { it.id to it.name },
                "minimalMandatoryValues" to obj("propertyPrice" to 50000, "contributionPercentageBrandDay" to 10,
                    "contributionPercentageSecondHand" to (100 - m.getAsJsonObject("financing").get("habitual").asInt), "amountToFinanciate" to 30000),
                "providers" to providers(store).map { provider(store, it) })
        }

        // The provider whose financing covers the request, with the best rate; its integration (seed `integration`:
        // 2 its own site takes the request, else the app asks for the contact data and sends the lead).
        router.get("/apps/v1/mortgage/provider") { c ->
            c.optionalUser()
            val contribution = money(c.requireQuery("contributionPercentage")) ?: badRequest("The contributionPercentage is not valid.")
            val price = money(c.requireQuery("propertyPrice")) ?: badRequest("The propertyPrice is not valid.")
            val loan = money(c.requireQuery("amountToFinanciate")) ?: badRequest("The amountToFinanciate is not valid.")
            if (loan < 30000) notFound("No provider for that amount")
            val p = providers(store).filter { (it.int("maxPercent") ?: 80) >= 100 - contribution }.minByOrNull { it.dbl("fixed") }
                ?: notFound("No provider for that contribution")
            val integration = p.int("integration") ?: 2
            provider(store, p).also {
                it["integrationType"] = integration
                if (integration == 2) it["redirectToUrl"] = "https://${p.str("id")}.example/solicitud"
            }
        }

        router.get("/apps/v1/mortgage/limits") { c ->
            c.optionalUser()
            val newBuild = c.query("isNewDevelopment") == "true"
            val second = c.query("purchaseType") == "2"
            obj("minPropertyPrice" to "50000", "minMortgageAmount" to "30000",
                "minContributionPercentatge" to if (second) "30" else if (newBuild) "10" else "${100 - m.getAsJsonObject("financing").get("habitual").asInt}")
        }

        router.post("/apps/v1/mortgage/lead") { c ->
            c.optionalUser()
            val lead = c.json().getAsJsonObject("sendMortgageLeadViewModel")?.getAsJsonObject("mortgageLead") ?: badRequest("The mortgageLead field is required.")
            val user = lead.getAsJsonObject("user") ?: badRequest("The user field is required.")
            val email = user.str("email")?.takeIf { it.isNotBlank() }
            val phone = user.str("phoneNumber")?.takeIf { it.isNotBlank() }
            if (email == null && phone == null) badRequest("The email or phoneNumber field is required.")
            val price = lead.int("propertyPrice")?.takeIf { it > 0 } ?: badRequest("The propertyPrice is required.")
            val amount = lead.int("amountToFinanciate")?.takeIf { it > 0 } ?: badRequest("The amountToFinanciate is required.")
            val providerId = lead.str("providerId")
            if (providerId != null && providers(store).none { it.str("id") == providerId }) notFound("Provider not found")
            store.mortgageLeads.add(Lead(providerId, email, phone, price, amount, lead.getAsJsonObject("context")?.str("leadOrigin")))
            obj("LeadResponse" to obj("details" to "Solicitud recibida"))
        }

        router.post("/apps/v1/mortgage/contact") { c ->
            val b = c.json()
            val email = b.str("email")?.takeIf { it.isNotBlank() }
            val phone = b.str("phone")?.takeIf { it.isNotBlank() }
            if (email == null && phone == null) badRequest("The email or phone field is required.")
            store.mortgageLeads.add(Lead(b.str("realEstateId"), email, phone, money(b.str("price"))?.toInt() ?: 0,
                ((money(b.str("price")) ?: 0.0) - (money(b.str("contributionAmount")) ?: 0.0)).toInt(), b.str("origin")))
            store.advertiser(b.str("realEstateId"))?.let { store.outbox.add(Mail(it.email, "Solicitud de hipoteca", "${b.str("name") ?: ""} (${email ?: phone})")) }
            Empty
        }
    }
}
