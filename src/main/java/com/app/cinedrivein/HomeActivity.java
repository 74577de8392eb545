package com.app.cinedrivein;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.app.cinedrivein.ui.CreateProfile.CreateProfileFragment;
import com.app.cinedrivein.ui.Profile.ProfileFragment;
import com.app.cinedrivein.ui.Videos.VideosFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Home screen: the roles, everyone's videos and the basic profile form as three bottom tabs. The
 * toolbar menu opens the user's own screens.
 */
public class HomeActivity extends AppCompatActivity {
    Toolbar toolbar;
    BottomNavigationView navView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navView = findViewById(R.id.nav_view);
        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.navigation_profile) {
                    showFragment(new ProfileFragment());
                } else if (item.getItemId() == R.id.navigation_create_profile) {
                    showFragment(new CreateProfileFragment());
                } else {
                    showFragment(new VideosFragment());
                }
                return true;
            }
        });
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showFragment(new VideosFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        if (item.getItemId() == R.id.action_edit_profile) {
            screen = CreateProfileFormNewActivity.class;
        } else if (item.getItemId() == R.id.action_my_photos) {
            screen = MyPhotosActivity.class;
        } else if (item.getItemId() == R.id.action_my_videos) {
            screen = MyVideosActivity.class;
        } else if (item.getItemId() == R.id.action_add_post) {
            screen = AddPostsActivity.class;
        } else {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(HomeActivity.this, screen));
        return true;
    }
}
