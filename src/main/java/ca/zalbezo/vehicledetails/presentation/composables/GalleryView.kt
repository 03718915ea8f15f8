/*
 * Draws the full-screen vehicle gallery: a three-column thumbnail grid, with a pager layered on
 * top while showPager is true. GalleryView owns the page to open and the mode the pager reports.
 * GalleryMultiView reports taps through onPageSelected and VehicleDetailsUiEvent. The ViewModel
 * turns GalleryPagerView and GalleryMultiViewClose events into the flags that decide showPager.
 * The mock functions at the end build a GalleryViewState with random photo URLs for previews.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.image.NetworkImage
import ca.zalbezo.axle.compose.components.common.modal.ModalDefault
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleSecondaryButton
import ca.zalbezo.axle.compose.components.foundation.ButtonSize
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.modifier.onVisible
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailGalleryItem
import ca.zalbezo.network.marketplace_api.ad_detail.GalleryType
import ca.zalbezo.network.marketplace_api.ad_detail.getGalleryType
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

/**
 * Shows the grid always and the pager only while showPager is true; the caller decides showPager,
 * so taps here change it only through onEvent.
 */
@Composable
fun GalleryView(
    state: GalleryViewState, initialPage: Int = 0, showPager: Boolean,
    onEvent: (VehicleDetailsUiEvent) -> Unit = {},
) {
    // Seeded from initialPage only on the first composition; later changes to initialPage are
    // ignored, and grid taps update it instead.
    var pageIndex by remember { mutableIntStateOf(initialPage) }
    // Mode reported by the pager; 2 drops the modal padding
    var viewMode by remember { mutableIntStateOf(1) }
    // Color.Transparent is black with zero alpha, so the copy is 90 percent black behind the open
    // pager and fully clear otherwise.
    Column(
        Modifier
            .fillMaxSize()
            .background(if (showPager) Color.Transparent.copy(alpha = 0.90f) else Color.Transparent),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The minimum size is the full screen in dp, so the modal covers the screen even when its
        // content is smaller.
        ModalDefault(
            Modifier
                .widthIn(min = LocalConfiguration.current.screenWidthDp.dp)
                .heightIn(min = LocalConfiguration.current.screenHeightDp.dp),
            topPadding = if (viewMode == 2) 0.dp else AxleTheme.dimensions.space16,
            cornerRadius = if (viewMode == 2) 0.dp else AxleTheme.dimensions.space8
        ) {
            // Full size with TopStart alignment, so grid and pager are stacked from the same
            // corner at the same size.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Always enabled, so back closes the whole gallery even while the pager is open,
                // and never goes back only to the grid.
                BackHandler(true) {
                    // The ViewModel clears both gallery flags on this event.
                    onEvent(VehicleDetailsUiEvent.GalleryMultiViewClose)
                }
                // The grid stays composed under the pager, so its scroll position is kept when the
                // pager closes.
                GalleryMultiView(
                    state,
                    onPageSelected = { page -> pageIndex = page }, onEvent = onEvent
                )
                // The pager is drawn last in the Box, so it sits above the grid.
                if (showPager)
                    // Gets the current pageIndex as its page and reports its mode through the
                    // lambda, which feeds topPadding and cornerRadius above. Once the pager is
                    // gone, the else branch puts the mode back to 1, so padding and corners
                    // return.
                    GalleryPagerView(
                        state,
                        pageIndex, { mode -> viewMode = mode },
                        onEvent
                    )
                else
                    viewMode = 1
            }
        }
    }
}

/**
 * The back arrow's click is the only action, and the title and icon share the one color passed in.
 */
