/*
 * Form ID constants, one for each on/off pairing of PD and SS.
 */
package ca.zalbezo.utils.constants.emailforms

// form IDs
const val PD_OFF_SS_OFF_ID = 111555
const val PD_OFF_SS_ON_ID = 111557
const val PD_ON_SS_OFF_ID = 111556
const val PD_ON_SS_ON_ID = 0
