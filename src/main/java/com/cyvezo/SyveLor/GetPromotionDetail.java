/*
 * The class has no total or status field, so Gson drops those keys; everything else maps by field
 * name.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the promotion detail answer (promotionLists?id=...):
 * {"total":1,"promotions":[{"title","description","fullImage","url"}]}. News_Promotion reads
 * "total" and the first promotion's "status" by hand before parsing, and shows only the first
 * promotion.
 */
public class GetPromotionDetail {

    /**
     * Null if the reply has no promotions key; check both null and size before taking entry 0.
     */
    private List<PromotionsBean> promotions;

    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    public static class PromotionsBean {

        private String title;
        /** An HTML fragment; News_Promotion shows it in a WebView. */
        private String description;
        /**
         * fullImage and url are plain strings, not checked as URLs.
         */
        private String fullImage;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getFullImage() {
            return fullImage;
        }

        public String getUrl() {
            return url;
        }
    }
}
