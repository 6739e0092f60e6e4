// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

import java.util.Date;
import java.util.List;
import java.util.Map;

public final class Review {
    private String id;
    private String submissionId;
    private Date submissionTime;
    private String userNickname;
    private Map<String, Object> badges;
    private String title;
    private String reviewText;
    private Integer rating;
    private Boolean isRecommended;
    private Boolean isSyndicated;
    private SyndicatedSource syndicationSource;
    private List<SecondaryRating> secondaryRatings;
    private List<Object> clientResponses;
    private List<Photo> photos;

    public String getId() { return id; }
    public String getSubmissionId() { return submissionId; }
    public Date getSubmissionDate() { return submissionTime; }
    public String getUserNickname() { return userNickname; }
    public Map<String, Object> getBadges() { return badges; }
    public String getTitle() { return title; }
    public String getReviewText() { return reviewText; }
    public Integer getRating() { return rating; }
    public Boolean getRecommended() { return isRecommended; }
    public Boolean getSyndicated() { return isSyndicated; }
    public SyndicatedSource getSyndicatedSource() { return syndicationSource; }
    public List<SecondaryRating> getSecondaryRatingList() { return secondaryRatings == null ? java.util.Collections.emptyList() : secondaryRatings; }
    public List<Object> getClientResponses() { return clientResponses; }
    public List<Photo> getPhotos() { return photos; }
}
