/*
 * Gathers the app's icon references into one nested object tree, so Compose code reads them by
 * category instead of reaching into R.drawable directly. Each Decorative entry wraps two drawables
 * in a DecorativeIconData: the resource whose name ends in dark comes first and the one ending in
 * light comes second. The ZalbeZo, Social and System groups hold single drawable resource IDs,
 * except System.backArrow, which is a Material ImageVector. Every member is a val on a Kotlin
 * object, so each group is built once on first access and shared by all callers, and nothing here
 * loads or draws an image.
 */
package ca.zalbezo.axle.compose.core.icons

import androidx.annotation.DrawableRes
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector
import ca.zalbezo.axle.core.R

/**
 * Centralized icons for Compose UI
 */
object Icons {
    /**
     * Each entry holds a pair of drawable IDs rather than one, passed to DecorativeIconData by
     * position in dark-then-light order by resource name. Both arguments are Int resource IDs, so
     * swapping them still compiles but shows the wrong variant. Which of the two is drawn is
     * decided by DecorativeIconData and its callers.
     */
    object Decorative {
        val whyZalbeZoIq = DecorativeIconData(R.drawable.ic_dec_whyautotraderiq_dark, R.drawable.ic_dec_whyautotraderiq_light)
        val financialPlanning =
            DecorativeIconData(R.drawable.ic_dec_financialplanning_dark, R.drawable.ic_dec_financialplanning_light)
        /**
         * Kotlin identifiers cannot begin with a digit, so names that start with a number (this
         * one, _30Day, _360 and _48HourTestDrive) take a leading underscore. The resource names
         * keep the digits with no prefix.
         */
        val _10DayReturn = DecorativeIconData(R.drawable.ic_dec_10dayreturn_dark, R.drawable.ic_dec_10dayreturn_light)
        val _30Day = DecorativeIconData(R.drawable.ic_dec_30day_dark, R.drawable.ic_dec_30day_light)
        val _360 = DecorativeIconData(R.drawable.ic_dec_360_dark, R.drawable.ic_dec_360_light)
        val atHomeTestDrive = DecorativeIconData(R.drawable.ic_dec_athometestdrive_dark, R.drawable.ic_dec_athometestdrive_light)
        val community = DecorativeIconData(R.drawable.ic_dec_community_dark, R.drawable.ic_dec_community_light)
        val contest = DecorativeIconData(R.drawable.ic_dec_contest_dark, R.drawable.ic_dec_contest_light)
        val _48HourTestDrive =
            DecorativeIconData(R.drawable.ic_dec_48hourtestdrive_dark, R.drawable.ic_dec_48hourtestdrive_light)
        val healthBenefits = DecorativeIconData(R.drawable.ic_dec_healthbenefits_dark, R.drawable.ic_dec_healthbenefits_light)
        val learningAllowance = DecorativeIconData(R.drawable.ic_dec_learningallowance_dark, R.drawable.ic_dec_learningallowance_light)
        val livingWell = DecorativeIconData(R.drawable.ic_dec_livingwell_dark, R.drawable.ic_dec_livingwell_light)
        val noInternetConnection =
            DecorativeIconData(R.drawable.ic_dec_nointernetconnection_dark, R.drawable.ic_dec_nointernetconnection_light)
        val teamCelebrations = DecorativeIconData(R.drawable.ic_dec_teamcelebrations_dark, R.drawable.ic_dec_teamcelebrations_light)
        /**
         * Shares its name with System.warranty, but this one is a DecorativeIconData while that
         * one is a single Int. Code that uses both must name the enclosing object to get the type
         * it expects.
         */
        val warranty = DecorativeIconData(R.drawable.ic_dec_warranty_dark, R.drawable.ic_dec_warranty_light)
        val ico = DecorativeIconData(R.drawable.ic_dec_ico_dark, R.drawable.ic_dec_ico_light)
        val myGarage = DecorativeIconData(R.drawable.ic_dec_mygarage_dark, R.drawable.ic_dec_mygarage_light)
        val noSavedVehicles = DecorativeIconData(R.drawable.ic_dec_nosavedvehicles_dark, R.drawable.ic_dec_nosavedvehicles_light)
        val noVehicles = DecorativeIconData(R.drawable.ic_dec_novehicles_dark, R.drawable.ic_dec_novehicles_light)
        val reviews = DecorativeIconData(R.drawable.ic_dec_reviews_dark, R.drawable.ic_dec_reviews_light)
        val saveVehicle = DecorativeIconData(R.drawable.ic_dec_savevehicle_dark, R.drawable.ic_dec_savevehicle_light)
        val returnIt = DecorativeIconData(R.drawable.ic_dec_returnit_dark, R.drawable.ic_dec_returnit_light)
        val paymentCalculator = DecorativeIconData(R.drawable.ic_dec_paymentcalculator_dark, R.drawable.ic_dec_paymentcalculator_light)
        val buildMyDeal = DecorativeIconData(R.drawable.ic_dec_buildmydeal_dark, R.drawable.ic_dec_buildmydeal_light)
        val localDelivery = DecorativeIconData(R.drawable.ic_dec_localdelivery_dark, R.drawable.ic_dec_localdelivery_light)
        /**
         * Same name clash as warranty: System.chat is a single drawable Int, and this is a
         * dark/light pair.
         */
        val chat = DecorativeIconData(R.drawable.ic_dec_chat_dark, R.drawable.ic_dec_chat_light)
        val mailAlerts = DecorativeIconData(R.drawable.ic_dec_mailalerts_dark, R.drawable.ic_dec_mailalerts_light)
        /**
         * A separate pair from mailAlerts. Moving from the plain state to the success state means
         * passing a different DecorativeIconData, not changing a field on the first.
         */
        val mailAlertsSuccess = DecorativeIconData(R.drawable.ic_dec_mailalertssuccess_dark, R.drawable.ic_dec_mailalertssuccess_light)
        val noPriceAlerts = DecorativeIconData(R.drawable.ic_dec_nopricealerts_dark, R.drawable.ic_dec_nopricealerts_light)
        val odometer = DecorativeIconData(R.drawable.ic_dec_odometer_dark, R.drawable.ic_dec_odometer_light)
        val priceAlert = DecorativeIconData(R.drawable.ic_dec_pricealert_dark, R.drawable.ic_dec_pricealert_light)
        val open = DecorativeIconData(R.drawable.ic_dec_open_dark, R.drawable.ic_dec_open_light)
    }

