package ca.zalbezo.utils

import java.nio.charset.Charset
import java.security.MessageDigest

object Hash {

    private const val sha256Algorithm = "SHA-256"

    // Bitmask for selecting a single nibble
    private const val NIBBLE = 0xf

    // String constants for hex characters
    private const val HEX_DIGITS = "0123456789abcdef"

    // Used to build output as Hex
    private fun ByteArray.toHex(): String =
        fold(StringBuilder(size * 2)) { builder,
            byte ->
            builder.append(HEX_DIGITS[byte.toInt() shr 4 and NIBBLE]).append(HEX_DIGITS[byte.toInt() and NIBBLE])
        }.toString()

    fun sha256(
        input: CharSequence,
        charset: Charset,
    ): String {
        // The same input and charset always give the same 64-character lowercase hex string.
        val bytes = MessageDigest
            .getInstance(sha256Algorithm)
            .apply { update(input.toString().toByteArray(charset)) }
            .digest()
        return bytes.toHex()
    }
}
