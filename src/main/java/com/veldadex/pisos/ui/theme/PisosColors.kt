/*
 * Defines two fixed colour palettes, Light and Dark, each an object implementing PisosColorPalette
 * and nested under PisosColors. Each palette first sets base colours from ARGB literals. It then
 * fills semantic roles (calls to action, text, backgrounds, tags, energy ratings) mostly as
 * aliases of those bases, and derives a few with copy(alpha). Callers choose one object and read
 * its properties, and nothing changes after initialisation. Many properties read earlier ones
 * while the object initialises, so the order of declarations inside each object matters.
 */
package com.veldadex.pisos.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * PisosColors holds no colours itself and only groups the two palette objects, so choosing between
 * light and dark is up to the code that reads Light or Dark.
 */
object PisosColors {

    // --- LIGHT ---
    object Light : PisosColorPalette {
        /**
         * Color(Long) reads each literal as ARGB with alpha in the top byte, so a literal starting
         * with ff is fully opaque.
         */
        override val primary1000 = Color(0xff0074c1)
        override val primary800 = Color(0xff2f4d95)
        override val primary600 = Color(0xff233a70)

        override val secondary800 = Color(0xff9abaff)
        override val secondary600 = Color(0xffbdd2ff)
        override val secondary400 = Color(0xffd9e5ff)

        override val neutral1000 = Color(0xff2a2a2a)
        override val neutral800 = Color(0xff6c6c6c)
        override val neutral600 = Color(0xffc6c6c6)
        override val neutral400 = Color(0xffededed)
        override val neutral_white = Color(0xffffffff)

        override val whatsappColor = Color(0xff25d366)

        /**
         * Both the primary call to action and the link colour are set from primary1000 once, when
         * Light initialises, so editing primary1000 moves both. An alias placed above the property
         * it reads would read that property before it is assigned, because object initialisers run
         * from top to bottom.
         */
        override val color_cta_prim_default = primary1000
        override val color_text_link_default = primary1000
        override val color_cta_prim_press = primary600
        override val color_cta_disabled = neutral600
        override val color_cta_sec_default = secondary400
        override val color_cta_dark = neutral1000

        /**
         * The Secondary state colours here are pale tints, while Dark's counterparts are dark
         * shades, so a change to one state pair usually has to be mirrored in the other palette.
         */
        override val stateColorOkPrimary = Color(0xff34b075)
        override val stateColorWarningPrimary = Color(0xffefb51d)
        override val stateColorKoPrimary = Color(0xffec3e3e)
        override val stateColorOkSecondary = Color(0xffeff9f4)
        override val stateColorWarningSecondary = Color(0xfffef8e9)
        override val stateColorKoSecondary = Color(0xfffef0f0)

        override val color_chip_selected = secondary400

        override val textColorPrimary = neutral1000
        override val textColorSecondary = neutral800
        override val textColorTertiary = neutral600
        /**
         * textColorGrassSecondary has no literal of its own and follows stateColorOkPrimary.
         */
        override val textColorGrassSecondary = stateColorOkPrimary
        override val textColorDarkBlue = neutral1000
        override val textColorTurquesa1000 = Color(0xffa3d2af)
        override val textColorTurquesa1500 = Color(0xff1b9c4e)
        override val textColorWhite = neutral_white
        override val textColorManzana1500 = Color(0xff28561a)

        /**
         * In Light, textColorDisabled and text_color_disabled both resolve to neutral600. In Dark,
         * textColorDisabled is its own literal while text_color_disabled stays neutral600, so the
         * two differ there.
         */
        override val textColorDisabled = neutral600

        override val text_color_specialist_partial_agent = textColorTurquesa1500
        override val text_color_disabled = neutral600

        override val color_type_mid = textColorSecondary
        override val color_type_dark = textColorPrimary