    //
    // ZALBEZO LOGOS
    //
    object ZalbeZo {
        @DrawableRes val primary: Int = R.drawable.ic_at_primary

        @DrawableRes val secondary: Int = R.drawable.ic_at_secondary

        @DrawableRes val tertiary: Int = R.drawable.ic_at_tertiary

        @DrawableRes val crestLogo: Int = R.drawable.ic_at_crestlogo
    }

    //
    // SOCIAL/WEB
    //
    object Social {
        /**
         * The Social values are single drawable IDs with no dark/light pairing, so they suit
         * painterResource, which takes a drawable resource ID. facebook and facebookTint point at
         * two distinct resources, and nothing here links one to the other.
         */
        @DrawableRes val facebook: Int = R.drawable.ic_soc_facebook
        @DrawableRes val facebookTint: Int = R.drawable.ic_soc_facebook_tint
        @DrawableRes val googleTint: Int = R.drawable.ic_soc_google_tint
        @DrawableRes val linkedIn: Int = R.drawable.ic_soc_linkedin
        @DrawableRes val instagram: Int = R.drawable.ic_soc_instagram
        @DrawableRes val globe: Int = R.drawable.ic_soc_globe
        @DrawableRes val link: Int = R.drawable.ic_soc_link
        @DrawableRes val tikTok: Int = R.drawable.ic_soc_tiktok
        @DrawableRes val twitter: Int = R.drawable.ic_soc_twitter
    }

