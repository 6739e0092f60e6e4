package app.login

import app.platform.NativeLoginMethodHandler
import android.content.Context
import android.os.Bundle
import com.facebook.login.LoginClient

class NativeAppLoginHandler(context: Context, request: LoginClient.Request) :
    NativeLoginMethodHandler(context,  65536,  65537, 20121101, request.a(), request.m()) {

    /**
     * Data in the received bundle is ignored; this override does nothing.
     */
    override fun handleBundle(data: Bundle) {

    }
}