        override val color_claim = textColorDarkBlue
        override val color_title_onBoarding = textColorDarkBlue
        override val color_title_empty_activity = textColorDarkBlue
        override val color_border_mortgage_input = neutral600

        override val color_type_specialist = textColorTurquesa1500
        override val color_icons_dark = textColorPrimary

        override val backgroundColorPrimary = neutral_white
        override val backgroundColorSecondary = Color(0xfff6f6f6)
        override val backgroundColorTertiary = Color(0xff353535)

        override val background_listing = backgroundColorPrimary // white
        override val color_bg_main = backgroundColorPrimary // white
        /**
         * Light takes the middle background from backgroundColorSecondary, but Dark takes it from
         * backgroundColorTertiary, so the same role maps to different tiers in the two palettes.
         */
        override val color_bg_mid = backgroundColorSecondary // f6f6f6

        override val color_stroke_light = neutral600

        override val color_fill_400 = Color(0xffe6f1f9)

        override val color_crema_1000 = Color(0xfffff1df)
        override val color_crema_800 = Color(0xff4c4b48)
        override val color_crema_600 = Color(0xfffbf7e9)
        override val color_crema_400 = Color(0xfffdfbf4)

        override val color_turquesa_200 = Color(0xffe4f1e7)
        /**
         * Here color_turquesa_300 aliases color_turquesa_200, whereas Dark repeats the same
         * literal for both, so there a change to one does not carry to the other.
         */
        override val color_turquesa_300 = color_turquesa_200

        override val color_girasol_100 = Color(0xfffdf9f1)
        override val color_girasol_400 = Color(0xfff9e7c7)

        override val color_malva_100 = Color(0xfff8f6ff)
        override val color_malva_200 = Color(0xfff0edff)
        override val color_malva_400 = Color(0xffe2dbff)
        override val color_malva_1000 = Color(0xffb6a4ff)
        override val color_malva_darker = Color(0xff494560)

        override val color_bg_cream = color_crema_1000
        override val color_bg_microsite = color_crema_600
        /**
         * Unlike the other Light literals, this one's top byte is below ff, so whatever lies
         * underneath shows through. Dark uses a different translucent literal for the same role.
         */
        override val color_bg_microsite_contact = Color(0xe5fbf7e9)

        override val background_color_specialist_partial_agent = color_turquesa_200
        override val background_color_partial_agent = color_crema_1000
        override val background_color_note_input = color_crema_1000
        /**
         * background_color_primary resolves to the primary text colour, not to
         * backgroundColorPrimary. That is neutral1000 in Light and white in Dark.
         */
        override val background_color_primary = textColorPrimary

        override val background_color_mortgage_calculator = color_crema_1000
        override val background_color_mortgage_calculator_resum = color_girasol_400
        override val background_color_mortgage_modal = color_crema_400
        override val background_color_mortgage_total = color_crema_1000
        override val background_color_mortgage_ghost = color_girasol_400

        override val background_open_house = color_malva_200
        override val background_card_open_house = backgroundColorPrimary
        override val border_card_open_house = color_malva_400
        override val line_card_open_house = color_malva_1000


        override val color_bg_specialist = color_turquesa_200
        override val color_stroke_specialist = textColorTurquesa1000

        /**
         * The energy scale uses the same literals in both palettes. energyE and energyG repeat the
         * literals of stateColorWarningPrimary and stateColorKoPrimary rather than referencing
         * them, so editing a state colour leaves the energy scale unchanged.
         */
        override val energyA = Color(0xff00954c)
        override val energyB = Color(0xff0cb14b)
        override val energyC = Color(0xff99ca3c)
        override val energyD = Color(0xffebe724)
        override val energyE = Color(0xffefb51d)
        override val energyF = Color(0xffe07527)
        override val energyG = Color(0xffec3e3e)

        override val color_tag_exclusive = Color(0xffd9e5ff)
        override val color_manzana_400 = Color(0xffe5f5df)
        override val tag_color_specialist = color_turquesa_200

