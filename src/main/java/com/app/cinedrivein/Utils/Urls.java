/*
 * Holds the web service endpoints as constants, each made by joining one shared base with an
 * endpoint name; screens that ask for one record append its id straight after the name.
 */
package com.app.cinedrivein.Utils;

/**
 * Addresses of the web service. Lists end with the id they are asked for, so callers append it.
 */
public class Urls {
    /**
     * Every constant below is this base followed directly by its name, so the base has to keep its
     * trailing slash.
     */
    private static final String BASE = "https://api.example/Register_json/";

    public static final String roelslistUrl = BASE + "roleslist";
    public static final String CharacterslistUrl = BASE + "Characterslist";
    public static final String profilesList = BASE + "profilesList";
    public static final String profileFullViewUrl = BASE + "profileFullView";
    public static final String basicProfileAddUrl = BASE + "basicProfileAdd";
    public static final String imagesListUrl = BASE + "imagesList";
    public static final String addImagesUrl = BASE + "addImages";
    public static final String myVideosListUrl = BASE + "myVideosList";
    public static final String addVideosUlr = BASE + "addVideos";
    public static final String getAllVideosUrl = BASE + "getAllVideos";
    public static final String addPublicvideosUrl = BASE + "addPublicvideos";
}
