/*
 * Exercises the home screen end to end under Robolectric. It checks the three bottom tabs and the
 * four toolbar actions, each of which starts its own screen. The roles tab lists roles and opens
 * the profile list for the tapped role. The videos tab shows public uploads and opens the share
 * screen. The profile tab's submission is read back from the service to confirm what was stored,
 * including when the activity is recreated while a send is in progress. Several tests seed server
 * data first with post and compare results through get.
 */
package com.app.cinedrivein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeActivityTest extends StandInTest {

    /**
     * setup runs the activity through creation to resume, so its views and first loads have
     * started before a test uses them.
     */
    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void homeShowsTabsAndItsMenuOpensEachScreen() {
        HomeActivity activity = home();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(3, nav.getMenu().size());
        // The toolbar menu fills in after the tabs, so the test waits until all four of its items
        // exist.
        waitFor(() -> ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().size() == 4);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        int[] items = {R.id.action_edit_profile, R.id.action_my_photos, R.id.action_my_videos, R.id.action_add_post};
        Class<?>[] screens = {CreateProfileFormNewActivity.class, MyPhotosActivity.class, MyVideosActivity.class, AddPostsActivity.class};
        // Items and screens pair by index, and each selection must start the matching screen.
        for (int i = 0; i < items.length; i++) {
            activity.onOptionsItemSelected(menu.findItem(items[i]));
            assertEquals(screens[i].getName(), started(activity).getComponent().getClassName());
        }
    }

    @Test
    public void rolesTabListsRolesAndOpensTheTappedRole() {
        HomeActivity activity = home();
        RecyclerView roles = activity.findViewById(R.id.rolesRecyclerView);
        // Row 1 is the second role, which is expected to read Model and to carry role id 2.
        TextView model = (TextView) row(roles, 1);
        assertEquals(3, roles.getAdapter().getItemCount());
        assertEquals("Model", model.getText().toString());
        model.performClick();
        android.content.Intent intent = started(activity);
        assertEquals(ProfileListActivity.class.getName(), intent.getComponent().getClassName());
        // The role id travels as a string extra, not an int.
        assertEquals("2", intent.getStringExtra("roleId"));
    }

    @Test
    public void videosTabListsEveryonesVideosAndOpensTheShareScreen() throws Exception {
        // A unique id per run lets the check find this upload even when earlier runs left videos
        // on the service.
        String id = "home" + System.nanoTime();
        // The link is form encoded, and its list row is expected to show only the trailing id.
        post("addPublicvideos", "reg_id=103&ytubeid=https%3A%2F%2Fyoutu.be%2F" + id);
        HomeActivity activity = home();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // The tab's views are inflated after the switch, so the test waits for the list before
        // touching it.
        waitFor(() -> activity.findViewById(R.id.videosRecyclerView) != null);
        RecyclerView videos = activity.findViewById(R.id.videosRecyclerView);
        waitFor(() -> videos.getAdapter() != null);
        // The newest upload is expected at the end of the list.
        int last = videos.getAdapter().getItemCount() - 1;
        assertEquals(id, ((TextView) row(videos, last)).getText().toString());
        activity.findViewById(R.id.flotingButton).performClick();
        assertEquals(AddUserVideosActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void profileTabSendsTheBasicProfileWithTheChosenInterest() throws Exception {
        // Seeds a saved NO for open_for_out_shoot so the test can show that a spinner left
        // unanswered does not overwrite it.
        post("basicProfileAdd", "reg_id=101&open_for_out_shoot=NO");
        HomeActivity activity = home();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_create_profile);
        waitFor(() -> activity.findViewById(R.id.interestSpinner) != null);
        Spinner interest = activity.findViewById(R.id.interestSpinner);
        // Interests load from the service; the test waits for all four rows before choosing
        // position 2, which is expected to send interest id 2.
        waitFor(() -> interest.getAdapter() != null && interest.getAdapter().getCount() == 4);
        interest.setSelection(2);
        ((Spinner) activity.findViewById(R.id.passportStatusSpinner)).setSelection(2);
        ((EditText) activity.findViewById(R.id.cityEdit)).setText("Pune");
        // A picture is chosen so that the submission carries an image, which is stored under
        // profile/.
        choosePictureFromGallery(activity);
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);
        // Reads the stored record back from the service instead of trusting what the screen shows.
        JSONObject saved = new JSONObject(get("profileFullView101")).getJSONArray("info").getJSONObject(0);
        assertEquals("Pune", saved.getString("cityname"));
        assertEquals("2", saved.getString("intrested_id"));
        assertEquals("NO", saved.getString("passport_status"));
        assertEquals("unanswered stays as saved", "NO", saved.getString("open_for_out_shoot"));
        assertTrue(saved.getString("profile_image").startsWith("profile/"));
        // The username is expected to stay Ravi even though this tab sets no name.
        assertEquals("Ravi", saved.getString("username"));
        // The submit button must be visible again once sending is over.
        assertTrue(activity.findViewById(R.id.btnSubmit).getVisibility() == View.VISIBLE);
    }

    @Test
    public void profileTabTurnedWhileSendingStillSaves() throws Exception {
        // Keeps the controller so the activity can be recreated mid-send, as a rotation would do.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_create_profile);
        waitFor(() -> activity.findViewById(R.id.cityEdit) != null);
        // A unique city per run lets the wait tell this save apart from earlier ones.
        String city = "Nashik" + System.nanoTime();
        ((EditText) activity.findViewById(R.id.cityEdit)).setText(city);
        activity.findViewById(R.id.btnSubmit).performClick();
        // Recreating right after the tap destroys the screen that started the send, and the
        // request must still reach the service.
        controller.recreate();
        // Polls the stored profile until the new city appears; a JSON error fails the test instead
        // of being retried.
        waitFor(() -> {
            try {
                return new JSONObject(get("profileFullView101")).getJSONArray("info").getJSONObject(0).getString("cityname").equals(city);
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        });
        // Gives callbacks left over for the destroyed screen a turn before the test ends.
        waitFor(() -> true);
    }
}
