package com.cynorix.examonline.vimeo.model;

/**
 * One subtitle or caption track of a video, as the player page lists it.
 */
public class TextTrack {
    public final String label, kind, language;

    public TextTrack(String label, String kind, String language) {
        this.label = label;
        this.kind = kind;
        this.language = language;
    }
}
