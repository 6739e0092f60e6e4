package com.solraren.android.error.analysis

import java.net.URI
import kotlin.text.RegexOption.IGNORE_CASE

internal class PIIAnonymization {
    private fun anonymizeFields(
        s: String,
    ): String {
        // This cheap check runs first. The full email regex only runs when "@" or "%40" follows an
        // address character.
        return if (FAST_LOOKUP_EMAIL_REGEX.toRegex(IGNORE_CASE).containsMatchIn(s)) {
            EMAIL_REGEX.toRegex(IGNORE_CASE).replace(s, EMAIL_REPLACEMENT)
        } else s
    }

    private fun filterQueryString(uri: URI): URI {
        return URI(uri.scheme, uri.authority, uri.path, null, uri.fragment)
    }

    /**
     * Emails are replaced after the query is removed, so only the scheme, authority, path and
     * fragment are scanned.
     */
    fun anonymize(event: NetworkEvent): NetworkEvent {
        return with(
            anonymizeFields(
                filterQueryString(URI(event.url)).toString()
            )
        ) { event.copy(url = this) }
    }

    public companion object {
        // Simplified version + url encoded variant matching values like:
        // email=john.doe@example.com
        // email=john.doe%40example.com
        private const val EMAIL_REGEX =
            "[a-zA-Z0-9._%+-]+(?:@|%40)[a-zA-Z0-9.%_-]+((?:\\.|%2[eE])[a-zA-Z0-9-]+)+"

        // Simpler version needed to exit fast if the input string does
        // not contain an anonymizable email address.
        private const val FAST_LOOKUP_EMAIL_REGEX = "[a-zA-Z0-9+_-](?:@|%40)"

        public const val EMAIL_REPLACEMENT: String = "CS_ANONYMIZED_EMAIL"
    }
}