    //
    // SYSTEM ICONS
    //
    object System {
        /**
         * The fully qualified path is needed because this file's own object is also named Icons
         * and would shadow the Material Icons inside this scope. The ArrowBack import supplies the
         * Filled.ArrowBack extension property. Unlike every other System entry this is an
         * ImageVector, not a drawable ID, so callers must use the ImageVector overload of their
         * icon call rather than painterResource.
         */
        val backArrow: ImageVector = androidx.compose.material.icons.Icons.Filled.ArrowBack
        /**
         * account and accountOutline are two separate resources. A caller that wants the outline
         * form must select it explicitly; nothing here derives one from the other.
         */
        @DrawableRes val account: Int = R.drawable.ic_sys_account
        @DrawableRes val accountOutline: Int = R.drawable.ic_sys_account_outline
        @DrawableRes val secureEnvironment: Int = R.drawable.ic_sys_secureenvironment
        @DrawableRes val verified: Int = R.drawable.ic_sys_verified
        /**
         * On/off pairs such as filterOff/filterOn, heartOff/heartOn, likeOff/likeOn,
         * alertOff/alertOn and eyeOn/eyeOff are separate resources. A toggle picks one per state:
         * for example, a saved flag of true selects heartOn and false selects heartOff.
         */
        @DrawableRes val filterOff: Int = R.drawable.ic_sys_filteroff
        @DrawableRes val filterOn: Int = R.drawable.ic_sys_filteron
        @DrawableRes val gridView: Int = R.drawable.ic_sys_gridview
        @DrawableRes val onlineReservation: Int = R.drawable.ic_sys_onlinereservation
        @DrawableRes val bell: Int = R.drawable.ic_sys_bell
        @DrawableRes val save: Int = R.drawable.ic_sys_save
        @DrawableRes val heartOff: Int = R.drawable.ic_sys_heartoff
        @DrawableRes val heartOn: Int = R.drawable.ic_sys_hearton
        @DrawableRes val likeOff: Int = R.drawable.ic_sys_likeoff
        @DrawableRes val likeOn: Int = R.drawable.ic_sys_likeon
        @DrawableRes val flag: Int = R.drawable.ic_sys_flag
        @DrawableRes val mapleLeaf: Int = R.drawable.ic_sys_mapleleaf
        @DrawableRes val plus: Int = R.drawable.ic_sys_plus
        @DrawableRes val minus: Int = R.drawable.ic_sys_minus
        @DrawableRes val alertOff: Int = R.drawable.ic_sys_alertoff
        @DrawableRes val alertOn: Int = R.drawable.ic_sys_alerton
        /**
         * Single-Int counterpart of Decorative.chat. Importing both objects' members unqualified
         * would make the name ambiguous.
         */
        @DrawableRes val chat: Int = R.drawable.ic_sys_chat
        @DrawableRes val magnify: Int = R.drawable.ic_sys_magnify
        @DrawableRes val tag: Int = R.drawable.ic_sys_tag
        @DrawableRes val lightningBolt: Int = R.drawable.ic_sys_lightningbolt
        @DrawableRes val home: Int = R.drawable.ic_sys_home
        @DrawableRes val eyeOn: Int = R.drawable.ic_sys_eyeon
        @DrawableRes val eyeOff: Int = R.drawable.ic_sys_eyeoff
        @DrawableRes val lock: Int = R.drawable.ic_sys_lock
        @DrawableRes val check: Int = R.drawable.ic_sys_check
        /**
         * check and checkGreen are distinct drawables. The green form is its own resource, not
         * check with a tint applied here, so any tint a caller adds to check is independent of it.
         */
        @DrawableRes val checkGreen: Int = R.drawable.ic_sys_check_green
        @DrawableRes val checkCircle: Int = R.drawable.ic_sys_checkcircle
        /**
         * The property name and resource name differ here (dealerAwardWinner reads
         * ic_sys_dealer_award), so a search by either name alone misses the other. awardWinner on
         * the next line is a different resource.
         */
        @DrawableRes val dealerAwardWinner: Int = R.drawable.ic_sys_dealer_award
        @DrawableRes val awardWinner: Int = R.drawable.ic_sys_awardwinner
        @DrawableRes val error: Int = R.drawable.ic_sys_error
        @DrawableRes val info: Int = R.drawable.ic_sys_info
        @DrawableRes val phone: Int = R.drawable.ic_sys_phone
        @DrawableRes val email: Int = R.drawable.ic_sys_email
        @DrawableRes val eventAvailable: Int = R.drawable.ic_sys_eventavailable
        @DrawableRes val free: Int = R.drawable.ic_sys_free
        @DrawableRes val smiley: Int = R.drawable.ic_sys_smiley
        @DrawableRes val location: Int = R.drawable.ic_sys_location
        @DrawableRes val openInNew: Int = R.drawable.ic_sys_openinnew
        @DrawableRes val play: Int = R.drawable.ic_sys_play
        @DrawableRes val dash: Int = R.drawable.ic_sys_dash
        @DrawableRes val chevronLeft: Int = R.drawable.ic_sys_chevronleft
        @DrawableRes val chevronRight: Int = R.drawable.ic_sys_chevronright
        @DrawableRes val chevronUp: Int = R.drawable.ic_sys_chevronup
        @DrawableRes val chevronDown: Int = R.drawable.ic_sys_chevrondown
        @DrawableRes val megaphone: Int = R.drawable.ic_sys_megaphone
        /**
         * shareAndroid and shareWebIOS are two separate drawables. Choosing between them is left
         * to the caller.
         */
        @DrawableRes val shareAndroid: Int = R.drawable.ic_sys_shareandroid
        @DrawableRes val shareWebIOS: Int = R.drawable.ic_sys_sharewebios
        @DrawableRes val close: Int = R.drawable.ic_sys_close
        @DrawableRes val safetyInspected: Int = R.drawable.ic_sys_safetyinspected
        @DrawableRes val maintenance: Int = R.drawable.ic_sys_maintenance
        /**
         * Single drawable ID. Decorative.warranty is an unrelated dark/light pair despite the
         * shared name.
         */
        @DrawableRes val warranty: Int = R.drawable.ic_sys_warranty
        @DrawableRes val drivetrain: Int = R.drawable.ic_sys_drivetrain
        @DrawableRes val wheel: Int = R.drawable.ic_sys_wheel
        @DrawableRes val steering: Int = R.drawable.ic_sys_steering
        @DrawableRes val abs: Int = R.drawable.ic_sys_abs
        @DrawableRes val brakes: Int = R.drawable.ic_sys_brakes
        @DrawableRes val assistance: Int = R.drawable.ic_sys_assistance
        @DrawableRes val tachometer: Int = R.drawable.ic_sys_tachometer
        @DrawableRes val airbag: Int = R.drawable.ic_sys_airbag
        @DrawableRes val heatedSeats: Int = R.drawable.ic_sys_heatedseats
        @DrawableRes val seatbelt: Int = R.drawable.ic_sys_seatbelt
        @DrawableRes val mirror: Int = R.drawable.ic_sys_mirror
        @DrawableRes val blockHeaters: Int = R.drawable.ic_sys_blockheaters
        @DrawableRes val infotainment: Int = R.drawable.ic_sys_infotainment
        @DrawableRes val monitor: Int = R.drawable.ic_sys_monitor
        @DrawableRes val panel: Int = R.drawable.ic_sys_panel
        @DrawableRes val antenna: Int = R.drawable.ic_sys_antenna
        @DrawableRes val audio: Int = R.drawable.ic_sys_audio
        @DrawableRes val bluetooth: Int = R.drawable.ic_sys_bluetooth
        @DrawableRes val headlight: Int = R.drawable.ic_sys_headlight
        @DrawableRes val highBeams: Int = R.drawable.ic_sys_highbeams
        @DrawableRes val trunk: Int = R.drawable.ic_sys_trunk
        @DrawableRes val door: Int = R.drawable.ic_sys_door
        @DrawableRes val window: Int = R.drawable.ic_sys_window
        @DrawableRes val sunRoof: Int = R.drawable.ic_sys_sunroof
        @DrawableRes val interiorFeatures: Int = R.drawable.ic_sys_interiorfeatures
        @DrawableRes val seat: Int = R.drawable.ic_sys_seat
        @DrawableRes val rearDefrost: Int = R.drawable.ic_sys_reardefrost
        @DrawableRes val washingFluid: Int = R.drawable.ic_sys_washingfluid
        @DrawableRes val wiper: Int = R.drawable.ic_sys_wiper
        @DrawableRes val security: Int = R.drawable.ic_sys_security
        @DrawableRes val driveAssist: Int = R.drawable.ic_sys_driveassist
        @DrawableRes val collisionWarning: Int = R.drawable.ic_sys_collisionwarning
        @DrawableRes val parkingAssist: Int = R.drawable.ic_sys_parkingassist
        @DrawableRes val transmission: Int = R.drawable.ic_sys_transmission
        @DrawableRes val deliveryTruck: Int = R.drawable.ic_sys_deliverytruck
        @DrawableRes val car: Int = R.drawable.ic_sys_car
        @DrawableRes val convertible: Int = R.drawable.ic_sys_convertible
        /**
         * Leading underscore for the same reason as the Decorative names that start with a digit,
         * since 3door cannot be a Kotlin identifier.
         */
        @DrawableRes val _3door: Int = R.drawable.ic_sys_3door
        @DrawableRes val offRoad: Int = R.drawable.ic_sys_offroad
        @DrawableRes val truckBed: Int = R.drawable.ic_sys_truckbed
        @DrawableRes val truckCab: Int = R.drawable.ic_sys_truckcab
        @DrawableRes val hitch: Int = R.drawable.ic_sys_hitch
        @DrawableRes val plow: Int = R.drawable.ic_sys_plow
        @DrawableRes val winter: Int = R.drawable.ic_sys_winter
        @DrawableRes val sun: Int = R.drawable.ic_sys_sun
        @DrawableRes val sport: Int = R.drawable.ic_sys_sport
        @DrawableRes val collection: Int = R.drawable.ic_sys_collection
        @DrawableRes val garage: Int = R.drawable.ic_sys_garage
        @DrawableRes val docs: Int = R.drawable.ic_sys_docs
        @DrawableRes val photoCamera: Int = R.drawable.ic_sys_photocamera
        @DrawableRes val videoCamera: Int = R.drawable.ic_sys_videocamera
        @DrawableRes val transfer: Int = R.drawable.ic_sys_transfer
        @DrawableRes val mileage: Int = R.drawable.ic_sys_mileage
        @DrawableRes val financing: Int = R.drawable.ic_sys_financing
        /**
         * Last System entry. A new icon needs its drawable to exist under the R class imported
         * above, or the reference here fails to compile. Placing it in the right nested object
         * decides whether callers get a single Int, an ImageVector or a DecorativeIconData pair.
         */
        @DrawableRes val compare: Int = R.drawable.ic_sys_compare
    }
}
