/*
 * Builds the editorial tab map and picks the home content type once, when the class is constructed
 * with a Context. The remote config tab feature is checked first. When it is enabled and its JSON
 * decodes to a list, both the tabs and the home type come from that list. Otherwise, built-in
 * types and tabs made from string resources are used. Property initializers and the init block run
 * in declaration order, so tabJsons must be set before editorialHome and tabs read it.
 */
package ca.zalbezo.editorial_reviews.ui.editorial_tabs

import android.content.Context

import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.editorial_reviews.R
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.utils.AndroidUtils

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * This class prepares the EditorialContentType and EditorialTab's that this application uses, either from the
 * remote config tab json or from the built-in defaults.
 *
 * @property tabs The Editorial tabs mapped by their content type
 * @property editorialHome The EditorialContentType that represents the 'home' tab
 */
class EditorialTabsConfig(context: Context) {
    /**
     * Each built-in type pairs a type id with analytics and URL strings. The id "home" is the one
     * findHomeContentType looks for in the remote list.
     */
    private val homeType: EditorialContentType =
        EditorialContentType(
            "home",
            context.getString(R.string.home_analytics),
            context.getString(R.string.url_home),
        )

    private val adviceType: EditorialContentType =
        EditorialContentType(
            "advice",
            context.getString(R.string.advice_analytics),
            context.getString(R.string.url_advice),
        )

    private val reviewsType: EditorialContentType =
        EditorialContentType(
            "reviews",
            context.getString(R.string.reviews_analytics),
            context.getString(R.string.url_reviews),
        )

    private val newsType: EditorialContentType =
        EditorialContentType(
            "news",
            context.getString(R.string.news_analytics),
            context.getString(R.string.url_news),
        )

    private val coolType: EditorialContentType =
        EditorialContentType(
            "cool",
            context.getString(R.string.cool_analytics),
            context.getString(R.string.url_cool),
        )

    private val awardsType: EditorialContentType =
        EditorialContentType(
            "awards",
            context.getString(R.string.awards_analytics),
            context.getString(R.string.url_awards),
        )

    private val zalbezoTvType: EditorialContentType =
        EditorialContentType(
            "zalbezo_tv",
            context.getString(R.string.zalbezo_tv_analytics),
            context.getString(R.string.url_zalbezo_tv),
        )

    /**
     * Each built-in tab reads the same URL resource as its content type, so a type and its tab
     * point at the same page.
     */
    private val homeTab = EditorialTab(R.string.title_home.asTextResource(), context.getString(R.string.url_home))

    private val adviceTab = EditorialTab(R.string.title_advice.asTextResource(), context.getString(R.string.url_advice))

    private val reviewsTab =
        EditorialTab(R.string.title_reviews.asTextResource(), context.getString(R.string.url_reviews))

    private val newsTab = EditorialTab(R.string.title_news.asTextResource(), context.getString(R.string.url_news))

    private val coolTab = EditorialTab(R.string.title_cool.asTextResource(), context.getString(R.string.url_cool))

    private val awardsTab =
        EditorialTab(R.string.title_awards.asTextResource(), context.getString(R.string.url_awards))

    /**
     * Assigned only in the init block at the end of the class, after every tab property and
     * tabJsons above it have been set.
     */
    val tabs: Map<EditorialContentType, EditorialTab>

    private val zalbezoTvTab = EditorialTab(
        R.string.title_zalbezo_tv.asTextResource(),
        context.getString(R.string.url_zalbezo_tv),
    )

    /**
     * Decoded once here; findHomeContentType and buildTabsFromJson both reuse this list instead of
     * parsing the config again.
     */
    private val tabJsons: List<EditorialTabJson>? = decodeTabJsons()

    /**
     * The 'home' content type from the remote config tabs when one is present, otherwise the built-in home type.
     */
    val editorialHome: EditorialContentType = findHomeContentType() ?: homeType

    private fun decodeTabJsons(): List<EditorialTabJson>? {
        val jsonTab = RemoteConfigFeature.EditorialTabValue

        // A disabled feature, or a config value of JSON null read through the nullable serializer,
        // gives null, so editorialHome and tabs fall back to built-in values.
        return if (jsonTab.isEnabled) {
            // Parsing it like this allows the tab bar to be built literally from a json string that comes from config
            Json.decodeFromString(
                ListSerializer(EditorialTabJson.serializer()).nullable,
                jsonTab.tabJson,
            )
        } else {
            null
        }
    }

    /**
     * Maps every entry and returns the first whose type is "home". The result is null when the
     * list is null or has no such entry, which leaves editorialHome as homeType.
     */
    private fun findHomeContentType(): EditorialContentType? = tabJsons
        ?.map { EditorialContentType.from(it) }
        ?.find { it.type == "home" }

    /**
     * Null only when tabJsons is null. An enabled config holding "[]" gives an empty map, which is
     * kept and not replaced by the defaults. Entries with equal content types collapse, and the
     * later one wins.
     */
    private fun buildTabsFromJson(): Map<EditorialContentType, EditorialTab>? = tabJsons?.associate {
        EditorialContentType.from(it) to EditorialTab.from(it)
    }

    private fun buildDefaultTabs(): MutableMap<EditorialContentType, EditorialTab> {
        // mutableMapOf keeps insertion order, so the tabs run home, advice, reviews, news, cool,
        // awards.
        return mutableMapOf<EditorialContentType, EditorialTab>(
            homeType to homeTab,
            adviceType to adviceTab,
            reviewsType to reviewsTab,
            newsType to newsTab,
            coolType to coolTab,
            awardsType to awardsTab,
        ).apply {
            // For English, zalbezo_tv is appended as the seventh and last entry; otherwise the map
            // holds six.
            if (AndroidUtils.isEnglish) {
                put(zalbezoTvType, zalbezoTvTab)
            }
        }
    }

    init {
        // Init blocks and initializers execute in textual order, so moving this block higher would
        // read zalbezoTvTab and tabJsons before they are set.
        tabs = buildTabsFromJson() ?: buildDefaultTabs()
    }
}
