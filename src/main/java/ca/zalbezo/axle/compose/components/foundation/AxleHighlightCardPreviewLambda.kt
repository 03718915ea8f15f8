/*
 * A stateless no-op callback, usable wherever a () -> Unit is expected.
 */
package ca.zalbezo.axle.compose.components.foundation

private object AxleHighlightCardPreviewLambda : () -> Unit {
    override fun invoke() {}
}
