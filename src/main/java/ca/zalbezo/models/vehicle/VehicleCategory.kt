/*
 * Defines the vehicle listing categories, three ad placeholders and Unknown. It converts them to
 * and from their many forms: category-path ids, English and French display names, deep-link and
 * microsite slugs, shared-preference names and URL segments. Each category carries an optional
 * array of numeric path ids, and both the id parsers and the getCategoryPathInt family read that
 * array, so changing an id changes both. Most parsers fall back to CarsTrucksSuvs on unmatched
 * input, some after reporting through TMGLog. The remaining methods say which refinements, mileage
 * lists, images and cache files apply to a category.
 */
package ca.zalbezo.models.vehicle

import android.content.res.Resources
import androidx.annotation.DrawableRes
import ca.zalbezo.extensions.safeParseInt
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.StringHelper
import ca.zalbezo.utils.TMGLog
import ca.zalbezo.utils.android.R
import ca.zalbezo.utils.getStringForCurrentLanguage
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import java.util.Locale

//Vehicle category
const val CARS_TRUCKS_SUVS = "Cars, Trucks & SUVs"
const val COMMERCIAL_HEAVY_TRUCKS = "Commercial/Heavy Trucks"
const val WATERCRAFT = "Watercraft"
const val TRAILERS = "Trailers"
const val BOATS = "Boats"
const val SNOWMOBILES = "Snowmobiles"
const val HEAVY_EQUIPMENT = "Heavy Equipment"
const val RVS = "RVs"
const val FARM_EQUIPMENT = "Farm Equipment"
const val MOTORCYCLES_ATVS = "Motorcycles & ATVs"

//French vehicle category
const val CARS_TRUCKS_SUVS_FR = "Autos, camions et VUS"
const val COMMERCIAL_HEAVY_TRUCKS_FR = "Camions lourds / commerciaux"
const val WATERCRAFT_FR = "Motomarines"
const val TRAILERS_FR = "Remorque de transport"
const val BOATS_FR = "Bateaux"
const val SNOWMOBILES_FR = "Motoneiges"
const val HEAVY_EQUIPMENT_FR = "Équipement lourd"
const val RVS_FR = "VRs"
const val FARM_EQUIPMENT_FR = "Équipement agricole"
const val MOTORCYCLES_ATVS_FR = "Motos et VTTs"

/**
 * categoryPaths holds the numeric category-path ids and is null for the ad placeholders and
 * Unknown; sharedPrefName is the exact key fromSharedPrefName compares against.
 */
enum class VehicleCategory(private val categoryPaths: IntArray?, val sharedPrefName: String) {
    /**
     * SerializedName makes Gson use "CarsTrucksSUVs" rather than the Kotlin constant name.
     * CarsTrucksSuvs owns four ids, and their order matters because getCategoryPathInt(index) and
     * getCategoryPathIntIndex work with 1-based positions in this array.
     */
    @SerializedName("CarsTrucksSUVs")
    CarsTrucksSuvs(intArrayOf(7, 11, 10, 9), "CarsTrucksSUVs"),
    HeavyTrucks(intArrayOf(19), "HeavyTrucks"),
    Trailers(intArrayOf(18), "Trailers"),
    RVs(intArrayOf(21), "RVs"),
    Boats(intArrayOf(20), "Boats"),
    Watercraft(intArrayOf(13), "Watercraft"),
    /**
     * Gson reads and writes this constant as "MotorcyclesATVs"; its two ids are also addressed by
     * 1-based position in getCategoryPathInt(index).
     */
    @SerializedName("MotorcyclesATVs")
    MotorcyclesAtvs(intArrayOf(12, 14), "MotorcyclesATVs"),
    Snowmobiles(intArrayOf(22), "Snowmobiles"),
    HeavyEquipment(intArrayOf(16), "HeavyEquipment"),
    FarmEquipment(intArrayOf(17), "FarmEquipment"),
    /**
     * With null paths, these placeholders and Unknown are never returned by the id lookups, and
     * isVehicle is false for them.
     */
    NewsFeedAd(null, "NewsFeedAd"),
    BannerAd(null, "BannerAd"),
    LargeBannerAd(null, "LargeBannerAd"),
    Unknown(null, "Unknown");

