// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

public final class ReviewOptions {
    public enum Filter { IsRatingsOnly, ContentLocale, Rating, HasPhotos }

    public enum Sort { SubmissionTime, Rating }
}
