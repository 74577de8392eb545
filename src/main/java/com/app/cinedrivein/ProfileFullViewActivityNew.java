/*
 * Shows one person's profile in three switchable sections: details, images and videos. The detail
 * fields and the profile photo come from the launching Intent's extras, and "reg_id" keys both
 * network loads. Images load once in onCreate through MyTask, which fills userImagesHelpers and
 * the parallel path and id lists, builds the arrays later sent to the image slider, and binds the
 * grid through setAdapterToListView. Videos load through init, which runs each time the videos
 * header is tapped and replaces the list and adapter on every response.
 */
package com.app.cinedrivein;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cinedrivein.Adapters.MyImagesAdapter;
import com.app.cinedrivein.Adapters.MyVideosListAdapter;
import com.app.cinedrivein.Helpers.MyVideosListHelper;
import com.app.cinedrivein.Helpers.UserImagesHelper;
import com.app.cinedrivein.Utils.CircleImageView;
import com.app.cinedrivein.Utils.ExpandableHeightGridView;
import com.app.cinedrivein.Utils.JsonUtils;
import com.app.cinedrivein.Utils.Urls;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFullViewActivityNew extends AppCompatActivity {

    Toolbar toolbar;
    CircleImageView profileImage;
    /**
     * Each of these is filled once in onCreate from a same-named Intent extra and is never updated
     * afterwards.
     */
    TextView profileName,maritalStatus,education,experience,confort_with_all_times,languages_known,present_address,statename,age,name,presentProfession,passport;
    /**
     * Each header layout (femaleLayout, imagesLayout, videosLayout) is paired with a values
     * layout, and the header click listeners show exactly one values layout at a time.
     */
    LinearLayout femaleLayout,femaleLayoutValues,videosLayout,videosLayoutValues,imagesLayout,imageLayoutValues;
    ProgressBar progressBar,progressBar2;
    TextView noDataFound;
    ExpandableHeightGridView gridView;

    MyImagesAdapter myImagesAdapter;
    /**
     * Not assigned anywhere in this class, so setAdapterToListView passes the int default of 0 to
     * the adapter.
     */
    private int columnWidth;
    List<UserImagesHelper> userImagesHelpers;
    JsonUtils util;
    /**
     * Parallel lists: index i of list_image and image_id both come from userImagesHelpers.get(i);
     * image_cat_name is created but never filled here.
     */
    ArrayList<String> list_image,image_cat_name,image_id;
    /**
     * Array copies of the lists above, sent as extras to ActivitySlideImage; they are rebuilt
     * whenever the lists grow.
     */
    String[] str_list_image,str_image_cat_name,str_image_id;

    /**
     * Replaced with a new list on each non-empty videos response, so results from earlier taps are
     * not kept.
     */
    private List<MyVideosListHelper> myVideosListHelpers;
    private RecyclerView.Adapter recyclerviewViewadapter;
    RecyclerView videosRecyclerView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_full_view_new);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's back arrow acts like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);
        profileImage = findViewById(R.id.profileImage);
        profileName = findViewById(R.id.profileName);
        maritalStatus = findViewById(R.id.maritalStatus);
        presentProfession = findViewById(R.id.presentProfession);
        education =findViewById(R.id.education);
        passport =findViewById(R.id.passport);
        experience =findViewById(R.id.experience);
        confort_with_all_times = findViewById(R.id.confort_with_all_times);
        languages_known = findViewById(R.id.languages_known);
        present_address = findViewById(R.id.present_address);
        statename = findViewById(R.id.statename);
        age = findViewById(R.id.age);
        name = findViewById(R.id.name);
        femaleLayout = findViewById(R.id.femaleLayout);
        femaleLayoutValues = findViewById(R.id.femaleLayoutValues);
        imagesLayout = findViewById(R.id.imagesLayout);
        imageLayoutValues = findViewById(R.id.imageLayoutValues);
        progressBar = findViewById(R.id.progressBar);
        gridView = findViewById(R.id.gridView1);
        videosLayout = findViewById(R.id.videosLayout);
        videosLayoutValues = findViewById(R.id.videosLayoutValues);
        noDataFound = findViewById(R.id.noDataFound2);
        progressBar2 = findViewById(R.id.progressBar2);
        videosRecyclerView = findViewById(R.id.videosRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        videosRecyclerView.setLayoutManager(linearLayoutManager);
        videosRecyclerView.setHasFixedSize(true);
        videosRecyclerView.setNestedScrollingEnabled(false);

        // The three header listeners work as tabs: the tapped header gets the
        // edit_text_border_male background, the other two get edit_text_border, and only the
        // tapped section's values layout stays visible.
        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleLayout.setBackgroundResource(R.drawable.edit_text_border_male);
                imagesLayout.setBackgroundResource(R.drawable.edit_text_border);
                videosLayout.setBackgroundResource(R.drawable.edit_text_border);
                femaleLayoutValues.setVisibility(View.VISIBLE);
                videosLayoutValues.setVisibility(View.GONE);
                imageLayoutValues.setVisibility(View.GONE);
            }
        });
        imagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleLayoutValues.setVisibility(View.GONE);
                videosLayoutValues.setVisibility(View.GONE);
                imagesLayout.setBackgroundResource(R.drawable.edit_text_border_male);
                femaleLayout.setBackgroundResource(R.drawable.edit_text_border);
                videosLayout.setBackgroundResource(R.drawable.edit_text_border);
                imageLayoutValues.setVisibility(View.VISIBLE);
            }
        });
        videosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleLayoutValues.setVisibility(View.GONE);
                imageLayoutValues.setVisibility(View.GONE);
                imagesLayout.setBackgroundResource(R.drawable.edit_text_border);
                femaleLayout.setBackgroundResource(R.drawable.edit_text_border);
                videosLayout.setBackgroundResource(R.drawable.edit_text_border_male);
                videosLayoutValues.setVisibility(View.VISIBLE);
                // Unlike the images, videos are fetched again on every tap of this header, with no
                // cache.
                init(getIntent().getStringExtra("reg_id"));
            }
        });
        // An empty "profile_image" extra loads the bundled placeholder; any other value is
        // appended to the media base address and loaded by Glide.
        if(getIntent().getStringExtra("profile_image").equals("")){
            Glide.with(this).load(R.drawable.profile_icon_new).into(profileImage);
        }
        else{
            Glide.with(this).load("http://media.example/"+getIntent().getStringExtra("profile_image")).into(profileImage);
        }
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileFullViewActivityNew.this, FullImageViewActivty.class);
                // Passes on the raw extra value, not the full address built above, so the
                // receiving activity gets the same relative path.
                intent.putExtra("image",getIntent().getStringExtra("profile_image"));
                startActivity(intent);
            }
        });
        profileName.setText(getIntent().getStringExtra("name"));
        // Each value is prefixed with ": "; a missing extra shows as ": null", because string
        // concatenation turns a null reference into "null".
        name.setText(": "+getIntent().getStringExtra("lastname"));
        maritalStatus.setText(": "+getIntent().getStringExtra("marital_status"));
        presentProfession.setText(": "+getIntent().getStringExtra("present_profession"));
        education.setText(": "+getIntent().getStringExtra("education"));
        passport.setText(": "+getIntent().getStringExtra("passport_status"));
        experience.setText(": "+getIntent().getStringExtra("experience"));
        confort_with_all_times.setText(": "+getIntent().getStringExtra("confort_with_all_times"));
        languages_known.setText(": "+getIntent().getStringExtra("languages_known"));
        present_address.setText(": "+getIntent().getStringExtra("present_address"));
        statename.setText(": "+getIntent().getStringExtra("statename"));
        age.setText(": "+getIntent().getStringExtra("age"));
        userImagesHelpers = new ArrayList<>();
        list_image = new ArrayList<String>();
        image_cat_name = new ArrayList<String>();
        image_id = new ArrayList<String>();

        // These start as zero-length arrays because the lists are empty at this point. They seed
        // the later List.toArray calls, which allocate a correctly sized array whenever the one
        // passed in is too small.
        str_list_image = new String[list_image.size()];
        str_image_cat_name = new String[image_cat_name.size()];
        str_image_id = new String[image_id.size()];

        util = new JsonUtils(getApplicationContext());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // open the image slider at the tapped position
                    Intent intent = new Intent(ProfileFullViewActivityNew.this, ActivitySlideImage.class);
                    // Whatever arrays MyTask last built are sent with the tapped position; their
                    // order matches the grid because both come from userImagesHelpers.
                    intent.putExtra("POSITION_ID", position);
                    intent.putExtra("IMAGE_ARRAY", str_list_image);
                    intent.putExtra("IMAGE_CATNAME", str_image_cat_name);
                    intent.putExtra("ITEMID",str_image_id);
                    startActivity(intent);
                }
        });

        // When online, the image list is requested from imagesListUrl with "reg_id" appended.
        // Offline, userImagesHelpers has only just been created and is empty, so the toast always
        // shows, the grid is bound to an empty list, and the loop below does not run.
        if (JsonUtils.isNetworkAvailable(ProfileFullViewActivityNew.this)) {
            new MyTask().execute(Urls.imagesListUrl + getIntent().getStringExtra("reg_id"));
        } else {
            if (userImagesHelpers.size() == 0) {
                Toast.makeText(getApplicationContext(), "Loading", Toast.LENGTH_LONG).show();
            }
            setAdapterToListView();
            for (int i = 0; i < userImagesHelpers.size(); i++) {
                UserImagesHelper userImage = userImagesHelpers.get(i);
                list_image.add(userImage.getImage_path());
                str_list_image = list_image.toArray(str_list_image);
                image_id.add(userImage.getImage_id());
                str_image_id = image_id.toArray(str_image_id);
            }
        }
    }

    public void setAdapterToListView() {
        // The grid item layout is chosen by API level: lsv_item_grid_wallpaper on Lollipop and
        // later, lsv_item_grid_wallpaper_pre on earlier versions. Both use the same list and
        // column width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myImagesAdapter = new MyImagesAdapter(ProfileFullViewActivityNew.this, R.layout.lsv_item_grid_wallpaper, userImagesHelpers, columnWidth);
        } else {
            myImagesAdapter = new MyImagesAdapter(ProfileFullViewActivityNew.this, R.layout.lsv_item_grid_wallpaper_pre, userImagesHelpers, columnWidth);
        }
        gridView.setAdapter(myImagesAdapter);
        gridView.setExpanded(true);
    }

    private void init(String reg_id) {
        RequestParams params = new RequestParams();
        // The RequestParams object is empty and is only logged; the GET below does not send it, so
        // reg_id travels only in the URL path.
        Log.v("params", params.toString());
        AsyncHttpClient client = new AsyncHttpClient();

        // AsyncHttpClient calls these handler methods back on the thread that made the request,
        // here the UI thread, which is why they can change views directly.
        client.get(Urls.myVideosListUrl+reg_id, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // show progress
                progressBar2.setVisibility(View.VISIBLE);
                videosRecyclerView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.GONE);
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // The body is decoded with the platform default charset.
                String Response = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(Response);
                    // If "videos" is missing or is not an array, getJSONArray throws and control
                    // jumps to the outer catch, which hides all three views.
                    JSONArray jsonArray = jsonObject.getJSONArray("videos");

                    if(jsonArray.length()>0) {
                        myVideosListHelpers = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = null;
                            // The per-element try means one malformed entry is skipped, for
                            // example one with no "youtube_id", while the rest still load.
                            try {
                                jsonObject1 = jsonArray.getJSONObject(i);
                            MyVideosListHelper myVideosListHelper1 = new MyVideosListHelper();
                                myVideosListHelper1.setYoutube_id(jsonObject1.getString("youtube_id"));
                                myVideosListHelpers.add(myVideosListHelper1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The adapter is created and set again on every pass of the loop, so
                            // after the last pass the list shows every entry parsed. With 3
                            // entries the adapter is built 3 times, and the final one holds all 3
                            // helpers.
                            recyclerviewViewadapter = new MyVideosListAdapter(myVideosListHelpers, ProfileFullViewActivityNew.this);
                            videosRecyclerView.setAdapter(recyclerviewViewadapter);
                            progressBar2.setVisibility(View.GONE);
                            videosRecyclerView.setVisibility(View.VISIBLE);
                            noDataFound.setVisibility(View.GONE);
                        }
                    }
                    else{
                        // An empty "videos" array is the only case that shows the noDataFound
                        // message.
                        progressBar2.setVisibility(View.GONE);
                        videosRecyclerView.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }
                catch(JSONException e){
                    progressBar2.setVisibility(View.GONE);
                    videosRecyclerView.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network or HTTP failure also leaves the section blank, with no message shown.
                progressBar2.setVisibility(View.GONE);
                videosRecyclerView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the images list once: onPreExecute hides the grid and shows progressBar,
     * doInBackground fetches the JSON text, and onPostExecute parses it and shows the grid.
     */
    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... params) {
            // params[0] is the full URL built in onCreate; the returned string may be null or
            // empty, and onPostExecute checks for both.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        public void onPostExecute(String json) {
            super.onPostExecute(json);
            // A null or empty response closes this screen after the toast, so the details section
            // is not shown either.
            if (json == null || json.length() == 0) {
                Toast.makeText(ProfileFullViewActivityNew.this, "Network error", Toast.LENGTH_LONG).show();
                finish();
            } else {
                try {
                    JSONObject jsonResponse = new JSONObject(json);
                    JSONArray jsonArray = jsonResponse.getJSONArray("images");
                        // Each entry must have "image_path" and "image_id". A missing key throws
                        // and ends the parse at that entry, keeping the images already added.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);
                            UserImagesHelper userImage = new UserImagesHelper();
                            userImage.setImage_path(c.getString("image_path"));
                            userImage.setImage_id(c.getString("image_id"));
                            userImagesHelpers.add(userImage);
                        }
                } catch (JSONException e) {

                    // Parse errors are only logged; the code below still runs and shows whatever
                    // images were collected, possibly none.
                    e.printStackTrace();
                }
                // Copies every helper into the parallel lists and rebuilds both arrays after each
                // add. With 3 images, str_list_image and str_image_id each end with length 3.
                for (int i = 0; i < userImagesHelpers.size(); i++) {
                    UserImagesHelper userImage = userImagesHelpers.get(i);
                    list_image.add(userImage.getImage_path());
                    str_list_image = list_image.toArray(str_list_image);
                    image_id.add(userImage.getImage_id());
                    str_image_id = image_id.toArray(str_image_id);
                }
                // The adapter is bound only after the arrays are built, so a grid tap always finds
                // arrays that match the grid.
                setAdapterToListView();
                progressBar.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

            }
        }
    }

}
