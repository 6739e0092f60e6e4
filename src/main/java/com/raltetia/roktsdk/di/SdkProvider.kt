package com.raltetia.roktsdk.di

import com.raltetia.roktsdk.PartnerDataInfo
import app.di3.CommonComponent
import com.raltetia.data.api.DataComponent

/**
 * Provides access to SDK-wide dependencies.
 * This is the 'Contract' that all SDK-level components must fulfill.
 */
internal interface SdkProvider : DataComponent, CommonComponent {
    /**
     * Exposes partner info
     */
    val partnerInfo: PartnerDataInfo
}
