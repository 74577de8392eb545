package com.app.cinedrivein;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.app.cinedrivein.Utils.JsonUtils;
import com.app.cinedrivein.Utils.PrefManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import webservice.StubWebService;

/**
 * Runs each test against the web service stand-in, with a seeded user signed in as sign-in would
 * leave it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    static final String API = "https://api.example/Register_json/";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StubWebService.start();
    }

    @Before
    public void signIn() {
        signIn("101", "Ravi");
    }

    static void signIn(String regId, String username) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(PrefManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("reg_id", regId).putString("username", username).commit();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Posts a form to the stand-in, as another user of the service would. */
    static String post(String call, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(API + call).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The row at a position of a list that has loaded, laid out so it can be tapped. */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the gallery pick the activity started with a picture that has no file path, as a cloud gallery gives. */
    static void pickFromGallery(Activity activity) {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://cloud/pictures/" + System.nanoTime());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Chooses Gallery in the screen's Camera/Gallery dialog, picks a picture and waits for its preview. */
    static void choosePictureFromGallery(Activity activity) {
        activity.findViewById(R.id.imageUpload).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        pickFromGallery(activity);
        waitFor(() -> ((ImageView) activity.findViewById(R.id.imagePreview)).getDrawable() instanceof BitmapDrawable);
    }

    /** The screen an activity started last. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** What the stand-in answers to a GET, read the way the app reads it. */
    static String get(String call) {
        return JsonUtils.getJSONString(API + call);
    }
}
