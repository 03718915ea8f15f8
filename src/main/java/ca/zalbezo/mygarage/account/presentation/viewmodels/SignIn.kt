/*
 * A singleton Command with no data, so every sign-in request is this same object.
 */
package ca.zalbezo.mygarage.account.presentation.viewmodels

import ca.zalbezo.common.presentation.commands.Command

object SignIn : Command
