/*
 * Adapts the review request callback to a suspended coroutine. It resumes the continuation with
 * the whole response on success, or with the SDK's exception, which the awaiting caller then
 * throws.
 */
package reviews.remote

import com.bazaarvoice.bvandroidsdk.ConversationsDisplayCallback
import com.bazaarvoice.bvandroidsdk.ConversationsException
import com.bazaarvoice.bvandroidsdk.ReviewResponse
import kotlin.Result
import kotlin.coroutines.Continuation

class ReviewCallback(
    private val continuation: Continuation<ReviewResponse>
) : ConversationsDisplayCallback<ReviewResponse> {

    override fun onSuccess(response: ReviewResponse) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(exception: ConversationsException) {
        continuation.resumeWith(Result.failure(exception))
    }
}
