package app.push

import android.os.Bundle

/**
 * One push message's data, as it arrived.
 */
class PushPayload(val payload: Bundle)
