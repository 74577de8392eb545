package com.app.cinedrivein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VideosTest extends StandInTest {

    /**
     * Sets the URL field before clicking, so the click sees the new text.
     */
    private static void submit(Activity activity, String link) {
        ((EditText) activity.findViewById(R.id.youtubeVideoUrl)).setText(link);
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void sharingAVideoAddsItToEveryonesVideos() {
        AddUserVideosActivity activity = Robolectric.buildActivity(AddUserVideosActivity.class).setup().get();
        submit(activity, "https://www.youtube.com/watch?v=shared42");
        // A finishing screen is how a successful submit shows here; waitFor fails after ten
        // seconds.
        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(get("getAllVideos").contains("{\"ytube_id\":\"shared42\"}"));
    }

    @Test
    public void myVideosListsMineAndOpensTheAddScreen() throws Exception {
        post("addVideos", "reg_id=101&ytubeid=mine7");
        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.videosRecyclerView);
        // Waits until at least one row has loaded, so getItemCount below counts the loaded list.
        row(list, 0);
        View mine = null;
        // Scans every row because other videos of user 101 may come first; each row view is read
        // as a TextView.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((TextView) row(list, i)).getText().toString().equals("mine7")) {
                mine = row(list, i);
            }
        }
        mine.performClick();
        android.content.Intent watch = started(activity);
        assertEquals(android.content.Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=mine7", watch.getDataString());
        activity.findViewById(R.id.flotingButton).performClick();
        assertEquals(AddVideosActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void myVideosWithNoneShowsNoDataFound() {
        // Overwrites the @Before sign-in; the test expects user 999 to have no videos.
        signIn("999", "Nobody");
        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void addingAVideoKeepsItsIdForMe() {
        AddVideosActivity activity = Robolectric.buildActivity(AddVideosActivity.class).setup().get();
        submit(activity, "https://youtu.be/added9");
        waitFor(activity::isFinishing);
        assertTrue(get("myVideosList101").contains("{\"youtube_id\":\"added9\"}"));
    }

    @Test
    public void anEmptyLinkGivesAToastAndSendsNothing() {
        // Snapshots both lists so the end can show that neither screen posted anything.
        String everyones = get("getAllVideos");
        String mine = get("myVideosList101");
        Activity[] screens = {Robolectric.buildActivity(AddUserVideosActivity.class).setup().get(),
                Robolectric.buildActivity(AddVideosActivity.class).setup().get()};
        for (Activity activity : screens) {
            submit(activity, "");
            assertEquals("Please Enter Youtube Video Url", ShadowToast.getTextOfLatestToast());
            // Idles the looper once so queued work runs before the screen is checked.
            waitFor(() -> true);
            assertFalse(activity.isFinishing());
        }
        assertEquals(everyones, get("getAllVideos"));
        assertEquals(mine, get("myVideosList101"));
    }
}
