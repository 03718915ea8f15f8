/*
 * Queues commands in a buffered channel and exposes them as a flow, where each dispatched command
 * reaches exactly one collector.
 */
package ca.zalbezo.common.presentation.viewmodels.components

import ca.zalbezo.common.presentation.commands.Command
import ca.zalbezo.common.presentation.viewmodels.ViewModelBase

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class Commands : ViewModelBase.Component {
    private val _channel = Channel<Command>(Channel.BUFFERED)

    val flow: Flow<Command> = _channel.receiveAsFlow()

    fun dispatch(command: Command) {
        // trySend never suspends; its result is not checked.
        _channel.trySend(command)
    }
}
