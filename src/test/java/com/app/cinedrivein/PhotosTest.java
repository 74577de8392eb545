/*
 * Tests the user's own photo screens against the service for id 101. The grid must show as many
 * pictures as the service lists, and a tap opens the slide viewer with the full path and id arrays
 * and the tapped index. The add screen takes a picture through a gallery pick, previews it,
 * uploads it and closes. Afterwards the list holds one more entry whose file can be fetched from
 * the media host.
 */
package com.app.cinedrivein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;

public class PhotosTest extends StandInTest {

    /**
     * Counts the service's current images for id 101, so the assertions hold whatever earlier
     * tests added.
     */
    private static int myPhotos() throws Exception {
        return new JSONObject(get("imagesList101")).getJSONArray("images").length();
    }

    @Test
    public void myPhotosShowsMineAndOpensTheAddScreenAndTheSlides() throws Exception {
        // Seeds at least one photo so the grid has a last cell to tap.
        post("addImages", "reg_id=101&image_upload=AQID");
        MyPhotosActivity activity = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView1);
        int count = myPhotos();
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        // Taps the last cell; both its position and its id are count minus one.
        grid.performItemClick(null, count - 1, count - 1);
        Intent slides = started(activity);
        assertEquals(ActivitySlideImage.class.getName(), slides.getComponent().getClassName());
        // POSITION_ID carries the tapped index, and -1 would mean the extra was missing.
        assertEquals(count - 1, slides.getIntExtra("POSITION_ID", -1));
        assertEquals(count, slides.getStringArrayExtra("IMAGE_ARRAY").length);
        String lastId = new JSONObject(get("imagesList101")).getJSONArray("images").getJSONObject(count - 1).getString("image_id");
        // ITEMID follows the service's list order, so its last slot matches the last listed image.
        assertEquals(lastId, slides.getStringArrayExtra("ITEMID")[count - 1]);
        activity.findViewById(R.id.flotingButton).performClick();
        assertEquals(AddImagesActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void addingAPhotoFromTheGalleryStoresItAndCloses() throws Exception {
        int before = myPhotos();
        AddImagesActivity activity = Robolectric.buildActivity(AddImagesActivity.class).setup().get();
        activity.findViewById(R.id.imageUpload).performClick();
        // The upload button starts a pick for a result, which the test then takes and answers
        // itself.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Robolectric has no media store, so the content URI is backed by three bytes for the
        // activity to read.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        ImageView preview = activity.findViewById(R.id.imagePreview);
        // The preview is set asynchronously, so the test waits until it holds a bitmap.
        waitFor(() -> preview.getDrawable() instanceof BitmapDrawable);
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(before + 1, myPhotos());
        // The new photo sits at index before, the first slot after the older ones.
        String path = new JSONObject(get("imagesList101")).getJSONArray("images").getJSONObject(before).getString("image_path");
        // The stored path is relative to the media host, and opening it shows that the file was
        // uploaded.
        assertNotNull(new java.net.URL("http://media.example/" + path).openStream().readAllBytes());
    }
}
