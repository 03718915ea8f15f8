/*
 * Shows a vehicle ad's media in a full-screen gallery. GalleryPagerView unlocks screen orientation
 * and hands off to GalleryPagerViewOrientation, which holds the current index, the last YouTube
 * video state and the viewed-media count, and packs them with callbacks into a GalleryPagerData
 * for the portrait or the landscape pager. Each pager shows one page per media item plus a last
 * page with a request-photos button, and GalleryPagerItem picks an image, YouTube or plain video
 * viewer by gallery type. Page changes report the position and add to the viewed count. Back,
 * pause, the close icon and the request button send GalleryMediaCount events with different
 * labels, and a zoomed image can turn off pager swiping through a scrollEnabled callback.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ca.zalbezo.axle.compose.components.common.image.NetworkImage
import ca.zalbezo.axle.compose.components.common.orientation.ComposeOnOrientation
import ca.zalbezo.axle.compose.components.common.orientation.OrientationUnlock
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleSecondaryButton
import ca.zalbezo.axle.compose.components.foundation.ButtonSize
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.tooling.PhoneLandscapePreview
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailGalleryItem
import ca.zalbezo.network.marketplace_api.ad_detail.GalleryType
import ca.zalbezo.network.marketplace_api.ad_detail.getGalleryType
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

@Composable
private fun ShowVideo(
    url: String,
) {
    // The VideoView is built only in the factory and there is no update block, so a later change
    // of url does not reload the existing view.
    AndroidView(factory = {
        VideoView(it).apply {
            visibility = View.VISIBLE
            requestFocus()
            setVideoURI(Uri.parse(url))
            // The MediaController is anchored to the VideoView itself, so the playback controls
            // appear over this view.
            val mediaController = MediaController(context)
            mediaController.setAnchorView(this)
            setMediaController(mediaController)
            // Playback starts only once the media reports it is prepared, so the video plays by
            // itself after loading.
            setOnPreparedListener {
                start()
            }
        }
    })
}

@Composable
private fun ShowYoutube(
    videoId: String,
    videoData: VideoData,
    modifier: Modifier,
    lifecycleOwner: LifecycleOwner,
    onVideoData: (VideoData) -> Unit = {},
    onUiEvent: (VehicleDetailsUiEvent) -> Unit = {},
) {
    // The times are remembered from the first videoData passed and have no key, so later values of
    // videoData.videoTimes do not replace this state; the tracker gets the mutable state itself.
    val videoTimes = remember { mutableStateOf(videoData.videoTimes) }

    AndroidView(
        factory = { context ->
            YouTubePlayerView(context).apply {
                // The player view is added as an observer of the screen's lifecycle, so it
                // receives that owner's lifecycle events.
                lifecycleOwner.lifecycle.addObserver(this)
                // Player callbacks reach the screen only through this tracker, which gets the
                // video id, the starting video data, the event sink, the times state and
                // onVideoData.
                addYouTubePlayerListener(
                    YoutubePlayerTracker(videoId, videoData, onUiEvent, videoTimes, onVideoData),
                )
            }
        },
        modifier = modifier,
    )
}

/**
 * The dot whose index matches the current page is light gray and all others dark gray; for
 * example, currentPage 2 and iteration 2 gives LightGray, and iteration 3 gives DarkGray.
 */
private fun pageIndicatorColor(currentPage: Int, iteration: Int): Color =
    if (currentPage == iteration) {
        Color.LightGray
    } else {
        Color.DarkGray
    }

/**
 * Renders the media entry at galleryItemData.item of state.media; the pagers call it only for
 * pages below pageCount - 1, so the index always names a real media item there.
 */
