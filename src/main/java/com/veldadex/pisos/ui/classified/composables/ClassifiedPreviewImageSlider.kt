/*
 * Renders a listing preview's media as a swipeable image pager with overlaid badges, or as a
 * placeholder card when no media entry passes the filter. ClassifiedPreviewImageSlider filters the
 * preview's multimedia and sizes a HorizontalPager from the result. For specialist owners with
 * more than four items, it adds a row of three thumbnails under the first page. The helper
 * composables below draw the placeholder, agency logo, favourite toggle, page counter, media-type
 * icons and contacted-date tag inside its Box. Card taps go to onImageClick, heart taps pass the
 * preview id to onFavoriteClick, and remembered per-image flags swap any image that fails to load
 * for the placeholder.
 */
package com.veldadex.pisos.ui.classified.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.classified.dtos.ClassifiedPreviewUI
import com.veldadex.pisos.ui.classified.dtos.MultimediaUI
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.fontFamily
import com.veldadex.pisos.utils.getUserLeadByAdId
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Chooses between two layouts from the filtered media list: an empty list gives a fixed
 * placeholder card, otherwise a pager with one page per kept item. Both layouts are clickable as a
 * whole and keep the favourite button at the bottom end; only the pager layout adds tags, logo,
 * counter and media icons. The caller's modifier goes on the outer Box in both branches, and the
 * pager branch also forces full width and the theme's white background.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClassifiedPreviewImageSlider(
    modifier: Modifier = Modifier,
    classifiedPreview: ClassifiedPreviewUI,
    isFavourite: Boolean,
    onImageClick: () -> Unit,
    onFavoriteClick: (String) -> Unit
) {
    // Keeps typeId 1 entries only with subTypeId 0 or 2, every typeId 3 entry, and typeId 5
    // entries only with subTypeId 9. The counter, mosaic threshold and icon row all see this
    // filtered list, not the raw multimedia; for example typeId/subTypeId pairs 1/0, 1/5, 3/4 and
    // 5/1 keep just two entries.
    val medias =
        classifiedPreview.multimedia.filter { (it.typeId == 1 && (it.subTypeId == 0 || it.subTypeId == 2)) || (it.typeId == 3) || (it.typeId == 5 && it.subTypeId == 9) }
    // With nothing left after filtering there is no pager, so the card cannot be swiped; the
    // placeholder gets its default 210.dp height because it receives a bare Modifier.
    if (medias.isEmpty()) {
        Box(
            modifier = modifier
                .then(Modifier.clickable(onClick = {
                    onImageClick()
                })),
            contentAlignment = Alignment.TopStart
        ) {
            ClassifiedPreviewSliderImageNotFound(Modifier)
            FavComposable(
                modifier = Modifier.align(alignment = Alignment.BottomEnd),
                classifiedPreview = classifiedPreview,
                isFavourite = isFavourite,
                onClick = onFavoriteClick,
            )
        }
    } else {
        // The pager has exactly as many pages as filtered items, and currentPage from this state
        // drives the counter overlay.
        val pagerState = rememberPagerState { medias.size }
        // Starts true and is cleared from inside the page content as soon as any page with index
        // above 0 is composed; nothing sets it back, so the media-type icon row disappears after
        // the first swipe and stays hidden while this state is remembered.
        val firstTimeViewed = remember { mutableStateOf(true) }
        // Mosaic mode needs a specialist flag that is exactly true (a null ownerProducts counts as
        // false) and at least five kept items, so the three thumbnails under page 0 can show items
        // 1 to 3 without repeating the main image. With four items the card stays a plain slider.
        val isMosaic = classifiedPreview.owner.ownerProducts?.isSpecialist == true && medias.size > 4

        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(color = PisosTheme.colors.neutral_white)
                .then(Modifier.clickable(onClick = {
                    onImageClick()
                })),
            contentAlignment = Alignment.TopStart
        ) {
            // In mosaic mode the whole pager takes the taller 290.dp height on every page, not
            // only on the page that carries thumbnails.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .height(if (isMosaic) ImagePagerMosaicHeight else ImagePagerHeight),
                verticalAlignment = Alignment.Top,
            ) { page: Int ->
                if (page > 0) firstTimeViewed.value = false
                // The four error flags are remembered inside the page content, so each page keeps
                // its own set while it stays composed. The main flag is set by the AsyncImage
                // onError below and each mosaic flag by its own thumbnail, so a failure replaces
                // only that one image with the placeholder.
                val isErrorToLoadSignal = remember { mutableStateOf(false) }

                val isErrorToLoadSignalMosaic1 = remember { mutableStateOf(false) }
                val isErrorToLoadSignalMosaic2 = remember { mutableStateOf(false) }
                val isErrorToLoadSignalMosaic3 = remember { mutableStateOf(false) }
                // On the first mosaic page the main image leaves room for the thumbnail row below it
                val itemHeight = if (isMosaic && page != 0) ImagePagerMosaicHeight else ImagePagerHeight
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (isErrorToLoadSignal.value) {
                        ClassifiedPreviewSliderImageNotFound(Modifier.height(itemHeight))
                    } else {
                        // Videos and virtual tours are shown over the first image
                        val imageUrl = if (medias[page].typeId == 3 || medias[page].typeId == 5) medias[0].url else medias[page].url
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The placeholder drawable shows while loading; on failure the
                            // remembered onError flips the page's flag, and the next recomposition
                            // replaces this image with ClassifiedPreviewSliderImageNotFound at the
                            // same itemHeight.
                            AsyncImage(
                                model = imageUrl,
                                contentDescription = "Property Image",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(itemHeight),
                                placeholder = painterResource(R.drawable.background_no_photo),
                                onError = remember { { _: AsyncImagePainter.State.Error -> isErrorToLoadSignal.value = true } },
                                contentScale = ContentScale.Crop
                            )
                            // Only typeId 3 and 5 pages get a centred overlay icon, the same cases
                            // that borrowed the first item's url above; since the filter keeps
                            // typeId 5 only with subTypeId 9, every typeId 5 page here shows the
                            // virtual tour icon.
                            if (medias[page].typeId == 3) {
                                Image(
                                    painter = painterResource(R.drawable.ico_video_media),
                                    contentDescription = "Media Icon",
                                    modifier = Modifier.align(Alignment.Center),
                                    contentScale = ContentScale.None
                                )
                            } else if (medias[page].typeId == 5) {
                                Image(
                                    painter = painterResource(R.drawable.ico_virtual_tour),
                                    contentDescription = "Media Icon",
                                    modifier = Modifier.align(Alignment.Center),
                                    contentScale = ContentScale.None
                                )
                            }
                        }
                    }
                    // Thumbnails are drawn only on the first page; on any other mosaic page the
                    // single image fills the full mosaic height instead.
                    if (isMosaic) {
                        if (page == 0) {
                            Spacer(Modifier.height(2.dp))
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                if (isErrorToLoadSignalMosaic1.value) {
                                    ClassifiedPreviewSliderImageNotFound(Modifier
                                        .weight(1f)
                                        .height(ImageMosaicHeight))
                                } else {
                                    // The modulo keeps the index in range, but since mosaic mode
                                    // needs more than four items and this runs only for page 0,
                                    // the thumbnails always use indexes 1, 2 and 3; with six
                                    // items, indexes 4 and 5 appear only as later pages. Unlike
                                    // the main image, a thumbnail uses the entry's own url even
                                    // for typeId 3 or 5 entries.
                                    val imageMosaicUrl = medias[(page + 1) % medias.size].url
                                    AsyncImage(
                                        model = imageMosaicUrl,
                                        contentDescription = "Property Image",
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(ImageMosaicHeight),
                                        placeholder = painterResource(R.drawable.background_no_photo),
                                        onError = remember { { _: AsyncImagePainter.State.Error -> isErrorToLoadSignalMosaic1.value = true } },
                                        contentScale = ContentScale.Crop
                                    )
                                }
                                if (isErrorToLoadSignalMosaic2.value) {
                                    ClassifiedPreviewSliderImageNotFound(Modifier
                                        .weight(1f)
                                        .height(ImageMosaicHeight))
                                } else {
                                    // Second thumbnail, index 2 on page 0, with its own error flag
                                    // so one failed thumbnail does not hide the others.
                                    val imageMosaicUrl = medias[(page + 2) % medias.size].url
                                    AsyncImage(
                                        model = imageMosaicUrl,
                                        contentDescription = "Property Image",
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(ImageMosaicHeight),
                                        placeholder = painterResource(R.drawable.background_no_photo),
                                        onError = remember { { _: AsyncImagePainter.State.Error -> isErrorToLoadSignalMosaic2.value = true } },
                                        contentScale = ContentScale.Crop
                                    )
                                }
                                if (isErrorToLoadSignalMosaic3.value) {
                                    ClassifiedPreviewSliderImageNotFound(Modifier
                                        .weight(1f)
                                        .height(ImageMosaicHeight))
                                } else {
                                    // Third thumbnail, index 3; all three cells share the row
                                    // width equally through weight(1f) with 2.dp gaps.
                                    val imageMosaicUrl = medias[(page + 3) % medias.size].url
                                    AsyncImage(
                                        model = imageMosaicUrl,
                                        contentDescription = "Property Image",
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(ImageMosaicHeight),
                                        onError = remember { { _: AsyncImagePainter.State.Error -> isErrorToLoadSignalMosaic3.value = true } },
                                        placeholder = painterResource(R.drawable.background_no_photo),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The overlays below are later children of the Box, so they are drawn above the pager,
            // each pinned to the corner given by its alignment.
            TagsComposable(
                modifier = Modifier.align(Alignment.TopStart).padding(15.dp),
                classifiedPreview = classifiedPreview
            )

            // Fixed 70 by 41 dp slot at the top end; the composable may emit nothing, leaving the
            // corner empty.
            AgencyLogoComposable(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .width(70.dp)
                    .height(41.dp),
                classifiedPreview = classifiedPreview
            )

            // currentPage is zero-based and becomes a one-based label inside
            // MediasCounterComposable.
            MediasCounterComposable(
                modifier = Modifier.align(Alignment.BottomStart).padding(15.dp),
                page = pagerState.currentPage,
                size = medias.size
            )

            // Shown only until firstTimeViewed is cleared by composing a page past the first.
            if (firstTimeViewed.value) {
                MediasIconsComposable(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(10.dp),
                    medias = medias
                )
            }

            // The favourite image has its own clickable, so a tap on it is handled there and does
            // not trigger the Box's onImageClick.
            FavComposable(
                modifier = Modifier.align(alignment = Alignment.BottomEnd),
                classifiedPreview = classifiedPreview,
                isFavourite = isFavourite,
                onClick = onFavoriteClick,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@PreviewLightDark
@Composable
private fun ClassifiedPreviewImageSliderPreview() {
    PisosTheme {

    }
}

/**
 * Draws the no-photo icon unscaled and centred on a neutral grey background across the full width.
 * Modifiers apply outside-in, so a height already in the incoming modifier (itemHeight or
 * ImageMosaicHeight) constrains the trailing 210.dp, which takes effect only when the caller
 * passes no height.
 */
@Composable
fun ClassifiedPreviewSliderImageNotFound(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.ico_no_photo),
        contentDescription = "No Image Found",
        modifier = modifier
            .background(color = PisosTheme.colors.neutral400)
            .fillMaxWidth()
            .height(210.dp),
        contentScale = ContentScale.None
    )
}

@PreviewLightDark
@Composable
private fun ClassifiedPreviewSliderImageNotFoundPreview() {
    PisosTheme {
    }
}

@Composable
fun AgencyLogoComposable(modifier: Modifier, classifiedPreview: ClassifiedPreviewUI) {

    val hasLogo = classifiedPreview.owner.logo != null

    val isSpecialist = classifiedPreview.isPromotion || classifiedPreview.owner.ownerProducts?.isSpecialist == true || classifiedPreview.owner.ownerProducts?.isONSpecialist == true

    // The logo appears only when a logo value exists and at least one of isPromotion, isSpecialist
    // or isONSpecialist holds; a null ownerProducts makes both product flags false, and in every
    // other case nothing is emitted.
    if (hasLogo && isSpecialist) {
        AsyncImage(
            model = classifiedPreview.owner.logo,
            contentDescription = "Agency Image",
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun FavComposable(
    modifier: Modifier,
    classifiedPreview: ClassifiedPreviewUI,
    isFavourite: Boolean,
    onClick: (String) -> Unit
) {
    // The icon reflects only the isFavourite argument and a click does not change it here, so the
    // caller must pass an updated isFavourite for the heart to switch.
    val icon = if (isFavourite) painterResource(R.drawable.ico_favorite_active_row)
    else painterResource(R.drawable.ico_favorite_inactive_row)
    Image(
        painter = icon,
        contentDescription = "Favourite",
        modifier = modifier
            .padding(15.dp)
            .clickable {
                // Passes the preview's id, not the nonEncryptedId that TagsComposable uses for the
                // lead lookup. The padding is applied before clickable, so the 15.dp margin sits
                // outside the tappable area.
                onClick(classifiedPreview.id)
            },
        contentScale = ContentScale.None
    )
}

@PreviewLightDark
@Composable
private fun FavComposablePreview() {
    PisosTheme {
    }
}

@Composable
fun MediasCounterComposable(modifier: Modifier, page: Int, size: Int) {
    // page is zero-based, so page 0 of 5 reads "1/5" and the last page reads "5/5".
    Text(
        text = "${page + 1}/$size",
        modifier = modifier,
        color = PisosTheme.colors.textColorWhite,
        style = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 12.sp,
            lineHeight = 18.sp,
        )
    )
}

@PreviewLightDark
@Composable
private fun MediasCounterComposablePreview() {
    PisosTheme {
    }
}

/**
 * Each icon appears at most once, in the fixed order virtual tour, floorplan, video, however many
 * items match; with none matching the Row is empty. It receives the already-filtered list, so its
 * conditions mirror the filter in ClassifiedPreviewImageSlider.
 */
@Composable
fun MediasIconsComposable(modifier: Modifier, medias: List<MultimediaUI>) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        if (medias.any { it.typeId == 5 && it.subTypeId == 9 }) {
            Image(
                painter = painterResource(R.drawable.ico_virtual_tour),
                contentDescription = "Media Icon",
                modifier = Modifier.width(40.dp),
                contentScale = ContentScale.None
            )
        }
        if (medias.any { it.typeId == 1 && it.subTypeId == 2 }) {
            Image(
                painter = painterResource(R.drawable.ico_floorplan),
                contentDescription = "Media Icon",
                modifier = Modifier.width(40.dp),
                contentScale = ContentScale.None
            )
        }
        if (medias.any { it.typeId == 3 }) {
            Image(
                painter = painterResource(R.drawable.ico_video_media),
                contentDescription = "Media Icon",
                modifier = Modifier.width(40.dp),
                contentScale = ContentScale.None
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun MediasIconsComposablePreview() {
    PisosTheme {
    }
}

/**
 * Shows a contacted-on tag only when a user lead exists for this listing; otherwise the Column
 * composes with no children.
 */
@Composable
fun TagsComposable(modifier: Modifier, classifiedPreview: ClassifiedPreviewUI) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // The lookup is keyed by nonEncryptedId and searches the leads held on
        // PisosApplication.userLeads.
        val userLead = getUserLeadByAdId(classifiedPreview.nonEncryptedId, PisosApplication.userLeads)

        if (userLead != null) {
            // Day and month are zero padded to two digits and the year has four, formatted with
            // the device's default locale; the result fills the contacted_date string resource.
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val startDate = formatter.format(userLead.created)
            Text(
                text = stringResource(R.string.contacted_date, startDate),
                modifier = Modifier
                    .background(color = Color(0xCCFFFFFF), shape = RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = PisosTheme.colors.textColorPrimary,
                style = TextStyle(
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.W400,
                    fontSize = 11.sp,
                    lineHeight = 18.sp,
                )
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun TagsComposablePreview() {
    PisosTheme {
    }
}


/**
 * Height of a single page outside mosaic mode and of the main image on mosaic page 0.
 */
val ImagePagerHeight = 210.dp
/**
 * Pager height for every page in mosaic mode.
 */
val ImagePagerMosaicHeight = 290.dp
/**
 * Height of each thumbnail cell in the mosaic row.
 */
val ImageMosaicHeight = 80.dp
