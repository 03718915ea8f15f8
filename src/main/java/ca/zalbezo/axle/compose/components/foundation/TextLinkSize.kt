package ca.zalbezo.axle.compose.components.foundation

/**
 * Text Link Button size:
 *
 * - [Large]
 * - [Small]
 */
public sealed interface TextLinkSize {
    /**
     * Sizes are singletons, so they compare by identity and can be matched exhaustively in a when
     * expression.
     */
    public object Large : TextLinkSize

    public object Small : TextLinkSize
}