@Composable
private fun GalleryAppBar(color: Color, onClick: () -> Unit) {
    // The title is centred and the back arrow is aligned to the start inside the same Box, so the
    // title stays centred whatever the icon's width.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(AxleTheme.dimensions.space4), contentAlignment = Alignment.TopStart
    ) {
        // Centre alignment is relative to the full-width Box, so the title sits in the middle of
        // the bar.
        AxleText(
            R.string.gallery.asTextResource(),
            Modifier
                .padding(top = AxleTheme.dimensions.space16, bottom = AxleTheme.dimensions.space16)
                .align(Alignment.Center), color, style = AxleTheme.typography.heading
        )
        // clickable comes before padding, so the touch area is the icon24 size plus space4 on each
        // side, not the bare icon.
        Icon(
            Icons.System.backArrow,
            Modifier
                .clickable(onClick = onClick)
                .padding(AxleTheme.dimensions.space4)
                .size(AxleTheme.dimensions.icon24)
                .align(Alignment.CenterStart), tint = color
        )
    }
}

/**
 * Lists every state.media item as a tappable square thumbnail, followed by a full-width seller
 * photos button. A tap first passes the item's index to onPageSelected and then asks, through
 * onEvent, for the pager to open. The only state here is the index list, remembered per media
 * list.
 */
