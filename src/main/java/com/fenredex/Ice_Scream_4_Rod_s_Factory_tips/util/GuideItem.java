/*
 * Holds one guide entry as four mutable strings: an image URL, a title and two guide texts, set
 * together by the constructor and replaceable one at a time by setters.
 */
package com.fenredex.Ice_Scream_4_Rod_s_Factory_tips.util;

public class GuideItem {
    private String imageURL;
    /**
     * Two guide texts per item; the getters return them exactly as stored, with no null check or
     * trimming.
     */
    private String itemTitle , itemGuide1 , itemGuide2;

    public GuideItem(String imageURL, String itemTitle, String itemGuide1, String itemGuide2) {
        this.imageURL = imageURL;
        this.itemTitle = itemTitle;
        this.itemGuide1 = itemGuide1;
        this.itemGuide2 = itemGuide2;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemGuide1(String itemGuide1) {
        this.itemGuide1 = itemGuide1;
    }

    public String getItemGuide1() {
        return itemGuide1;
    }

    public void setItemGuide2(String itemGuide2) {
        this.itemGuide2 = itemGuide2;
    }

    public String getItemGuide2() {
        return itemGuide2;
    }
}
