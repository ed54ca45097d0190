package com.veldadex.pisos.ui.helpers

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.veldadex.pisos.domain.contact.ContactPropertyRequest
import com.veldadex.pisos.domain.favorites.models.Favorite
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.KeyValueArray
import com.veldadex.pisos.utils.FormValidator
import com.veldadex.pisos.utils.FormValidator.ValidationResult
import com.veldadex.pisos.utils.ImagesVideoWrapper
import com.veldadex.pisos.utils.ThousandSeparatorTextWatcher
import com.veldadex.pisos.utils.VideoUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Rules of the shared helpers: contact memory, form validation, the catalogue lists and media galleries. */
@RunWith(RobolectricTestRunner::class)
class CoreHelpersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun contactedListingsAndTheSenderAreRemembered() {
        assertFalse(ContactHelper.alreadyContacted("523188"))
        // Taken in seconds, like the stored timestamp, which must fall within 5 seconds after this
        // point.
        val before = System.currentTimeMillis() / 1000
        ContactHelper.saveSentContact(ContactPropertyRequest(id = "523188", name = "Ana", phone = "600123456", email = "ana@correo.example"))

        assertTrue(ContactHelper.alreadyContacted("523188"))
        assertTrue(ContactHelper.getContactedTs("523188") in before..before + 5)
        assertEquals("Ana", ContactHelper.getContactedName())
        assertEquals("ana@correo.example", ContactHelper.contactedEmail)
        assertTrue(ContactHelper.isValidContactInfo)

        // A three-digit phone is enough to make the remembered contact details invalid.
        ContactHelper.setContactedPhone("600")
        assertFalse(ContactHelper.isValidContactInfo)
        // Unmarking the listing resets its timestamp to 0.
        ContactHelper.setContacted("523188", false)
        assertEquals(0L, ContactHelper.getContactedTs("523188"))
    }

    @Test
    fun notesComeFromTheFavouriteElseFromTheStoredNote() {
        // P1's favourite carries its own note, and that note is returned. P2 has no favourite, so
        // its note comes from NoteHelper's store. P3 has neither and gets the empty string.
        PisosApplication.newFavorites = arrayListOf(Favorite("f1", "P1", "", mutableListOf("l1"), "con terraza"))
        assertEquals("con terraza", PreferenceHelper.getNoteForProperty("P1"))
        NoteHelper.save("reformar cocina", "P2", false)
        assertEquals("reformar cocina", PreferenceHelper.getNoteForProperty("P2"))
        assertEquals("", PreferenceHelper.getNoteForProperty("P3"))
    }

    @Test
    fun formFieldsFailOnTheFirstBrokenRule() {
        // Rules are checked in a fixed order: blank, then short, then digits. So "  " reports
        // empty, "A" short, and "Ana 2" digits.
        assertEquals(ValidationResult.NAME_EMPTY, FormValidator.nameValidation("  "))
        assertEquals(ValidationResult.NAME_SHORT, FormValidator.nameValidation("A"))
        assertEquals(ValidationResult.NAME_DIGITS, FormValidator.nameValidation("Ana 2"))
        assertEquals(ValidationResult.VALID, FormValidator.nameValidation("Ana"))
        assertEquals(ValidationResult.PHONE_EMPTY, FormValidator.phoneValidation(""))
        assertEquals(ValidationResult.PHONE_SHORT, FormValidator.phoneValidation("60012"))
        // The string is long enough, but the letter fails the format check; the next line shows
        // that spaces and a leading plus are accepted.
        assertEquals(ValidationResult.PHONE_WRONG, FormValidator.phoneValidation("600-12-34-5a6"))
        assertEquals(ValidationResult.VALID, FormValidator.phoneValidation("+34 600 12 34 56"))
        assertEquals(ValidationResult.EMAIL_EMPTY, FormValidator.emailValidation(null))
        // An address whose domain has no dot is rejected.
        assertEquals(ValidationResult.EMAIL_WRONG, FormValidator.emailValidation("ana@correo"))
        assertTrue(ValidationHelper.isValidEmail("ana@correo.example"))
    }

    @Test
    fun catalogueListsGoFromRowPositionToKeyAndBack() {
        val operations = KeyValueArray()
        operations["1000"] = "Comprar"
        operations["0100"] = "Alquilar"
        // generateKeyIndex indexes the keys in insertion order, so 1000 is at 0 and 0100 at 1. The
        // lookups below depend on it being called after the last put.
        operations.generateKeyIndex()
        // Removing 1000 from the clone leaves the original at size 2, so the two are changed
        // independently.
        val copy = operations.clone() as KeyValueArray
        copy.remove("1000")

        assertEquals("0100", operations.getKeyByIndex(1))
        assertEquals(0, operations.getPositionByKey("1000"))
        // An unknown key gives -1, and a position past the end gives null instead of throwing.
        assertEquals(-1, operations.getPositionByKey("0010"))
        assertNull(operations.getKeyByIndex(2))
        assertEquals(2, operations.size)
        assertEquals(1, copy.size)
    }

    @Test
    fun galleryPagesArePhotosThenVideosToursPlansAndContact() {
        // Two photos, a tour, a plan, a video and a contact image make 6 pages, ordered photos,
        // video, tour, plan, contact.
        val media = ImagesVideoWrapper(listOf("a.jpg", "b.jpg"), listOf("tour"), listOf("plan.jpg"), listOf("video"), "contact.jpg")

        assertEquals(6, media.count())
        assertEquals(listOf(ImagesVideoWrapper.ImageType.IMAGE, ImagesVideoWrapper.ImageType.IMAGE, ImagesVideoWrapper.ImageType.VIDEO,
            ImagesVideoWrapper.ImageType.VIRTUALTOUR, ImagesVideoWrapper.ImageType.FLOORPLAN, ImagesVideoWrapper.ImageType.CONTACTIMAGE),
            (0 until media.count()).map { media.getImageType(it) })
        assertEquals("tour", media.getVirtualTourByAdapterPosition(media.virtualTour_index))
        // The plan sits at 4, after the two photos, the video and the tour.
        assertEquals("plan.jpg", media.getFloorPlansByAdapterPosition(4))
        // An empty contact image drops its page, bringing the count from 6 to 5.
        media.contactImage = ""
        assertEquals(5, media.count())
    }

    @Test
    fun priceFieldsGroupThousandsAndVideoLinksGiveTheirIds() {
        val price = EditText(ApplicationProvider.getApplicationContext())
        price.addTextChangedListener(ThousandSeparatorTextWatcher(price))
        price.setText("1250000")
        // Dots group the thousands, so 1250000 shows as 1.250.000. getOriginalString strips the
        // dots and the trailing euro sign back to the bare digits.
        assertEquals("1.250.000", price.text.toString())
        assertEquals("1250000", ThousandSeparatorTextWatcher.getOriginalString("1.250.000 €"))

        // Both the watch?v= form and the short youtu.be form give the same id; a link from another
        // host gives the empty string.
        assertEquals("dQw4w9", VideoUtils.getYouTubeVideoId("https://www.youtube.com/watch?v=dQw4w9"))
        assertEquals("dQw4w9", VideoUtils.getYouTubeVideoId("https://youtu.be/dQw4w9"))
        assertEquals("42", VideoUtils.getBrightcoveVideoId("https://players.brightcove.net/1/default_default/index.html?videoId=42"))
        assertEquals("", VideoUtils.getYouTubeVideoId("https://vimeo.example/1"))
    }
}
