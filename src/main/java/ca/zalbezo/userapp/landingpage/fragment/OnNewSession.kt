/*
 * Action that runOnNewSession runs after a new session has cleared the spotlight cache.
 */
package ca.zalbezo.userapp.landingpage.fragment

interface OnNewSession {
   fun action()
}