        override val color_ico_medias_bg = backgroundColorPrimary
        override val color_ico_medias = textColorPrimary

        /**
         * indomio_blue repeats primary1000's literal but is not tied to it, and in Dark it takes
         * the same literal as color_fill_400.
         */
        override val indomio_blue = Color(0xff0074c1)

        // The same colours at 70 % opacity.
        override val background_listing_0d7 = background_listing.copy(alpha = 0.7f)
        override val color_cta_prim_default_0d7 = color_cta_prim_default.copy(alpha = 0.7f)
        override val color_type_dark_0d7 = color_type_dark.copy(alpha = 0.7f)

    }

    // --- DARK ---
    object Dark : PisosColorPalette {

        /**
         * primary1000 and neutral1000 are white here, so every alias of them is white as well,
         * including color_cta_prim_default, color_text_link_default and color_cta_dark.
         */
        override val primary1000 = Color(0xffffffff)
        override val primary800 = Color(0xff266ecd)
        override val primary600 = Color(0xff0549a4)

        override val secondary800 = Color(0xffa2c7f8)
        override val secondary600 = Color(0xff7db1f5)
        override val secondary400 = Color(0xff2c3039)

        override val neutral1000 = Color(0xffffffff)
        /**
         * neutral800 and neutral600 share one literal in Dark, so color_cta_disabled,
         * color_stroke_light and color_border_mortgage_input all draw the same grey as neutral800.
         */
        override val neutral800 = Color(0xff6c6c6c)
        override val neutral600 = Color(0xff6c6c6c)
        override val neutral400 = Color(0xffededed)
        override val neutral_white = Color(0xffffffff)

        override val whatsappColor = Color(0xff25d366)

        override val color_cta_prim_default = primary1000
        override val color_text_link_default = primary1000
        override val color_cta_prim_press = primary600
        override val color_cta_disabled = neutral600
        override val color_cta_sec_default = secondary400
        override val color_cta_dark = neutral1000

        override val stateColorOkPrimary = Color(0xff34b075)

        override val stateColorWarningPrimary = Color(0xffefb51d)

        override val stateColorKoPrimary = Color(0xffec3e3e)
        override val stateColorOkSecondary = Color(0xff15221c)
        override val stateColorWarningSecondary = Color(0xff2d2613)
        override val stateColorKoSecondary = Color(0xff2c1717)

        override val color_chip_selected = secondary400

        override val textColorPrimary = Color(0xffffffff)
        /**
         * textColorSecondary and textColorTertiary are white with an alpha byte below ff, so how
         * they look depends on the background beneath. color_type_mid inherits this translucency
         * through its alias.
         */
        override val textColorSecondary = Color(0x99ffffff)
        override val textColorTertiary = Color(0x99ffffff)
        override val textColorGrassSecondary = stateColorOkPrimary
        override val textColorDarkBlue = neutral_white
        override val textColorTurquesa1000 = Color(0xffa3d2af)
        override val textColorTurquesa1500 = Color(0xff1b9c4e)
        override val textColorWhite = Color(0xffffffff)
        override val textColorManzana1500 = Color(0xff28561a)

        override val textColorDisabled = Color(0xffc6c6c6)

        override val text_color_specialist_partial_agent = textColorTurquesa1500
        override val text_color_disabled = neutral600

        override val color_type_mid = textColorSecondary
        override val color_type_dark = textColorPrimary

        override val color_claim = textColorDarkBlue
        override val color_title_onBoarding = textColorDarkBlue
        override val color_title_empty_activity = textColorDarkBlue
        override val color_border_mortgage_input = neutral600

        override val color_type_specialist = textColorTurquesa1500
        override val color_icons_dark = textColorPrimary

