/*
 * Tests the screens that browse other people's profiles, with the role id or registration id
 * passed as intent extras. A role's list shows profile cards, and a search narrows them. A role
 * with no profiles shows the empty message. A tapped card opens one of two full profile screens
 * depending on the role. The full profiles switch between exclusive sections for details, photos
 * and videos and open the image viewers. Photo and video lists for one profile are checked against
 * data the test seeds first with post.
 */
package com.app.cinedrivein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfilesTest extends StandInTest {
    /**
     * Form field holding a small base64 picture, used to add a photo to a profile.
     */
    private static final String PICTURE = "image_upload=" + java.util.Base64.getEncoder().encodeToString(new byte[]{1, 2, 3});

    /**
     * Passes the role id as a string extra, the same way the home screen does.
     */
    private ProfileListActivity profiles(String roleId) {
        Intent intent = new Intent().putExtra("roleId", roleId);
        return Robolectric.buildActivity(ProfileListActivity.class, intent).setup().get();
    }

    private static String name(View card) {
        return ((TextView) card.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void profilesOfARoleShowAsCardsAndTheSearchNarrowsThem() {
        ProfileListActivity activity = profiles("1");
        RecyclerView list = activity.findViewById(R.id.profilesRecyclerView);
        // Role 1 is expected to list Ravi first, plus a second profile whose country line carries
        // a Country: prefix.
        assertEquals("Ravi", name(row(list, 0)));
        assertEquals("Country: India", ((TextView) row(list, 1).findViewById(R.id.country)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());

        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // A query with a leading space and upper case still matches only Arjun, so the filter is
        // expected to trim it and ignore case.
        search.setQuery(" AR", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Arjun", name(row(list, 0)));
        // Clearing the query restores the full list.
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aRoleWithoutProfilesShowsNoDataFound() {
        ProfileListActivity activity = profiles("3");
        // The empty message appears after the load, hence the wait.
        waitFor(() -> activity.findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.profilesRecyclerView).getVisibility());
    }

    /** Taps the first card of a role and opens the screen it asks for, with the extras it passes. */
    private <T extends android.app.Activity> T openCard(String roleId, Class<T> screen) {
        ProfileListActivity list = profiles(roleId);
        // Taps card 0 of the role; which screen it starts depends on the role.
        row(list.findViewById(R.id.profilesRecyclerView), 0).findViewById(R.id.profileCard).performClick();
        Intent intent = started(list);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The started intent builds the next screen, so that screen receives the same extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aRoleTwoCardOpensTheFullProfileWithItsPhotosAndVideos() throws Exception {
        post("addImages", "reg_id=102&" + PICTURE);
        // A full watch link with a time parameter is expected to list only the video id priya1.
        post("addVideos", "reg_id=102&ytubeid=https%3A%2F%2Fwww.youtube.com%2Fwatch%3Fv%3Dpriya1%26t%3D3");
        ProfileFullViewActivity activity = openCard("2", ProfileFullViewActivity.class);
        assertEquals("Priya", ((TextView) activity.findViewById(R.id.profileName)).getText().toString());
        // The last name is shown after a leading colon separator.
        assertEquals(": Sharma", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.maleLayoutValues).getVisibility());

        // Sections are exclusive, so opening photos hides the details.
        activity.findViewById(R.id.imagesLayout).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.maleLayoutValues).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageLayoutValues).getVisibility());
        GridView grid = activity.findViewById(R.id.gridView1);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        Intent slide = started(activity);
        assertEquals(ActivitySlideImage.class.getName(), slide.getComponent().getClassName());
        // Image paths come back relative, under images/.
        assertTrue(slide.getStringArrayExtra("IMAGE_ARRAY")[0].startsWith("images/"));

        activity.findViewById(R.id.videosLayout).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.imageLayoutValues).getVisibility());
        TextView video = (TextView) row(activity.findViewById(R.id.videosRecyclerView), 0);
        assertEquals("priya1", video.getText().toString());

        activity.findViewById(R.id.profileImage).performClick();
        // Tapping the profile picture opens the single image viewer.
        assertEquals(FullImageViewActivty.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void anotherRolesCardOpensTheOtherFullProfile() throws Exception {
        post("addVideos", "reg_id=101&ytubeid=ravi-reel");
        ProfileFullViewActivityNew activity = openCard("1", ProfileFullViewActivityNew.class);
        assertEquals("Ravi", ((TextView) activity.findViewById(R.id.profileName)).getText().toString());
        activity.findViewById(R.id.videosLayout).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.femaleLayoutValues).getVisibility());
        RecyclerView videos = activity.findViewById(R.id.videosRecyclerView);
        waitFor(() -> videos.getAdapter() != null);
        // The newest video is expected last.
        int last = videos.getAdapter().getItemCount() - 1;
        assertEquals("ravi-reel", ((TextView) row(videos, last)).getText().toString());
        // Reopening the details hides the videos section again.
        activity.findViewById(R.id.femaleLayout).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.femaleLayoutValues).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.videosLayoutValues).getVisibility());
    }

    @Test
    public void oneProfilesPhotosOpenTheSlideViewerAtTheTappedPicture() throws Exception {
        post("addImages", "reg_id=103&" + PICTURE);
        // Two uploads make sure the grid has an index 1 to tap.
        post("addImages", "reg_id=103&" + PICTURE);
        ProfilesPhotosActivity activity = Robolectric.buildActivity(ProfilesPhotosActivity.class,
                new Intent().putExtra("url", "103")).setup().get();
        GridView grid = activity.findViewById(R.id.gridView1);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 2);
        grid.performItemClick(null, 1, 1);
        Intent intent = started(activity);
        // ITEMID follows the service's list order.
        assertEquals(new org.json.JSONObject(get("imagesList103")).getJSONArray("images").getJSONObject(1).getString("image_id"),
                intent.getStringArrayExtra("ITEMID")[1]);
        ActivitySlideImage slides = Robolectric.buildActivity(ActivitySlideImage.class, intent).setup().get();
        ViewPager pager = slides.findViewById(R.id.viewPager);
        assertEquals(grid.getAdapter().getCount(), pager.getAdapter().getCount());
        // The viewer opens at the tapped position, 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void oneProfilesVideosAreListed() throws Exception {
        post("addVideos", "reg_id=103&ytubeid=arjun-reel");
        ProfilesVideosActivity activity = Robolectric.buildActivity(ProfilesVideosActivity.class,
                new Intent().putExtra("url", "103")).setup().get();
        TextView video = (TextView) row(activity.findViewById(R.id.videosRecyclerView), 0);
        assertEquals("arjun-reel", video.getText().toString());
    }

    @Test
    public void theFullImageViewerShowsThePictureFromTheMediaHost() throws Exception {
        post("addImages", "reg_id=103&" + PICTURE);
        // The viewer gets a relative path and loads it from the media host.
        String path = new org.json.JSONObject(get("imagesList103")).getJSONArray("images").getJSONObject(0).getString("image_path");
        FullImageViewActivty activity = Robolectric.buildActivity(FullImageViewActivty.class,
                new Intent().putExtra("image", path)).setup().get();
        android.widget.ImageView image = activity.findViewById(R.id.fullImage);
        waitFor(() -> image.getDrawable() != null);
    }
}
