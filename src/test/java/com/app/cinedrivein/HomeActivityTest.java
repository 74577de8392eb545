package com.app.cinedrivein;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends StandInTest {

    @Test
    public void homeShowsTabsMenuAndRoles() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(3, nav.getMenu().size());
        RecyclerView roles = activity.findViewById(R.id.rolesRecyclerView);
        waitFor(() -> roles.getAdapter() != null && roles.getAdapter().getItemCount() == 3);
        roles.measure(0, 0);
        roles.layout(0, 0, 1000, 1000);
        assertEquals("Actor", ((TextView) roles.getChildAt(0)).getText().toString());

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        int[] items = {R.id.action_edit_profile, R.id.action_my_photos, R.id.action_my_videos, R.id.action_add_post};
        Class<?>[] screens = {CreateProfileFormNewActivity.class, MyPhotosActivity.class, MyVideosActivity.class, AddPostsActivity.class};
        for (int i = 0; i < items.length; i++) {
            activity.onOptionsItemSelected(menu.findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
