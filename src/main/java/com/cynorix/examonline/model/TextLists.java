package com.cynorix.examonline.model;

/**
 * One text item to pick from, by id and text.
 */
public class TextLists {
    private String textListId, textList;

    public TextLists(String textListId, String textList) {
        this.textListId = textListId;
        this.textList = textList;
    }

    public String getTextListId() {
        return textListId;
    }

    public String getTextList() {
        return textList;
    }
}