    companion object {

        /**
         * This leading text is stripped before the numeric id is parsed in
         * categoryStringToVehicleCategory.
         */
        const val CATEGORY_PATH_INT_PREFIX = "2/"

        @JvmStatic
        fun categoryStringToVehicleCategory(categoryString: String): VehicleCategory? {
            // The separator is empty only when the string contains no slash at all; then the whole
            // text after the prefix is parsed. Trace: "2/7/" becomes "7/", is cut at "/" to "7"
            // and gives CarsTrucksSuvs. "12" has no "2/" prefix, so substringAfter returns it
            // whole, and it gives MotorcyclesAtvs.
            val separator = if (categoryString.lastOrNull() != '/' && !categoryString.contains("/")) "" else "/"
            // -1 is passed as the fallback to safeParseInt; no category lists -1, so that value
            // ends in a null result.
            val categoryId = categoryString.substringAfter(CATEGORY_PATH_INT_PREFIX).let { if (separator.isEmpty()) it else it.substringBefore(separator) }.safeParseInt(-1)
            // Ids are distinct across categories, so the first match is the only one and the
            // iteration order does not affect the result.
            for (category in values()) {
                category.categoryPaths?.let { paths ->
                    if (paths.contains(categoryId)) {
                        return category
                    }
                }
            }
            // This method returns null for an unmatched id, unlike
            // categoryPathIntToVehicleCategoryEnum, which falls back to CarsTrucksSuvs.
            return null
        }

        @JvmStatic
        fun ensureOrdinalNotChanged() {
            // Reordering constants or inserting one before LargeBannerAd trips this check, which
            // reports through TMGLog. Unknown's ordinal is not checked.
            if (CarsTrucksSuvs.ordinal != 0 || HeavyTrucks.ordinal != 1 || Trailers.ordinal != 2 || RVs.ordinal != 3 || Boats.ordinal != 4 || Watercraft.ordinal != 5 || MotorcyclesAtvs.ordinal != 6 || Snowmobiles.ordinal != 7 || HeavyEquipment.ordinal != 8 || FarmEquipment.ordinal != 9 || NewsFeedAd.ordinal != 10 || BannerAd.ordinal != 11 || LargeBannerAd.ordinal != 12) {
                TMGLog.eLogErrorAndCrashInDev("Enum", "Please do not change VehicleCategoryNew ordinal", true)
            }
        }

        @JvmStatic
        fun fromName(name: String): VehicleCategory {
            // Normalizes the name before the case-sensitive match below; the working copy is
            // changed while name keeps the input for logging.
            var nameModifiable = name
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("at_data", "spp VehicleCategoryNew before fromName: $name")
            }
            // Keeps the text after the first "-" and stops before " fuel" if that appears, so
            // "NewsfeedView-Boats fuel" becomes "Boats".
            if (nameModifiable.startsWith("NewsfeedView-")) {
                nameModifiable = if (nameModifiable.contains(" fuel")) {
                    nameModifiable.substring(nameModifiable.indexOf("-") + 1, nameModifiable.indexOf(" fuel"))
                } else {
                    nameModifiable.substring(nameModifiable.indexOf("-") + 1, nameModifiable.length)
                }
            }
            // Without this step the snake_case step would turn "rvs" into "Rvs", which matches
            // nothing; only the exact lowercase "rvs" is rewritten.
            if ("rvs" == nameModifiable) {
                nameModifiable = "RVs"
            }
            // snake_case words are joined with the first letter of each upper-cased
            nameModifiable = nameModifiable.split("_").joinToString("") { word ->
                if (word.isNotEmpty()) word[0].toString().uppercase(Locale.ROOT) + word.substring(1) else word
            }
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("at_data", "spp VehicleCategoryNew after fromName: $name")
            }
            // The match is case-sensitive after normalization. For example, "heavy_trucks" becomes
            // "HeavyTrucks" and matches, while "Unknown" is not listed and falls through to the
            // error path.
            when (nameModifiable) {
                "CarsTrucksSuvs" -> return CarsTrucksSuvs
                "HeavyTrucks" -> return HeavyTrucks
                "Watercraft" -> return Watercraft
                "RVs" -> return RVs
                "Boats" -> return Boats
                "Snowmobiles" -> return Snowmobiles
                "FarmEquipment" -> return FarmEquipment
                "Trailers" -> return Trailers
                "HeavyEquipment" -> return HeavyEquipment
                "MotorcyclesAtvs" -> return MotorcyclesAtvs
                "NewsFeedAd" -> return NewsFeedAd
                "BannerAd" -> return BannerAd
                "LargeBannerAd" -> return LargeBannerAd
            }
            // Unmatched names are reported and default to CarsTrucksSuvs, not to Unknown.
            TMGLog.eLogErrorAndCrashInDev("at_data", "Unknown VehicleCategoryNew: $name", true)
            return CarsTrucksSuvs
        }

        /**
         * The match is exact against sharedPrefName, which differs from some Kotlin names. For
         * example, "MotorcyclesAtvs" finds nothing and falls back to CarsTrucksSuvs, while
         * "MotorcyclesATVs" matches.
         */
        fun fromSharedPrefName(sharedPrefName: String): VehicleCategory {
            return values().find { it.sharedPrefName == sharedPrefName } ?: CarsTrucksSuvs
        }

        @JvmStatic
        fun fromString(category: String): VehicleCategory {
            // Accepts either the English or the French display text that toDisplayString produces,
            // matched exactly. Any other text, including an empty string, gives CarsTrucksSuvs.
            return when (category) {
                "Cars, Trucks & SUVs", "Autos, camions et VUS" -> CarsTrucksSuvs
                "Motorcycles & ATVs", "Motos et VTTs" -> MotorcyclesAtvs
                "Commercial/Heavy Trucks", "Camions lourds / commerciaux" -> HeavyTrucks
                "Trailers", "Remorque de transport" -> Trailers
                "RVs", "VRs" -> RVs
                "Boats", "Bateaux" -> Boats
                "Snowmobiles", "Motoneiges" -> Snowmobiles
                "Watercraft", "Motomarines" -> Watercraft
                "Heavy Equipment", "Équipement lourd" -> HeavyEquipment
                "Farm Equipment", "Équipement agricole" -> FarmEquipment
                else -> CarsTrucksSuvs
            }
        }

        @JvmStatic
        fun getCategoryFromDeepLink(category: String?): VehicleCategory {
            // A null or empty category only logs a warning and yields CarsTrucksSuvs.
            if (category == null || StringHelper.isEmpty(category)) {
                ATLog.w("at_data", "getCategoryFromDeepLink null or empty category.")
                return CarsTrucksSuvs
            }
            val categoryModifiable = category

            // Matches English or French slugs case-sensitively, using singular forms for RVs
            // ("rv"/"vr"). The cars slugs are not listed and reach the else branch, which also
            // gives CarsTrucksSuvs.
            return when (categoryModifiable) {
                "motorcycles_atvs", "moto_vtt" -> MotorcyclesAtvs
                "heavy_trucks", "camion_lourd" -> HeavyTrucks
                "trailers", "remorques" -> Trailers
                "rv", "vr" -> RVs
                "boats", "bateau" -> Boats
                "watercraft", "motomarine" -> Watercraft
                "snowmobiles", "motoneige" -> Snowmobiles
                "heavy_equipment", "equipment_lourd" -> HeavyEquipment
                "farm_equipment", "equipment_agricole" -> FarmEquipment
                else -> CarsTrucksSuvs
            }
        }

        @JvmStatic
        fun getCategoryFromMDotCategoryUriJSON(collection: JSONObject?): VehicleCategory {
            // The category comes from the "ms" key of the JSON object.
            val categoryStr = StringHelper.getStringFromJSON(collection, "ms")
            if (StringHelper.isEmpty(categoryStr)) {
                ATLog.w("at_data", "getCategoryFromMDotCategoryUriJSON empty category.")
                return CarsTrucksSuvs
            }
            // Comparisons ignore case, and "pv" stands for CarsTrucksSuvs here. Unlike the
            // deep-link parser, an unmatched value is reported through TMGLog before the fallback.
            return when {
                "pv".equals(categoryStr, true) -> CarsTrucksSuvs
                "heavy_trucks".equals(categoryStr, true) -> HeavyTrucks
                "trailers".equals(categoryStr, true) -> Trailers
                "rv".equals(categoryStr, true) -> RVs
                "boats".equals(categoryStr, true) -> Boats
                "watercraft".equals(categoryStr, true) -> Watercraft
                "motorcycles_atvs".equals(categoryStr, true) -> MotorcyclesAtvs
                "snowmobiles".equals(categoryStr, true) -> Snowmobiles
                "heavy_equipment".equals(categoryStr, true) -> HeavyEquipment
                "farm_equipment".equals(categoryStr, true) -> FarmEquipment
                else -> {
                    TMGLog.eLogErrorAndCrashInDev("at_data", "getCategoryFromMDotCategoryUriJSON Could not find category for $categoryStr", true)
                    CarsTrucksSuvs
                }
            }
        }

        @JvmStatic
        fun getCategoryFromMicroSiteName(microSite: String): VehicleCategory {
            if (StringHelper.isEmpty(microSite)) {
                ATLog.w("at_data", "getCategoryFromMicroSiteName empty microsite.")
                return CarsTrucksSuvs
            }
            // Accepts hyphen and underscore variants for several categories, so every value
            // toSrpWebViewUrlCategory produces maps back here. "cars"/"autos" reach the else
            // branch, which still gives CarsTrucksSuvs.
            return when (microSite) {
                "moto_vtt", "motorcycles-atvs", "moto-vtt", "motorcycles_atvs" -> MotorcyclesAtvs
                "heavy_trucks", "camion-lourd", "heavy-trucks", "camion_lourd" -> HeavyTrucks
                "trailers", "remorques" -> Trailers
                "rv", "vr" -> RVs
                "boats", "bateau" -> Boats
                "snowmobiles", "motoneige" -> Snowmobiles
                "watercraft", "motomarine" -> Watercraft
                "heavy_equipment", "heavy-equipment", "equipment_lourd", "equipment-lourd" -> HeavyEquipment
                "farm_equipment", "farm-equipment", "equipment_agricole", "equipment-agricole" -> FarmEquipment
                else -> CarsTrucksSuvs
            }
        }

        @JvmStatic
        fun categoryPathIntToVehicleCategoryEnum(categoryPath: Int): VehicleCategory {
            // Uses hasCategoryPath on each constant in order: 14 gives MotorcyclesAtvs, and an
            // unknown id such as 99 gives CarsTrucksSuvs.
            return values().find {
                it.hasCategoryPath(categoryPath)
            } ?: CarsTrucksSuvs
        }
    }

    /**
     * Only CarsTrucksSuvs counts as a personal vehicle.
     */
    fun isPersonalVehicle(): Boolean {
        return this == CarsTrucksSuvs
    }

    /**
     * HeavyEquipment and every other unlisted category share the same default mileage int array.
     */
    fun getMileageIntList(resource: Resources): IntArray {
        return when (this) {
            MotorcyclesAtvs, Snowmobiles -> resource.getIntArray(R.array.motorcycle_snowmobile_mileage_int)
            HeavyTrucks, Trailers -> resource.getIntArray(R.array.heavy_trucks_trailers_mileage_int)
            HeavyEquipment -> resource.getIntArray(R.array.mileage_int)
            else -> resource.getIntArray(R.array.mileage_int)
        }
    }

    /**
     * HeavyEquipment has its own option labels, even though getMileageIntList gives it the default
     * int array.
     */
    fun getMileageOptionsList(resource: Resources): Array<String> {
        return when (this) {
            MotorcyclesAtvs, Snowmobiles -> resource.getStringArray(R.array.motorcycleSnowmobileMileage)
            HeavyTrucks, Trailers -> resource.getStringArray(R.array.trucksTrailersMileage)
            HeavyEquipment -> resource.getStringArray(R.array.heavyEquipmentMileage)
            else -> resource.getStringArray(R.array.mileage)
        }
    }

    /**
     * Only the three ad placeholders and Unknown are not vehicles.
     */
    fun isVehicle(): Boolean {
        return when (this) {
            NewsFeedAd, BannerAd, LargeBannerAd, Unknown -> false
            else -> true
        }
    }

    fun isStructuredModelVehicle(): Boolean {
        return when (this) {
            MotorcyclesAtvs -> true
            else -> false
        }
    }

    /**
     * Boats is the only vehicle category without mileage.
     */
    fun hasMileage(): Boolean {
        return when (this) {
            Boats, NewsFeedAd, BannerAd, LargeBannerAd, Unknown -> false
            else -> true
        }
    }

    fun hasTypeRefinement(): Boolean {
        return when (this) {
            Watercraft, Snowmobiles, NewsFeedAd, BannerAd, LargeBannerAd, Unknown -> false
            else -> true
        }
    }

    /**
     * Only Boats can return true; the hasTypeRefinement gate passes for Boats, so the gate never
     * changes the result.
     */
    fun hasSubtypeRefinement(): Boolean {
        return if (!hasTypeRefinement()) {
            false
        } else when (this) {
            Boats -> true
            else -> false
        }
    }

    /**
     * This check is wider than hasBodyTypeRefinement: it covers every vehicle category except
     * Watercraft and Snowmobiles.
     */
    fun hasGABodyTypeRefinement(): Boolean {
        return when (this) {
            CarsTrucksSuvs, MotorcyclesAtvs, HeavyTrucks, Trailers, RVs, Boats, HeavyEquipment, FarmEquipment -> true
            else -> false
        }
    }

    fun hasBodyTypeRefinement(): Boolean {
        return when (this) {
            CarsTrucksSuvs -> true
            else -> false
        }
    }

    /**
     * A linear scan of the id array; a null array gives false.
     */
    private fun hasCategoryPath(categoryPath: Int): Boolean {
        categoryPaths?.let {
            for (i in it) {
                if (i == categoryPath) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the category's full path string, prefixed with "," when the text accumulated so far
     * is non-empty, or "" when the category has no paths. For example, after "7,11,10,9",
     * HeavyTrucks adds ",19".
     */
    private fun appendCategoryPath(categoryPath: String, category: VehicleCategory): String {
        val currentCategoriesPathInt = category.getCategoryPathInt()
        var result = if (StringHelper.isNotEmpty(categoryPath)) "," else ""
        result = if (StringHelper.isNotEmpty(currentCategoriesPathInt)) result + currentCategoriesPathInt else ""
        return result
    }

    /**
     * Index 0 never selects a single id, so this returns the full comma-joined list.
     */
    fun getCategoryPathInt(): String {
        return getCategoryPathInt(0)
    }

    fun getCategoryPathInt(index: Int): String {
        // First builds the full list, such as "7,11,10,9" for CarsTrucksSuvs.
        var cateStr = ""
        categoryPaths?.let {
            var i = 0
            while (i < categoryPaths.size) {
                val split = if (i == categoryPaths.size - 1) "" else ","
                cateStr += "${categoryPaths[i]}$split"
                i++
            }
        }
        when (this) {
            CarsTrucksSuvs, MotorcyclesAtvs -> {
                // a positive index selects a single 1-based path id
                categoryPaths?.let {
                    // The index is 1-based: index 2 on CarsTrucksSuvs gives "11", while 0 or an
                    // out-of-range index keeps the full list.
                    if (index > 0 && index - 1 < it.size) {
                        return it[index - 1].toString()
                    }
                }
            }
            // Unknown has null paths, so the text starts empty and collects every other category's
            // ids in declaration order: "7,11,10,9,19,18,21,20,13,12,14,22,16,17". The ad
            // placeholders add nothing.
            Unknown -> {
                // Unknown covers the paths of every other category
                for (category in values()) {
                    if (category != this) {
                        cateStr += appendCategoryPath(cateStr, category)
                    }
                }
            }
            else -> {}
        }
        return cateStr
    }

    /**
     * For CarsTrucksSuvs this inverts getCategoryPathInt(index): the full list gives 0, and
     * otherwise it returns the 1-based position of the first token that is one of its ids. Every
     * other category returns 0.
     */
    fun getCategoryPathIntIndex(categories: String): Int {
        when (this) {
            CarsTrucksSuvs -> {
                if (getCategoryPathInt() == categories) {
                    return 0
                }
                // Example: "19,11" skips 19, which is not a CarsTrucksSuvs id, and returns 2 for
                // 11.
                val tokens = categories.split(",")
                if (tokens.isNotEmpty()) {
                    for (cate in tokens) {
                        try {
                            // Tokens are not trimmed, so " 11" fails to parse. A failing token is
                            // reported, and the scan continues with the next token.
                            val categoryInt = cate.toInt()
                            var index = 0
                            categoryPaths?.let {
                                for (id in categoryPaths) {
                                    index++
                                    if (id == categoryInt) {
                                        return index
                                    }
                                }
                            }
                        } catch (e: NumberFormatException) {
                            TMGLog.eLogErrorAndCrashInDev("at_ui", "categories tokens is not int $name - $categories", true)
                        }
                    }
                } else {
                    TMGLog.eLogErrorAndCrashInDev("at_ui", "no tokens categories for $name - $categories", true)
                    return 0
                }
            }
            else -> {}
        }

        // Reached when no token matches, giving the same 0 as the full list.
        return 0
    }

    @DrawableRes
    fun getDefaultImgResId(): Int {
        return when (this) {
            CarsTrucksSuvs -> R.drawable.noimage_car
            MotorcyclesAtvs -> R.drawable.noimage_bikes
            HeavyTrucks -> R.drawable.noimage_heavy_trucks
            Trailers -> R.drawable.noimage_trailers
            RVs -> R.drawable.noimage_rvs
            Boats -> R.drawable.noimage_boats
            Watercraft -> R.drawable.noimage_watercraft
            Snowmobiles -> R.drawable.noimage_snowmobiles
            HeavyEquipment -> R.drawable.noimage_heavy_equipment
            FarmEquipment -> R.drawable.noimage_farm_equipment
            else -> {
                TMGLog.eLogErrorAndCrashInDev("at_ui", "Invalid category: $name", true)
                R.drawable.noimage_car
            }
        }
    }

    /**
     * Non-vehicle categories get an empty file name.
     */
    fun getSearchCacheConfigFileName(): String {
        return when (this) {
            HeavyTrucks -> "commercialHeavyTrucks"
            Snowmobiles -> "snowmobiles"
            HeavyEquipment -> "heavyEquipment"
            FarmEquipment -> "farmEquipment"
            RVs -> "rvs"
            Watercraft -> "watercrafts"
            Boats -> "boats"
            Trailers -> "trailers"
            CarsTrucksSuvs -> "carsTrucksSuvs"
            MotorcyclesAtvs -> "motorcyclesAtvs"
            else -> ""
        }
    }

    /**
     * Returns the same English text that fromString accepts. In debuggable builds a non-vehicle
     * throws; otherwise it returns "".
     */
    fun toOriginalString(): String {
        return when (this) {
            CarsTrucksSuvs -> "Cars, Trucks & SUVs"
            MotorcyclesAtvs -> "Motorcycles & ATVs"
            HeavyTrucks -> "Commercial/Heavy Trucks"
            Trailers -> "Trailers"
            RVs -> "RVs"
            Boats -> "Boats"
            Watercraft -> "Watercraft"
            Snowmobiles -> "Snowmobiles"
            HeavyEquipment -> "Heavy Equipment"
            FarmEquipment -> "Farm Equipment"
            else -> {
                if (ATLog.sIsDebugable()) {
                    throw RuntimeException("VehicleCategoryNew toString no such case.")
                }
                ""
            }
        }
    }

    /**
     * Spaces become underscores but the "/" in the heavy-trucks name is kept. Non-vehicles are
     * handled as in toOriginalString.
     */
    fun toEnString(): String {
        return when (this) {
            CarsTrucksSuvs -> "Cars_Trucks_SUVs"
            MotorcyclesAtvs -> "Motorcycles_ATVs"
            HeavyTrucks -> "Commercial/Heavy_Trucks"
            Trailers -> "Trailers"
            RVs -> "RVs"
            Boats -> "Boats"
            Watercraft -> "Watercraft"
            Snowmobiles -> "Snowmobiles"
            HeavyEquipment -> "Heavy_Equipment"
            FarmEquipment -> "Farm_Equipment"
            else -> {
                if (ATLog.sIsDebugable()) {
                    throw RuntimeException("VehicleCategory toEnString no such case. - $name")
                }
                ""
            }
        }
    }

    /**
     * These snake_case values round-trip through fromName. For example, "heavy_trucks" normalizes
     * to "HeavyTrucks", and "rvs" is caught by its special case.
     */
    fun toSplashPlusString(): String {
        return when (this) {
            CarsTrucksSuvs -> "cars_trucks_suvs"
            MotorcyclesAtvs -> "motorcycles_atvs"
            HeavyTrucks -> "heavy_trucks"
            Trailers -> "trailers"
            RVs -> "rvs"
            Boats -> "boats"
            Watercraft -> "watercraft"
            Snowmobiles -> "snowmobiles"
            HeavyEquipment -> "heavy_equipment"
            FarmEquipment -> "farm_equipment"
            else -> {
                if (ATLog.sIsDebugable()) {
                    throw RuntimeException("VehicleCategoryNew toString no such case. - $name")
                }
                ""
            }
        }
    }

    /**
     * Picks English or French through getStringForCurrentLanguage; fromString accepts either
     * output.
     */
    fun toDisplayString(): String {
        return when (this) {
            CarsTrucksSuvs -> getStringForCurrentLanguage("Cars, Trucks & SUVs", "Autos, camions et VUS")
            MotorcyclesAtvs -> getStringForCurrentLanguage("Motorcycles & ATVs", "Motos et VTTs")
            HeavyTrucks -> getStringForCurrentLanguage("Commercial/Heavy Trucks", "Camions lourds / commerciaux")
            Trailers -> getStringForCurrentLanguage("Trailers", "Remorque de transport")
            RVs -> getStringForCurrentLanguage("RVs", "VRs")
            Boats -> getStringForCurrentLanguage("Boats", "Bateaux")
            Watercraft -> getStringForCurrentLanguage("Watercraft", "Motomarines")
            Snowmobiles -> getStringForCurrentLanguage("Snowmobiles", "Motoneiges")
            HeavyEquipment -> getStringForCurrentLanguage("Heavy Equipment", "Équipement lourd")
            FarmEquipment -> getStringForCurrentLanguage("Farm Equipment", "Équipement agricole")
            else -> {
                if (ATLog.sIsDebugable()) {
                    throw RuntimeException("VehicleCategoryNew toString no such case.")
                }
                ""
            }
        }
    }

    /**
     * Unlike the other converters, this one never throws: non-vehicles fall back to the cars
     * segment.
     */
    fun toSrpWebViewUrlCategory(): String {
        return when (this) {
            CarsTrucksSuvs -> getStringForCurrentLanguage("cars", "autos")
            MotorcyclesAtvs -> getStringForCurrentLanguage("motorcycles-atvs", "moto-vtt")
            HeavyTrucks -> getStringForCurrentLanguage("heavy-trucks", "camion-lourd")
            Trailers -> getStringForCurrentLanguage("trailers", "remorques")
            RVs -> getStringForCurrentLanguage("rv", "vr")
            Boats -> getStringForCurrentLanguage("boats", "bateau")
            Watercraft -> getStringForCurrentLanguage("watercraft", "motomarine")
            Snowmobiles -> getStringForCurrentLanguage("snowmobiles", "motoneige")
            HeavyEquipment -> getStringForCurrentLanguage("heavy-equipment", "equipment-lourd")
            FarmEquipment -> getStringForCurrentLanguage("farm-equipment", "equipment-agricole")
            else -> getStringForCurrentLanguage("cars", "autos")
        }
    }

}
