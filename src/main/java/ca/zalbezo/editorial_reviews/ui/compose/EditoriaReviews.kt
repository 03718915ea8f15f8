/*
 * Renders the editorial reviews header from two view-model state flows: the selected content type
 * and whether back navigation is available. It shows a toolbar with back and share buttons when
 * back navigation is possible or the selected type is not in tabTypes. Otherwise it shows a plain
 * toolbar above a scrollable tab row. User actions leave through callbacks, so the caller decides
 * how they update the view model.
 */
package ca.zalbezo.editorial_reviews.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.arrayOfTextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleAppBar
import ca.zalbezo.axle.compose.components.foundation.AxleScrollableTabRow
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.AxleTabList
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.editorial_reviews.R
import ca.zalbezo.editorial_reviews.ui.IEditorialReviewsViewModel
import ca.zalbezo.editorial_reviews.ui.editorial_tabs.EditorialContentType

/**
 * Kept as a composable lambda so it can be passed directly as the back IconButton's content slot.
 */
private val backArrow: @Composable () -> Unit = {
    Icon(
        Icons.System.backArrow,
    )
}

/**
 * Same pattern as backArrow, for the share button.
 */
private val shareIcon: @Composable () -> Unit = { Icon(Icons.System.shareAndroid) }

/**
 * tabTitles and tabTypes are matched by position, so tab i shows tabTitles[i] and reports
 * tabTypes[i]. With the default no-op onTabSelected, tapping a tab never updates the view model,
 * so the highlighted tab stays put.
 */
@Composable
@Suppress("LongParameterList")
fun EditorialReviewsScreen(
    viewModel: IEditorialReviewsViewModel,
    tabTitles: Array<TextResource>,
    tabTypes: Array<EditorialContentType>,
    onBackPressed: () -> Unit,
    onTabSelected: (EditorialContentType) -> Unit = {},
    onSharePressed: () -> Unit,
) {
    // Collection is lifecycle-aware, so values are taken only while the owner is at least started,
    // and each new value recomposes the screen.
    val selectedTabType by viewModel.selectedTab.collectAsStateWithLifecycle()
    val canGoBack: Boolean by viewModel.canGoBack.collectAsStateWithLifecycle()
    // indexOf uses data-class equality, so type, analyticsValue and url must all match, otherwise
    // it returns -1. For example, the preview's ("home", "", "") equals editorialHome and gives 0.
    val selectedTabIndex: Int = tabTypes.indexOf(selectedTabType)
    val titleText = R.string.editorial_review_toolbar_title.asTextResource()
    AxleSurface {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tabs are only shown when there is no back navigation and the selected tab is known
            if (canGoBack || selectedTabIndex < 0) {
                // The back button only calls onBackPressed; resetting the selection or canGoBack
                // is up to the caller.
                AxleAppBar(
                    resource = titleText,
                    navigationIcon = {
                        IconButton(onClick = onBackPressed, content = backArrow)
                    },
                    actions = {
                        IconButton(onClick = onSharePressed, content = shareIcon)
                    }
                )
            } else {
                AxleAppBar(resource = titleText)
                // Only this branch uses the index, so it is never -1 here.
                AxleScrollableTabRow(selectedTabIndex = selectedTabIndex) {
                    // The list's callback value indexes tabTypes, turning a tap into the content
                    // type passed to onTabSelected.
                    AxleTabList(
                        tabTitles = tabTitles,
                        selectedIndex = selectedTabIndex,
                        onTabSelected = {
                            onTabSelected(tabTypes[it])
                        }
                    )
                }
            }
        }
    }
}

@Preview(name = "Editorial Reviews - En")
@Composable
private fun EditorialReviewsScreenPreview(
    @PreviewParameter(EditorialReviewPreviewProvider::class)
    data: EditorialReviewPreviewData
) {
    AxleTheme {
        // The view model starts on editorialHome with the provider's canGoBack, so each preview
        // parameter shows either the tab layout or the back layout.
        val viewModel = EditorialReviewsViewModel(data.canGoBack)
        // Choosing the awards type makes selectTab raise canGoBack, which switches to the back
        // layout. onBackPressed then reselects home and clears the flag, which brings the tabs
        // back.
        EditorialReviewsScreen(
            viewModel = viewModel,
            tabTitles = arrayOfTextResource(
                R.string.title_home,
                R.string.title_advice,
                R.string.title_reviews,
                R.string.title_news,
                R.string.title_cool,
                R.string.title_awards,
                R.string.title_zalbezo_tv
            ),
            tabTypes = arrayOf(
                EditorialContentType(
                    type = "home",
                    analyticsValue = "",
                    url = ""
                ),
                EditorialContentType(
                    type = "advice",
                    analyticsValue = "",
                    url = ""
                ),
                EditorialContentType(
                    type = "reviews",
                    analyticsValue = "",
                    url = ""
                ),
                EditorialContentType(
                    type = "news",
                    analyticsValue = "",
                    url = ""
                ),
                EditorialContentType(
                    type = "cool",
                    analyticsValue = "",
                    url = ""
                ),
                EditorialContentType(
                    type = "videos",
                    analyticsValue = "",
                    url = ""
                ),
                EditorialContentType(
                    type = "awards",
                    analyticsValue = "",
                    url = ""
                ),
                EditorialContentType(
                    type = "zalbezo_tv",
                    analyticsValue = "",
                    url = ""
                )
            ),
            onBackPressed = {
                viewModel.selectTab(viewModel.editorialHome)
                viewModel.onWebViewUrlAction(false)
            },
            onTabSelected = viewModel::selectTab,
            onSharePressed = {}
        )
    }
}
