/*
 * Loads sale content: getSaleData takes no input, getSaleSection picks one section by a path
 * string, and each yields a single result.
 */
package sale

import com.zaldedex.module.network.features.sale.models.response.SaleDataResponse
import com.zaldedex.module.network.features.sale.models.response.SaleSectionResponse
import io.reactivex.Single

interface SaleApi {

    fun getSaleData(): Single<SaleDataResponse>

    fun getSaleSection(path: String): Single<SaleSectionResponse>
}
