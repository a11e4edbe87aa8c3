/*
 * Parses the category list into a count plus entries of id, name and image. categoryId is an int,
 * so a non-numeric id in the answer makes Gson's parsing fail.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the event categories answer (ticket/ticketEventsCategoryLists):
 * {"total":n,"category":[{"categoryId","name","image"}]}. HotEvents_Tab shows total rows, so
 * the list must hold at least that many entries.
 */
public class ticketEventsCategoryLists {

    /**
     * This comes from the answer itself, not from category.size(), and stays 0 when omitted.
     */
    private int total;
    private List<CategoryBean> category;

    public int getTotal() {
        return total;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {

        private int categoryId;
        private String name;
        private String image;

        public int getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
