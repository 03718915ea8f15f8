/*
 * Contract for refreshing the locally stored VDP carousel setting.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

interface IVdpCarouselSettingStateUpdater {
    fun update()
}