@Composable
fun GalleryPagerItem(
    galleryItemData: GalleryItemData,
) {
    // A null source becomes an empty string and is still handed to whichever viewer is chosen.
    val url = galleryItemData.state.media[galleryItemData.item].source ?: ""
    when (galleryItemData.state.media[galleryItemData.item].getGalleryType) {
        // Both image types share the zoomable viewer with top and bottom padding, and
        // scrollEnabled lets the image switch pager swiping on or off.
        GalleryType.REGULAR_IMAGE, GalleryType.MAIN_IMAGE -> {
            ShowImage(
                url,
                Modifier
                    .fillMaxSize()
                    .padding(
                        top = AxleTheme.dimensions.space24,
                        bottom = AxleTheme.dimensions.space24,
                    ),
                scrollEnabled = galleryItemData.scrollEnabled,
            )
        }
        // In landscape the YouTube player gets padding on every side; in portrait it gets a bare
        // Modifier.
        GalleryType.YOUTUBE -> {
            val modifier =
                if (galleryItemData.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Modifier.padding(AxleTheme.dimensions.space24)
                } else {
                    Modifier
                }

            // The media source string is passed as the videoId, and videoPreviousState is passed
            // as onVideoData, so video data reported by the player flows back up to selectedVideo
            // in GalleryPagerViewOrientation.
            ShowYoutube(
                url,
                videoData = galleryItemData.videoCurrentState,
                modifier,
                LocalLifecycleOwner.current,
                galleryItemData.videoPreviousState,
                galleryItemData.onUiEvent,
            )
        }
        GalleryType.VIDEO -> {
            ShowVideo(url)
        }
        else -> Unit
    }
}

/**
 * Landscape pager on a black background, with the same page flow, events and close icon as the
 * portrait pager but without the page indicator row.
 */
@Composable
fun GalleryPagerOrientationLandscape(
    galleryPagerData: GalleryPagerData,
) {
    // The media list is remembered without a key, so the page count below is fixed from the first
    // composition of this pager.
    var state by remember { mutableStateOf(galleryPagerData.state.media) }

    Column(
        modifier = galleryPagerData.modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // One extra page at the end for the request-photos prompt
            val pageCount = state.size + 1
            // The pager starts at clickedPosition, which comes from currentIndex, so a newly
            // created pager opens at the last position the other pager reported.
            val pagerState = rememberPagerState(
                galleryPagerData.clickedPosition,
                pageCount = {
                    pageCount
                },
            )
            // The effect runs on first composition and again on each change of currentPage, so the
            // opening page is also reported and counted; with 3 media items pageCount is 4, and
            // reaching page 3 sends RequestSellerPhotosShown.
            LaunchedEffect(pagerState.currentPage) {
                val currentPage = pagerState.currentPage
                galleryPagerData.currentPosition(currentPage)
                galleryPagerData.addToViewedCount(currentPage)
                if (pageCount - 1 == pagerState.currentPage) {
                    galleryPagerData.onUiEvent(VehicleDetailsUiEvent.RequestSellerPhotosShown)
                }
            }
            // Image pages set this through scrollEnabled; it goes false while an image is zoomed
            // so pan gestures move the image instead of turning the page.
            var userScrollEnabled by remember { mutableStateOf(true) }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                userScrollEnabled = userScrollEnabled,
            ) { page ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Pages 0 to pageCount - 2 map one to one onto media indices; the last page is
                    // always the request-photos prompt.
                    if (page < pageCount - 1) {
                        GalleryPagerItem(
                            GalleryItemData(
                                state = galleryPagerData.state,
                                item = page,
                                pageCount,
                                orientation = Configuration.ORIENTATION_LANDSCAPE,
                                videoCurrentState = galleryPagerData.videoCurrentState,
                                scrollEnabled = { userScrollEnabled = it },
                                videoPreviousState = galleryPagerData.videoPreviousState,
                                onUiEvent = galleryPagerData.onUiEvent,
                            ),
                        )
                    } else {
                        // The request button closes the gallery just like the close icon:
                        // onClosedUsingClick reports and resets the count first, then the gallery
                        // is asked to hide.
                        ShowRequestPhoto(
                            onClick = {
                                galleryPagerData.onClosedUsingClick()
                                galleryPagerData.onUiEvent(VehicleDetailsUiEvent.GalleryPagerView(visible = false))
                            },
                        )
                    }
                }
            }

            // The icon is placed after the pager in the Box, so it is drawn on top of the pages at
            // the top end.
            CloseGalleryPagerIcon(
                modifier = Modifier.align(Alignment.TopEnd),
                onClick = {
                    galleryPagerData.onClosedUsingClick()
                    galleryPagerData.onUiEvent(VehicleDetailsUiEvent.GalleryPagerView(visible = false))
                },
            )
        }
    }
}

