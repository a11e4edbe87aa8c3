/*
 * Has the same shape as the category list one level down: a count plus entries of id, name and
 * image, with the sub-category id held as an int.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of a category's sub-categories (ticket/ticketEventsSubCategory?categoryId=...):
 * {"total":n,"subCategory":[{"subCategoryId","name","image"}]}. Screens show total rows, so the
 * list must hold at least that many entries.
 */
public class ticketEventsSubCategory {

    /**
     * This stays 0 when the answer omits it, and it is never checked against subCategory.size().
     */
    private int total;
    private List<SubCategoryBean> subCategory;

    public int getTotal() {
        return total;
    }

    public List<SubCategoryBean> getSubCategory() {
        return subCategory;
    }

    public static class SubCategoryBean {

        private int subCategoryId;
        private String name;
        private String image;

        public int getSubCategoryId() {
            return subCategoryId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