@Composable
fun GalleryMultiView(
    state: GalleryViewState, onPageSelected: (Int) -> Unit,
    onEvent: (VehicleDetailsUiEvent) -> Unit = {},
) {
    // The list is remembered per state.media, so a change to the media list rebuilds it and
    // mediaCount matches the list that state.media[page] reads.
    var mediaIndices by remember(state.media) { mutableStateOf(state.media.indices.toList()) }
    // With ten media items and three columns this makes four rows, the last holding one thumbnail,
    // before the button row.
    val mediaCount = mediaIndices.size
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The app bar's back arrow sends the same close event as the system back in
            // GalleryView.
            GalleryAppBar(AxleTheme.colors.text_primary) {
                onEvent(VehicleDetailsUiEvent.GalleryMultiViewClose)
            }
            // GridCells.Fixed(3) keeps three columns whatever the width. spacedBy puts space4
            // between cells in both directions, and the horizontal padding keeps space8 from the
            // edges.
            LazyVerticalGrid(
                GridCells.Fixed(3),
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = AxleTheme.dimensions.space8),
                verticalArrangement = Arrangement.spacedBy(AxleTheme.dimensions.space4),
                horizontalArrangement = Arrangement.spacedBy(AxleTheme.dimensions.space4)
            ) {
                // Each cell's index into state.media is also the page passed to onPageSelected, so
                // grid order and pager order must stay the same.
                items(mediaCount) { page ->
                    Box(
                        Modifier.clickable {
                            // The page is stored before the pager is asked to open, so the pager
                            // opens on the tapped item and not on the one picked before.
                            onPageSelected(page)
                            // The ViewModel sets isGalleryPagerViewClicked from this event.
                            onEvent(VehicleDetailsUiEvent.GalleryPagerView(true))
                        }, contentAlignment = Alignment.TopStart
                    ) {
                        // aspectRatio(1f) makes every cell a square at the column's width, and
                        // Crop fills it without distortion.
                        NetworkImage(
                            state.media[page].thumbnail,
                            Modifier
                                .background(AxleTheme.colors.background_01)
                                .aspectRatio(1f)
                                .clip(AxleTheme.shapes.radius_round),
                            contentScale = ContentScale.Crop
                        )
                        // Only YOUTUBE items get the dark overlay and play icon; every other
                        // gallery type shows the bare thumbnail.
                        if (state.media[page].getGalleryType == GalleryType.YOUTUBE)
                            // fillMaxSize inside the cell Box covers the square thumbnail with 40
                            // percent black.
                            Box(
                                Modifier
                                    .fillMaxSize()
                                    .background(Color.Black.copy(alpha = 0.4f)),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Color.Unspecified leaves the play drawable's own colors
                                // untinted.
                                Icon(
                                    R.drawable.play, Modifier
                                        .padding(AxleTheme.dimensions.space16)
                                        .aspectRatio(1f)
                                        .clip(AxleTheme.shapes.radius_round), tint = Color.Unspecified
                                )
                            }
                    }
                }
                // Spanning all 3 columns puts the seller photos button on its own full-width row
                // after the last thumbnail, even when the last row is not full.
                item(span = { GridItemSpan(3) }) {
                    // fillMaxWidth with horizontal centring places the button in the middle of the
                    // full grid row.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(AxleTheme.dimensions.space16),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The click reaches the ViewModel, which tracks it and then dispatches
                        // Route.OpenLeadForm.
                        AxleSecondaryButton(
                            R.string.ask_seller_photos.asTextResource(),
                            { onEvent(VehicleDetailsUiEvent.RequestSellerPhotos) },
                            Modifier
                                .align(alignment = Alignment.CenterHorizontally)
                                .onVisible {
                                    // This fires when the button comes into view, which can happen
                                    // many times as the grid scrolls, so the event is not a
                                    // one-time signal.
                                    onEvent(VehicleDetailsUiEvent.RequestSellerPhotosShown)
                                },
                            true,
                            ButtonSize.Small
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewGalleryView() {
    AxleTheme {
    }
}

/**
 * Each call builds a new list with random URLs, so previews and tests built on it are not
 * repeatable.
 */
private fun createMockMedia(): List<AdDetailGalleryItem> {
    // Ten items. Positions 2 and 7 are built directly, with a fixed first field and 8 as the last,
    // so their two fields differ, unlike those from createMockItem.
    return listOf(
        createMockItem(),
        createMockItem(),
        AdDetailGalleryItem("MS03T9bc50A", mockPhotoUrls().random(), 0L, 8),
        createMockItem(),
        createMockItem(),
        createMockItem(),
        createMockItem(),
        AdDetailGalleryItem("MS03T9bc50A", mockPhotoUrls().random(), 0L, 8),
        createMockItem(),
        createMockItem()
    )
}

/**
 * The first and third URLs are the same, so random() returns that one with a chance of 2 in 9.
 */
private fun mockPhotoUrls(): List<String> {
    return listOf(
        "https://images.example/photos/202109/0402/2423/99c6ab11-9002-4e93-9c14-36761b58c9e9.jpg",
        "https://images.example/photos/202109/0402/2424/da51a7a8-0362-4bf6-8da7-518387178a40.jpg",
        "https://images.example/photos/202109/0402/2423/99c6ab11-9002-4e93-9c14-36761b58c9e9.jpg",
        "https://images.example/photos/202109/0402/2425/9225e09c-9083-4bf3-bb6a-10aceac218ed.jpg",
        "https://images.example/photos/202109/0402/2428/bb5940e4-f79a-4b88-ace2-70a998e49b0e.jpg",
        "https://images.example/photos/202109/0402/2440/65c7c017-244f-4725-89bf-fc4a4c245f5f.jpg",
        "https://images.example/photos/202109/0402/2500/feefee87-af82-407a-937c-23b4f9f7a73b.jpg",
        "https://images.example/photos/202109/0402/2457/7f509d72-945b-4574-b3a3-6e893140f261.jpg",
        "https://images.example/photos/202109/0402/2450/f4ea2f32-2be8-49a7-b214-5da45c1620a5.jpg"
    )
}

/**
 * The same URL is used as both the first and second field, so a mock item's thumbnail matches its
 * full image.
 */
private fun createMockItem(): AdDetailGalleryItem {
    // A fresh list is built and one URL drawn on every call.
    val url = mockPhotoUrls().random()
    return AdDetailGalleryItem(
        url, url, 0L, 5
    )
}

/**
 * Fresh random media on each call, with showGallerySingleView off.
 */
fun provideMockGalleryViewState(): GalleryViewState {
    return GalleryViewState(
        media = createMockMedia(), showGallerySingleView = false
    )
}