/**
 * Portrait pager on a near-opaque background, with a row of page dots at the bottom that scrolls
 * to keep the current page's dot in view.
 */
@Composable
fun GalleryPagerOrientationPortrait(
    galleryPagerData: GalleryPagerData,
) {
    // The media list is remembered without a key, so the page count below is fixed from the first
    // composition of this pager.
    var state by remember { mutableStateOf(galleryPagerData.state.media) }

    Column(
        modifier = galleryPagerData.modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The list state is created outside the Box so that both the page-change effect and the
        // LazyRow work on the same state.
        val lazyListState = rememberLazyListState()
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // One extra page at the end for the request-photos prompt
            val pageCount = state.size + 1
            // The pager starts at clickedPosition, so it opens at the last position reported
            // before this pager was created.
            val pagerState = rememberPagerState(
                galleryPagerData.clickedPosition,
                pageCount = {
                    pageCount
                },
            )
            // Besides reporting and counting the page as in landscape, this effect also scrolls
            // the dot row after each page change.
            LaunchedEffect(pagerState.currentPage) {
                val currentPage = pagerState.currentPage
                galleryPagerData.currentPosition(currentPage)
                galleryPagerData.addToViewedCount(currentPage)
                if (pageCount - 1 == pagerState.currentPage) {
                    galleryPagerData.onUiEvent(VehicleDetailsUiEvent.RequestSellerPhotosShown)
                }
                // Keep the current page's indicator inside the visible part of the row
                val calculate = lazyListState.layoutInfo.visibleItemsInfo.size
                // The indices of the first and last visible dots decide whether the row has to
                // move.
                val lastIndex = lazyListState.layoutInfo.visibleItemsInfo.last().index
                val firstIndex = lazyListState.firstVisibleItemIndex
                // With dots 0 to 4 visible (calculate 5, lastIndex 4), moving to page 4 gives 4 >
                // 3, so the row scrolls to 4 - 5 + 2 = 1 and shows dots 1 to 5. With firstIndex 1,
                // moving back to page 1 gives 1 <= 2, so it scrolls to max(0, 0) = 0.
                if (currentPage > lastIndex - 1) {
                    lazyListState.animateScrollToItem(currentPage - calculate + 2)
                } else if (currentPage <= firstIndex + 1) {
                    lazyListState.animateScrollToItem(maxOf(currentPage - 1, 0))
                }
            }
            // Image pages set this through scrollEnabled to stop page swipes while the image is
            // zoomed.
            var userScrollEnabled by remember { mutableStateOf(true) }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = userScrollEnabled,
            ) { page ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (page < pageCount - 1) {
                        GalleryPagerItem(
                            GalleryItemData(
                                state = galleryPagerData.state,
                                item = page,
                                pageCount,
                                orientation = Configuration.ORIENTATION_PORTRAIT,
                                videoCurrentState = galleryPagerData.videoCurrentState,
                                scrollEnabled = { userScrollEnabled = it },
                                videoPreviousState = galleryPagerData.videoPreviousState,
                                onUiEvent = galleryPagerData.onUiEvent,
                            ),
                        )
                    } else {
                        ShowRequestPhoto(
                            onClick = {
                                galleryPagerData.onClosedUsingClick()
                                galleryPagerData.onUiEvent(VehicleDetailsUiEvent.GalleryPagerView(visible = false))
                            },
                        )
                    }
                }
            }

            // The row is fixed at 130.dp wide, so only a few dots fit at once, and the effect
            // above scrolls it; it sits at the bottom center, over the pager.
            LazyRow(
                modifier = Modifier
                    .height(AxleTheme.dimensions.space64)
                    .width(130.dp)
                    .align(Alignment.BottomCenter),
                state = lazyListState,
                horizontalArrangement = Arrangement.Center,
            ) {
                // One dot is added per page, including the prompt page, keyed by its page index as
                // a string.
                repeat(pageCount) { iteration ->
                    val color = pageIndicatorColor(pagerState.currentPage, iteration)
                    item(key = iteration.toString()) {
                        // Each dot is drawn by PortraitPageIndicator's DrawIndicator with the
                        // color chosen above.
                        with(PortraitPageIndicator(color)) { DrawIndicator() }
                    }
                }
            }

            // The close icon sits over the pager and the dot row at the top end, and does the same
            // close sequence as the request button.
            CloseGalleryPagerIcon(
                modifier = Modifier.align(Alignment.TopEnd),
                onClick = {
                    galleryPagerData.onClosedUsingClick()
                    galleryPagerData.onUiEvent(VehicleDetailsUiEvent.GalleryPagerView(visible = false))
                },
            )
        }
    }
}