        /**
         * Dark defines its own three background tiers. color_bg_main and color_ico_medias_bg
         * follow the first tier, and color_bg_mid follows the third.
         */
        override val backgroundColorPrimary = Color(0xff121212)
        override val backgroundColorSecondary = Color(0xff282828)
        override val backgroundColorTertiary = Color(0xff353535)

        override val background_listing = backgroundColorPrimary
        override val color_bg_main = backgroundColorPrimary
        override val color_bg_mid = backgroundColorTertiary

        override val color_stroke_light = neutral600

        override val color_fill_400 = Color(0xff2c3039)

        /**
         * Nothing in Dark reads color_manzana_400, so its position in the object does not affect
         * initialisation.
         */
        override val color_manzana_400 = Color(0xffe5f5df)

        override val color_turquesa_200 = Color(0xff143e1e)
        override val color_turquesa_300 = Color(0xff143e1e)

        override val color_girasol_100 = Color(0xfffdf9f1)
        override val color_girasol_400 = Color(0xfff9e7c7)

        override val color_malva_100 = Color(0xfff8f6ff)
        /**
         * color_malva_200 is translucent in Dark, so background_open_house, which aliases it, is
         * translucent too, while Light's version is opaque.
         */
        override val color_malva_200 = Color(0x29b6a4ff)

        /**
         * Only color_crema_1000 differs from Light among the crema colours. Because
         * color_crema_600 and color_crema_400 keep Light's literals, color_bg_microsite and
         * background_color_mortgage_modal resolve to the same colours in both palettes.
         */
        override val color_crema_1000 = Color(0xff5b3d12)
        override val color_crema_800 = Color(0xff4c4b48)
        override val color_crema_600 = Color(0xfffbf7e9)
        override val color_crema_400 = Color(0xfffdfbf4)

        override val color_malva_400 = Color(0xffe2dbff)
        override val color_malva_1000 = Color(0xffb6a4ff)
        override val color_malva_darker = Color(0xff494560)

        /**
         * These aliases read the crema colours above them, so those colours must stay declared
         * earlier in Dark.
         */
        override val color_bg_cream = color_crema_1000
        override val color_bg_microsite = color_crema_600
        override val color_bg_microsite_contact = Color(0xe5393834)

        override val background_color_specialist_partial_agent = color_turquesa_200
        override val background_color_partial_agent = color_crema_1000

        override val background_color_note_input = color_crema_1000
        override val background_color_primary = textColorPrimary
        override val background_color_mortgage_calculator = color_crema_1000
        override val background_color_mortgage_calculator_resum = color_girasol_400
        override val background_color_mortgage_modal = color_crema_400
        override val background_color_mortgage_total = color_crema_1000
        override val background_color_mortgage_ghost = color_girasol_400

        override val background_open_house = color_malva_200
        override val background_card_open_house = backgroundColorPrimary
        override val border_card_open_house = color_malva_400
        override val line_card_open_house = color_malva_1000

        override val color_bg_specialist = color_turquesa_200
        override val color_stroke_specialist = textColorTurquesa1000

        override val energyA = Color(0xff00954c)
        override val energyB = Color(0xff0cb14b)
        override val energyC = Color(0xff99ca3c)
        override val energyD = Color(0xffebe724)
        override val energyE = Color(0xffefb51d)
        override val energyF = Color(0xffe07527)
        override val energyG = Color(0xffec3e3e)

        override val color_tag_exclusive = Color(0xffd9e5ff)

        override val tag_color_specialist = color_turquesa_200

        override val color_ico_medias_bg = backgroundColorPrimary
        override val color_ico_medias = textColorPrimary

        override val indomio_blue = Color(0xff2c3039)

        // The same colours at 70 % opacity.
        override val background_listing_0d7 = background_listing.copy(alpha = 0.7f)
        override val color_cta_prim_default_0d7 = color_cta_prim_default.copy(alpha = 0.7f)
        override val color_type_dark_0d7 = color_type_dark.copy(alpha = 0.7f)

    }
}
