package com.app.cinedrivein.Helpers;

/**
 * One video, kept as its YouTube id.
 */
public class MyVideosListHelper {
    private String youtube_id;

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }
}
