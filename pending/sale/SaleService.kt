package sale

import app.api.CmsApi
import app.json.JsonBodyFactory
import com.zaldedex.module.network.features.sale.models.response.SaleDataResponse
import com.zaldedex.module.network.features.sale.models.response.SaleSectionResponse
import rg.r_2

/**
 * Each call goes straight to CmsApi, with no mapping, caching or error handling of its own.
 */
class SaleService(private val cmsApiServices: CmsApi) : JsonBodyFactory(), SaleApi {
    override fun getSaleData(): r_2<SaleDataResponse> {
        return cmsApiServices.getSaleData()
    }

    override fun getSaleSection(path: String): r_2<SaleSectionResponse> {
        return cmsApiServices.getSaleSection(path)
    }
}
