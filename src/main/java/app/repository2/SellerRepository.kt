package app.repository2

import app.result.Result2
import com.zaldedex.module.domain.features.seller.SellerProfile

/**
 * Repository interface for managing seller-related operations.
 *
 * This interface provides methods to retrieve seller profiles either by identifier
 * or by profile URL.
 */
interface SellerRepository {
  /**
   * Retrieves a seller profile using the seller's profile URL.
   *
   * @param url The URL of the seller's profile to retrieve.
   * @return A result containing the seller profile if found, or an error if the operation failed.
   */
  suspend fun getSellerProfileByUrl(url: String): Result2<SellerProfile>

  /**
   * Retrieves a seller profile by its identifier.
   *
   * @param sellerId The identifier of the seller.
   * @return A result containing the seller profile if found, or an error if the operation failed.
   */
  suspend fun getSellerProfile(sellerId: Int): Result2<SellerProfile>
}
