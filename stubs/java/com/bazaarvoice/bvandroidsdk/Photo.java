// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

public final class Photo {
    private String id;
    private Content content;

    public String getId() { return id; }
    public Content getContent() { return content; }

    public static final class Content {
        private String normalUrl;
        private String thumbnailUrl;

        public String getNormalUrl() { return normalUrl; }
        public String getThumbnailUrl() { return thumbnailUrl; }
    }
}