/**
 * Wraps the gallery in OrientationUnlock with SCREEN_ORIENTATION_UNSPECIFIED as the original
 * orientation, and forwards the state, starting page, orientation callback and event sink
 * unchanged.
 */
@Composable
fun GalleryPagerView(
    state: GalleryViewState,
    initialPage: Int = 0,
    orientation: (Int) -> Unit,
    onUiEvent: (VehicleDetailsUiEvent) -> Unit = {},
) {
    OrientationUnlock(
        context = LocalContext.current,
        originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
        content = {
            GalleryPagerViewOrientation(
                state,
                initialPage,
                orientation,
                onUiEvent,
            )
        },
    )
}

/**
 * Holds the state that outlives a switch between the portrait and landscape pagers, and wires the
 * viewed-count reporting for back, pause and close.
 */
@Composable
fun GalleryPagerViewOrientation(
    state: GalleryViewState,
    initialPage: Int = 0,
    orientation: (Int) -> Unit,
    onUiEvent: (VehicleDetailsUiEvent) -> Unit = {},
) {
    // Starts at initialPage and is updated by the pagers' currentPosition callback, then fed back
    // as clickedPosition.
    var currentIndex by remember { mutableIntStateOf(initialPage) }
    // Starts as a default VideoData, is replaced through videoPreviousState by the YouTube
    // tracker, and is passed to the pagers as videoCurrentState.
    var selectedVideo by remember { mutableStateOf(VideoData(0F, "", VdpVideoTimes())) }
    // Counts distinct page indices seen since the last reset.
    var mediaViewedCount by remember { mutableIntStateOf(0) }
    var sendMediaCountAtClose by remember { mutableStateOf(false) }
    // Holds the indices already counted, so returning to a page does not raise mediaViewedCount
    // again.
    val viewedMedia = mutableListOf<Int>()

    val lifecycleOwner = LocalLifecycleOwner.current

    // Back reports the count with BACK_BUTTON only when it is nonzero, then asks for the gallery
    // to be hidden; the count itself is not reset here.
    BackHandler(enabled = true) {
        if (mediaViewedCount != 0) {
            onUiEvent(VehicleDetailsUiEvent.GalleryMediaCount(mediaViewedCount, MediaLabel.BACK_BUTTON))
        }
        onUiEvent(VehicleDetailsUiEvent.GalleryPagerView(visible = false))
    }

    // The observer is tied to the current lifecycle owner: it is registered again if the owner
    // changes and removed when this leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    sendMediaCountAtClose = false
                }
                // On pause a nonzero count is sent as INACTIVE and counting starts over, so pages
                // seen after the screen resumes are counted again from zero.
                Lifecycle.Event.ON_PAUSE -> {
                    if (mediaViewedCount != 0) {
                        onUiEvent(VehicleDetailsUiEvent.GalleryMediaCount(mediaViewedCount, MediaLabel.INACTIVE))
                    }
                    mediaViewedCount = 0
                    viewedMedia.clear()
                }
                else -> {}
            }
        }
        // Adding the observer starts delivery of lifecycle events to it.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // ComposeOnOrientation chooses the portrait or landscape content. Both branches build
    // GalleryPagerData from the same remembered state, so index, video state and count carry
    // across a rotation. The portrait background is Transparent with its alpha raised to 0.9,
    // which gives a near-opaque black.
    ComposeOnOrientation(
        actionOrientation = orientation,
        portrait = {
            val galleryPagerData = GalleryPagerData(
                state = state,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent.copy(alpha = 0.9f)),
                clickedPosition = currentIndex,
                videoCurrentState = selectedVideo,
                totalViewedCount = mediaViewedCount,
                currentPosition = { currentIndex = it },
                addToViewedCount = { index ->
                    index.let {
                        // The index is counted only on its first visit; visiting pages 0, 1, 0
                        // leaves mediaViewedCount at 2.
                        if (it !in viewedMedia) {
                            viewedMedia.add(it)
                            mediaViewedCount += 1
                        }
                    }
                },
                resetMediaCount = {
                    if (mediaViewedCount != 0) {
                        // resetMediaCount sends a nonzero count as BACK_BUTTON, then zeroes it and
                        // sends CLOSE_MODAL with 0. onClosedUsingClick instead sends CLOSE_MODAL
                        // with the current count, even when it is 0, then clears both the count
                        // and the seen indices.
                        onUiEvent(VehicleDetailsUiEvent.GalleryMediaCount(mediaViewedCount, MediaLabel.BACK_BUTTON))
                    }
                    mediaViewedCount = 0
                    onUiEvent(VehicleDetailsUiEvent.GalleryMediaCount(mediaViewedCount, MediaLabel.CLOSE_MODAL))
                },
                onClosedUsingClick = {
                    onUiEvent(VehicleDetailsUiEvent.GalleryMediaCount(mediaViewedCount, MediaLabel.CLOSE_MODAL))
                    mediaViewedCount = 0
                    viewedMedia.clear()
                },
                videoPreviousState = { selectedVideo = it },
                onUiEvent = onUiEvent,
            )
            GalleryPagerOrientationPortrait(galleryPagerData)
        },
        landscape = {
            val galleryPagerData = GalleryPagerData(
                state = state,
                modifier = Modifier.fillMaxSize().background(Color.Black),
                clickedPosition = currentIndex,
                videoCurrentState = selectedVideo,
                totalViewedCount = mediaViewedCount,
                currentPosition = { currentIndex = it },
                addToViewedCount = { index ->
                    index.let {
                        // The landscape branch counts distinct indices the same way as the
                        // portrait one, using the same viewedMedia list and count.
                        if (it !in viewedMedia) {
                            viewedMedia.add(it)
                            mediaViewedCount += 1
                        }
                    }
                },
                resetMediaCount = {
                    if (mediaViewedCount != 0) {
                        // The landscape reset and close callbacks send the same event sequence as
                        // the portrait ones.
                        onUiEvent(VehicleDetailsUiEvent.GalleryMediaCount(mediaViewedCount, MediaLabel.BACK_BUTTON))
                    }
                    mediaViewedCount = 0
                    onUiEvent(VehicleDetailsUiEvent.GalleryMediaCount(mediaViewedCount, MediaLabel.CLOSE_MODAL))
                },
                onClosedUsingClick = {
                    onUiEvent(VehicleDetailsUiEvent.GalleryMediaCount(mediaViewedCount, MediaLabel.CLOSE_MODAL))
                    mediaViewedCount = 0
                    viewedMedia.clear()
                },
                videoPreviousState = { selectedVideo = it },
                onUiEvent = onUiEvent,
            )
            GalleryPagerOrientationLandscape(galleryPagerData)
        },
    )
}

