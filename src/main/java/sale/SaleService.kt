/*
 * Implements SaleApi by handing each call straight to the injected CmsApi and returning its Single
 * unchanged, so errors and scheduling come from that API.
 */
package sale

import app.api.CmsApi
import app.json.JsonBodyFactory
import com.zaldedex.module.network.features.sale.models.response.SaleDataResponse
import com.zaldedex.module.network.features.sale.models.response.SaleSectionResponse
import io.reactivex.Single

class SaleService(private val cmsApiServices: CmsApi) : JsonBodyFactory(), SaleApi {
    override fun getSaleData(): Single<SaleDataResponse> {
        return cmsApiServices.getSaleData()
    }

    /**
     * The path goes through without checks, so CmsApi receives it exactly as given.
     */
    override fun getSaleSection(path: String): Single<SaleSectionResponse> {
        return cmsApiServices.getSaleSection(path)
    }
}
