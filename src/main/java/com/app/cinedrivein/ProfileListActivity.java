/*
 * Shows a searchable list of profiles for a role. onCreate sets up the toolbar, a vertical
 * RecyclerView and the progress and empty-state views, then init fetches a JSON document
 * asynchronously, using the roleId passed in the launching intent. Each entry of the response's
 * profiles array is copied field by field into a ProfilesListHelper held in profilesListHelpers,
 * which ProfilesListAdapter renders. The progress bar, list and no-data text are switched so that
 * one state shows at a time. Once the options menu is built, each change to the search query
 * rebuilds the adapter from a filtered copy of profilesListHelpers, leaving the loaded list itself
 * untouched.
 */
package com.app.cinedrivein;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cinedrivein.Adapters.ProfilesListAdapter;
import com.app.cinedrivein.Helpers.ProfilesListHelper;
import com.app.cinedrivein.Utils.Urls;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileListActivity extends AppCompatActivity {

    //android Screen Variables
    Toolbar toolbar;
    ProgressBar progressBar;
    RecyclerView profilesRecyclerView;
    TextView noDataFound;
    /**
     * Holds the full result of the last successful load. It stays null until a non-empty profiles
     * array arrives, and the search listener treats null as nothing to filter.
     */
    private List<ProfilesListHelper> profilesListHelpers;
    /**
     * The adapter is replaced rather than updated: the load and every search keystroke build a
     * fresh adapter and attach it to the RecyclerView.
     */
    private RecyclerView.Adapter recyclerviewViewadapter;
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_list);

        //Initialisation of Toolbar feature in android Device
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation arrow acts like the system back button and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);

        //Initialisation of Res

        profilesRecyclerView = findViewById(R.id.profilesRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        profilesRecyclerView.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells RecyclerView that its own size does not depend on the adapter's
        // contents, so item changes do not force the view to be measured again.
        profilesRecyclerView.setHasFixedSize(true);
        profilesRecyclerView.setNestedScrollingEnabled(false);

        noDataFound = findViewById(R.id.noDataFound);

        progressBar = findViewById(R.id.progressBar);
        // The request starts only after every view it toggles has been looked up, because its
        // callbacks touch progressBar, the list and noDataFound.
        init();
    }

    //Fetching Profile details from the Server
    private void init() {

        RequestParams params = new RequestParams();
        Log.v("params", params.toString());

        AsyncHttpClient client = new AsyncHttpClient();
        // The endpoint is the profiles URL with the roleId intent extra appended. If the extra is
        // absent, Java string concatenation appends the text "null".
        client.get(Urls.profilesList + getIntent().getStringExtra("roleId"), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                progressBar.setVisibility(View.VISIBLE);
                profilesRecyclerView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                JSONArray profilesArray;
                // The body is decoded with the platform default charset. A body that is not a JSON
                // object with a profiles array jumps to the outer catch.
                String jsonString = new String(response);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    profilesArray = jsonObject.getJSONArray("profiles");
                    // An empty array counts as no results and shows the noDataFound text instead
                    // of the list.
                    if (profilesArray.length() > 0) {

                        // A fresh list is made for each response, so a repeated load never appends
                        // to old results.
                        profilesListHelpers = new ArrayList<>();

                        for (int i = 0; i < profilesArray.length(); i++) {

                            try {
                                // Each getString throws if its key is missing, which abandons only
                                // this profile. The inner catch lets the loop go on to the next
                                // entry.
                                JSONObject dataObject = profilesArray.getJSONObject(i);
                                ProfilesListHelper dataHelperList = new ProfilesListHelper();
                                dataHelperList.setReg_id(dataObject.getString("reg_id"));
                                dataHelperList.setUsername(dataObject.getString("username"));
                                dataHelperList.setLastname(dataObject.getString("lastname"));
                                dataHelperList.setRole_id(dataObject.getString("role_id"));
                                dataHelperList.setHeight(dataObject.getString("height"));
                                dataHelperList.setWeight(dataObject.getString("weight"));
                                dataHelperList.setEye_color(dataObject.getString("eye_color"));
                                dataHelperList.setMarital_status(dataObject.getString("marital_status"));
                                dataHelperList.setProfile_image(dataObject.getString("profile_image"));
                                dataHelperList.setMobile(dataObject.getString("mobile"));
                                dataHelperList.setEmail(dataObject.getString("email"));
                                dataHelperList.setBust(dataObject.getString("bust"));
                                dataHelperList.setWaist(dataObject.getString("waist"));
                                dataHelperList.setHips(dataObject.getString("hips"));
                                dataHelperList.setSkin_tone(dataObject.getString("skin_tone"));
                                dataHelperList.setHair_color(dataObject.getString("hair_color"));
                                dataHelperList.setShoe_size(dataObject.getString("shoe_size"));
                                dataHelperList.setPresent_profession(dataObject.getString("present_profession"));
                                dataHelperList.setEducation(dataObject.getString("education"));
                                dataHelperList.setDress_confrot_with(dataObject.getString("dress_confrot_with"));
                                dataHelperList.setOpen_for_out_shoot(dataObject.getString("open_for_out_shoot"));
                                dataHelperList.setOpen_for_abroad_shoot(dataObject.getString("open_for_abroad_shoot"));
                                dataHelperList.setPassport_status(dataObject.getString("passport_status"));
                                dataHelperList.setExperience(dataObject.getString("experience"));
                                dataHelperList.setConfort_with_all_times(dataObject.getString("confort_with_all_times"));
                                dataHelperList.setLanguages_known(dataObject.getString("languages_known"));
                                dataHelperList.setPresent_address(dataObject.getString("present_address"));
                                // The server key state is stored through setStatename, the one
                                // field here whose JSON key and setter name differ.
                                dataHelperList.setStatename(dataObject.getString("state"));
                                dataHelperList.setCountry(dataObject.getString("country"));
                                dataHelperList.setAge(dataObject.getString("age"));
                                dataHelperList.setGender(dataObject.getString("gender"));

                                dataHelperList.setIndian_wear(dataObject.getString("indian_wear"));
                                dataHelperList.setWestern(dataObject.getString("western"));
                                dataHelperList.setSkirt(dataObject.getString("skirt"));
                                dataHelperList.setBikini(dataObject.getString("bikini"));
                                dataHelperList.setShorts(dataObject.getString("shorts"));
                                dataHelperList.setEthenic_wear(dataObject.getString("ethenic_wear"));
                                dataHelperList.setOn_screen_kiss(dataObject.getString("on_screen_kiss"));
                                dataHelperList.setOn_screen_smooch(dataObject.getString("on_screen_smooch"));
                                dataHelperList.setLove_making(dataObject.getString("love_making"));
                                dataHelperList.setBold_scenes(dataObject.getString("bold_scenes"));
                                dataHelperList.setSemi_nude(dataObject.getString("semi_nude"));
                                dataHelperList.setNude(dataObject.getString("nude"));
                                dataHelperList.setAllergies(dataObject.getString("allergies"));

                                //Adding data's list to the List
                                profilesListHelpers.add(dataHelperList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //Creating object to the RecyclerView.Adapter class

                            recyclerviewViewadapter = new ProfilesListAdapter(profilesListHelpers, ProfileListActivity.this);
                            profilesRecyclerView.setAdapter(recyclerviewViewadapter);
                            progressBar.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.GONE);
                            profilesRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        profilesRecyclerView.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing profiles key hides both the spinner and the
                    // list. noDataFound keeps the GONE state set in onStart, so no status text
                    // appears.
                    progressBar.setVisibility(View.GONE);
                    profilesRecyclerView.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when the request fails
                progressBar.setVisibility(View.GONE);
                // A failed request, such as an error status or no connection, ends in the same
                // state as a parse error: spinner and list hidden, and noDataFound left as onStart
                // set it.
                profilesRecyclerView.setVisibility(View.GONE);
            }

        });
    }

    //Adding Search feature In android Device
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item in the menu hosts a SearchView. The steps below style its hint, text and
        // cursor, and then attach the query listener.
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // The hint is wrapped in a font tag, so Html.fromHtml gives styled text that draws the
        // hint in white, matching the white query text set below.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + getResources().getString(R.string.search_hint1) + "</font>"));
        SearchView.SearchAutoComplete searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(Color.WHITE);
        //Cursor Drawable
        AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        try {
            // mCursorDrawableRes is a private TextView field, reached by reflection to swap in the
            // app's cursor drawable. Any exception, for example the field being absent or
            // inaccessible on some platform version, is swallowed, so the menu is still built with
            // the default cursor.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor); //Sets the search cursor to the app's cursor drawable
        } catch (Exception e) {
        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Linking the SearchView to this activity's searchable configuration lets the platform
        // handle submitted queries, since the submit callback below returns false.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The listener is attached each time the menu is created, after the SearchView instance
        // exists.
        search(searchView);
        return true;
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submission to the SearchView's default handling.
                // Filtering happens only as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Nothing to filter until the profiles have been loaded
                if (profilesListHelpers == null) {
                    return true;
                }
                // Matching is a case-insensitive substring test on username. For example, the
                // query "AB " becomes "ab" and keeps "abc" and "cab" but drops "acb". An empty
                // query matches every profile and restores the full list.
                String userInput = s.toLowerCase().trim();
                List<ProfilesListHelper> newList = new ArrayList<>();
                for (int i = 0; i < profilesListHelpers.size(); i++) {
                    if (profilesListHelpers.get(i).getUsername().toLowerCase().contains(userInput)) {
                        newList.add(profilesListHelpers.get(i));
                    }
                }
                // The filtered copy gets a new adapter each time, so profilesListHelpers stays
                // complete. Later queries therefore filter the full set rather than the previous
                // result.
                recyclerviewViewadapter = new ProfilesListAdapter(newList, ProfileListActivity.this);
                profilesRecyclerView.setAdapter(recyclerviewViewadapter);
                recyclerviewViewadapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    /**
     * Fades the list out and back in around a layout pass. A 400 ms animation at alpha 0 keeps the
     * list invisible, then its end callback asks the layout manager for a new layout and starts a
     * 400 ms fade from 0 to 1.
     */
    private void animateRecyclerLayoutChange(final RecyclerView.LayoutManager layoutManager) {
        // Both alpha values are 0, so this phase holds the list fully transparent rather than
        // fading it gradually.
        AlphaAnimation goneAnimation = new AlphaAnimation(0f, 0f);
        goneAnimation.setInterpolator(new DecelerateInterpolator());
        goneAnimation.setDuration(400);
        goneAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // requestLayout runs while the list is still transparent, so the new arrangement
                // becomes visible only as the fade-in starts.
                layoutManager.requestLayout();

                AlphaAnimation showAnimation = new AlphaAnimation(0f, 1f);
                showAnimation.setInterpolator(new AccelerateInterpolator());
                showAnimation.setDuration(400);

                profilesRecyclerView.startAnimation(showAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        profilesRecyclerView.startAnimation(goneAnimation);
    }
}