/**
 * The outer 16dp padding comes before clickable, so it is not touchable; the clickable area is the
 * 24dp icon plus the inner 4dp on each side, 32dp across, drawn in white.
 */
@Composable
private fun CloseGalleryPagerIcon(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Icon(
        Icons.System.close,
        modifier =
            modifier
                .wrapContentSize()
                .padding(AxleTheme.dimensions.space16)
                .clickable(onClick = onClick)
                .padding(AxleTheme.dimensions.space4)
                .size(AxleTheme.dimensions.icon24),
        tint = Color.White,
    )
}

/**
 * Fills the prompt page and centers a small secondary button labeled with the ask_seller_photos
 * string, which calls onClick.
 */
@Composable
private fun ShowRequestPhoto(
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AxleSecondaryButton(
            R.string.ask_seller_photos.asTextResource(),
            onClick,
            Modifier.align(Alignment.CenterHorizontally),
            true,
            ButtonSize.Small,
        )
    }
}

/**
 * Zoomable and pannable network image. Double tap or pinch changes a raw scale, an animated and
 * clamped copy of it is what gets drawn, and the caller is told when pager swiping should be
 * allowed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ShowImage(
    url: String,
    modifier: Modifier,
    minScale: Float = 1f,
    maxScale: Float = 5f,
    scrollEnabled: (Boolean) -> Unit,
) {
    // The raw scale can go past the bounds, but animatedScale clamps it to minScale..maxScale and
    // animates toward that value; pinching to 7 draws at 5.
    var scale by remember { mutableFloatStateOf(minScale) }
    val animatedScale = animateFloatAsState(maxOf(minScale, minOf(maxScale, scale)))
    // The offsets are translations in pixels; they start at minScale's value and are reset to it.
    var offsetX by remember { mutableFloatStateOf(minScale) }
    var offsetY by remember { mutableFloatStateOf(minScale) }
    val configuration = LocalConfiguration.current
    // The screen width in pixels bounds how far the zoomed image can pan sideways.
    val screenWidthPx = with(LocalDensity.current) { configuration.screenWidthDp.dp.toPx() }
    // A remembered interaction source is used with no indication, so taps and double taps show no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }

    BoxWithConstraints(
        modifier = modifier.combinedClickable(
            interactionSource = interactionSource,
            indication = null,
            onDoubleClick = {
                // Double tap toggles between the zoomed-in and the original size
                if (scale >= 2f) {
                    // A raw scale of 2 or more counts as zoomed in, so a double tap restores the
                    // scale and offsets and lets the pager swipe again; below 2, a double tap
                    // jumps straight to maxScale.
                    scale = minScale
                    offsetX = minScale
                    offsetY = minScale
                    scrollEnabled(true)
                } else {
                    scale = maxScale
                }
            },
            onClick = {},
        ),
    ) {
        NetworkImage(
            url,
            Modifier
                .wrapContentSize()
                .align(Alignment.Center)
                .pointerInput(Unit) {
                    // pointerInput is keyed on Unit, so the gesture detector starts once and reads
                    // the current state values on each event.
                    detectTransformGestures { _, pan, zoom, _ ->
                        scale *= zoom
                        // With a 1080px-wide screen at a drawn scale of 3, the limit is 1080 * 2 /
                        // 2 = 1080, so offsetX stays within ±1080; at scale 1 the limit is 0 and
                        // the image cannot move sideways.
                        val maxOffsetX = maxOf(0f, screenWidthPx * (animatedScale.value - minScale) / 2)
                        offsetX = (offsetX + pan.x).coerceIn(-maxOffsetX, maxOffsetX)
                        offsetY += pan.y
                        // Swiping is allowed only while the drawn, animated scale is at or below
                        // minScale, so during a zoom animation it follows the animated value
                        // rather than the raw one.
                        scrollEnabled(animatedScale.value <= minScale)
                    }
                }
                .graphicsLayer {
                    // Scale and translation are applied in graphicsLayer at draw time, so the
                    // image's layout size stays the same while it is drawn larger or moved.
                    scaleX = animatedScale.value
                    scaleY = animatedScale.value
                    translationX = offsetX
                    translationY = offsetY
                }
                .aspectRatio(AxleTheme.dimensions.imageRatio10x7.toFloat()),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Landscape preview with one gallery item and a no-op orientation callback.
 */
@PhoneLandscapePreview
@Composable
private fun PreviewGalleryPagerViewLandscape() {
    AxleTheme {
        GalleryPagerView(
            state = GalleryViewState(listOf(AdDetailGalleryItem("http://image.jpg", "http://image.jpg", 0L, 5)), false),
            orientation = {
            },
        )
    }
}

/**
 * Portrait preview with the same single gallery item, relying on the default initialPage.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewGalleryPagerViewPortrait() {
    AxleTheme {
        GalleryPagerView(
            state = GalleryViewState(listOf(AdDetailGalleryItem("http://image.jpg", "http://image.jpg", 0L, 5)), false),
            orientation = {
            },
        )
    }
}

/**
 * Preview with initialPage set to 0 explicitly and the same single gallery item.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewGalleryPagerViewOrientation() {
    AxleTheme {
        GalleryPagerView(
            state = GalleryViewState(listOf(AdDetailGalleryItem("http://image.jpg", "http://image.jpg", 0L, 5)), false),
            initialPage = 0,
            orientation = {
            },
        )
    }
}
