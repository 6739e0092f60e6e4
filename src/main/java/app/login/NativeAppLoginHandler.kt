/*
 * Binds a platform service client for native login with the request's application id and nonce,
 * adding nothing to the request bundle.
 */
package app.login

import com.facebook.internal.PlatformServiceClient
import android.content.Context
import android.os.Bundle
import com.facebook.login.LoginClient

class NativeAppLoginHandler(context: Context, request: LoginClient.Request) :
    PlatformServiceClient(context, 65536, 65537, 20121101, request.applicationId, request.nonce) {

    override fun populateRequestBundle(data: Bundle) {

    }
}
