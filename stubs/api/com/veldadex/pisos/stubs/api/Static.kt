// API stand-in (stubs/api), standing for the app's server that can't be had: the placeholder images it serves.
package com.veldadex.pisos.stubs.api

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

/** Placeholder images the stand-in serves for photos, logos and static maps: small solid PNGs. */
object Static {
    fun register(router: Router, store: Store) {
        router.get("/static/photos/{listing}/{file}") { c -> Raw(png(c.path("listing") + c.path("file").substringBefore('-')), "image/png") }
        router.get("/static/logos/{file}") { c -> Raw(png("logo" + c.path("file")), "image/png") }
        router.get("/static/map/{file}") { c -> Raw(png("map"), "image/png") }
        router.get("/static/media/{file}") { c -> Raw(store.domain("media") { HashMap<String, ByteArray>() }[c.path("file")] ?: notFound("Media not found"), "image/png") }
    }

    /** A 16×12 PNG of one colour picked from [seed]. */
    fun png(seed: String, w: Int = 16, h: Int = 12): ByteArray {
        val hue = (seed.hashCode() and 0xffffff)
        val r = 90 + (hue shr 16 and 0x7f); val g = 90 + (hue shr 8 and 0x7f); val b = 90 + (hue and 0x7f)
        val rawRows = ByteArrayOutputStream()
        repeat(h) { rawRows.write(0); repeat(w) { rawRows.write(r); rawRows.write(g); rawRows.write(b) } }
        val deflater = Deflater(); deflater.setInput(rawRows.toByteArray()); deflater.finish()
        val buf = ByteArray(4096); val z = ByteArrayOutputStream()
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf))
        val out = ByteArrayOutputStream(); val d = DataOutputStream(out)
        d.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            d.writeInt(data.size); val t = type.toByteArray(); d.write(t); d.write(data)
            val crc = CRC32(); crc.update(t); crc.update(data); d.writeInt(crc.value.toInt())
        }
        val ihdr = ByteArrayOutputStream(); DataOutputStream(ihdr).apply { writeInt(w); writeInt(h); write(8); write(2); write(0); write(0); write(0) }
        chunk("IHDR", ihdr.toByteArray()); chunk("IDAT", z.toByteArray()); chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
