/*
 * Bridges the callback-based product request to a coroutine. The single continuation passed in is
 * resumed either with the first product of a successful response or with the failure's exception.
 */
package reviews.remote

import com.bazaarvoice.bvandroidsdk.ConversationsDisplayCallback
import com.bazaarvoice.bvandroidsdk.ConversationsException
import com.bazaarvoice.bvandroidsdk.Product
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse
import kotlin.Result
import kotlin.coroutines.Continuation

class ProductCallback(
    private val continuation: Continuation<Product>
) : ConversationsDisplayCallback<ProductDisplayPageResponse> {

    override fun onSuccess(response: ProductDisplayPageResponse) {
        // Only the first result is returned. An empty list resumes the continuation with
        // NoSuchElementException.
        response.results.firstOrNull()?.run {
            continuation.resumeWith(Result.success(this))
        } ?: continuation.resumeWith(Result.failure(NoSuchElementException("No product in response")))
    }

    /**
     * SDK errors pass through unchanged, so the suspended caller throws the same
     * ConversationsException.
     */
    override fun onFailure(exception: ConversationsException) {
        continuation.resumeWith(Result.failure(exception))
    }
}
