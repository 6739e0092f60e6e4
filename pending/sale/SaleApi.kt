package sale

import com.zaldedex.module.network.features.sale.models.response.SaleDataResponse
import com.zaldedex.module.network.features.sale.models.response.SaleSectionResponse
import rg.r_2

interface SaleApi {

    fun getSaleData(): r_2<SaleDataResponse>

    /**
     * path selects the section, and SaleService passes it to CmsApi unchanged.
     */
    fun getSaleSection(path: String): r_2<SaleSectionResponse>
}
