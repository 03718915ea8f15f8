/*
 * Sign-in providers: Google and Facebook map to a domain hint, and Email turns off social
 * providers.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services

enum class AuthenticationType { Email, Google, Facebook }
