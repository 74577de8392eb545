package com.app.cinedrivein.Helpers;

/**
 * One uploaded picture: its path on the media host and its id.
 */
public class UserImagesHelper {
    private String image_path;
    private String image_id;

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }
}
