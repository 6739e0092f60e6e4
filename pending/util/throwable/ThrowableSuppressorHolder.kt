/*
 * Single shared suppressor instance, exposed to Java as a plain static field.
 */
package util.throwable

import app.ralvevio.SdkAwareRandomProvider

@JvmField
internal val suppressor: ThrowableSuppressor = SdkAwareRandomProvider()
