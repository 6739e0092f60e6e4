// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.inapp.internal.model.network

import org.json.JSONObject

class InAppSyncRequest

class InAppMetaRequest

class InAppCampaignRequest

class CampaignFetchRequest(val campaignId: String)

class InAppStatsRequest(val stat: JSONObject)
