// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;
import java.util.Map;

public final class Product {
    private String id;
    private Float averageRating;
    private ReviewStatistics reviewStatistics;
    private List<Review> reviews;

    public String getId() { return id; }
    public Float getAverageRating() { return averageRating; }
    public ReviewStatistics getReviewStatistics() { return reviewStatistics; }
    public List<Review> getReviews() { return reviews; }

    public static final class ReviewStatistics {
        private Integer totalReviewCount;
        private Integer recommendedCount;
        private RatingDistribution ratingDistribution;
        private Map<String, SecondaryRatingsAverage> secondaryRatingsAverages;

        public Integer getTotalReviewCount() { return totalReviewCount; }
        public Integer getRecommendedCount() { return recommendedCount; }
        public RatingDistribution getRatingDistribution() { return ratingDistribution; }
        public Map<String, SecondaryRatingsAverage> getSecondaryRatingsAverages() { return secondaryRatingsAverages; }
    }

    public static final class RatingDistribution {
        private Integer oneStarCount;
        private Integer twoStarCount;
        private Integer threeStarCount;
        private Integer fourStarCount;
        private Integer fiveStarCount;

        public Integer getOneStarCount() { return oneStarCount; }
        public Integer getTwoStarCount() { return twoStarCount; }
        public Integer getThreeStarCount() { return threeStarCount; }
        public Integer getFourStarCount() { return fourStarCount; }
        public Integer getFiveStarCount() { return fiveStarCount; }
    }

    public static final class SecondaryRatingsAverage {
        private String id;
        private Float averageOverallRating;
        private Integer valueRange;

        public String getId() { return id; }
        public Float getAverageOverallRating() { return averageOverallRating; }
        public Integer getValueRange() { return valueRange; }
    }
}
