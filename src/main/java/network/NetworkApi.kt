/*
 * Declares Single-returning fetches: one home section by path, or all content.
 */
package network

import home.models.HomePageContent
import home.models.HomeSection
import io.reactivex.Single

interface NetworkApi {
	fun fetchByPath(path: String): Single<HomeSection>
	fun fetchAll(): Single<HomePageContent>
}
