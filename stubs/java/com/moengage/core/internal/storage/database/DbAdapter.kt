// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.storage.database

import android.content.Context

/** The database an SDK instance keeps its data in; the stand-in SDK keeps its data in memory. */
class DbAdapter(val context: Context, val name: String)
