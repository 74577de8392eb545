/*
 * Shows one person's full profile from the extras of the launching Intent, in four panels switched
 * by clicking header layouts. Two panels are filled as text in onCreate; the image grid is loaded
 * once at start by MyTask from Urls.imagesListUrl plus the reg_id extra; the video list is loaded
 * by init through AsyncHttpClient each time the videos header is clicked. Image JSON flows into
 * userImagesHelpers, then into parallel path and id lists and arrays, which feed the grid adapter
 * and the extras for ActivitySlideImage. The lists and arrays are created in onCreate before
 * MyTask starts, because onPostExecute appends to them.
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

/**
 * Every view reference is bound once in onCreate. All profile data comes from the launching
 * Intent, so the caller must supply the extras read there, including reg_id and profile_image.
 */
public class ProfileFullViewActivity extends AppCompatActivity {
    CircleImageView profileImage;
    TextView profileName;
    TextView name;
    TextView cityname;
    TextView statename;
    TextView age;
    TextView height;
    TextView weight;
    TextView bust;
    TextView waist;
    TextView hips;
    TextView skinTone;
    TextView eyeColor;
    TextView hairColor;
    TextView shoeSize;
    TextView maritalStatus;
    TextView presentProfession;
    TextView education;
    TextView languages_known;
    TextView dress_confrot_with;
    TextView open_for_out_shoot;
    TextView open_for_abroad_shoot;
    TextView passport;
    TextView experience;
    TextView confort_with_all_times;
    TextView present_address;
    TextView indian_wear;
    TextView western;
    TextView skirt;
    TextView bikini;
    TextView shorts;
    TextView ethenic_wear;
    TextView on_screen_kiss;
    TextView on_screen_smooch;
    TextView love_making;
    TextView bold_scenes;
    TextView semi_nude;
    TextView nude;
    TextView allergies;
    LinearLayout maleLayout;
    LinearLayout maleLayoutValues;
    LinearLayout femaleLayout;
    LinearLayout femaleLayoutValues;
    LinearLayout imagesLayout, imageLayoutValues;
    ProgressBar progressBar;
    ExpandableHeightGridView gridView;
    /**
     * Source list for the grid. MyTask appends parsed images to it, and each MyImagesAdapter built
     * in setAdapterToListView receives this same list object.
     */
    java.util.List<UserImagesHelper> userImagesHelpers;
    MyImagesAdapter myImagesAdapter;
    JsonUtils util;
    /**
     * These arrays mirror the matching ArrayLists and are what the slide activity receives. They
     * are reassigned after each add rather than filled in place.
     */
    String[] str_list_image;
    String[] str_image_cat_name;
    String[] str_image_id;
    ArrayList<String> list_image;
    ArrayList<String> image_cat_name;
    ArrayList<String> image_id;
    /**
     * Never assigned in this class, so MyImagesAdapter always receives 0.
     */
    private int columnWidth;
    Toolbar toolbar;
    LinearLayout videosLayout,videosLayoutValues;
    /**
     * Replaced with a fresh list on each successful video load that returns at least one entry.
     */
    private List<MyVideosListHelper> myVideosListHelpers;
    private RecyclerView.Adapter recyclerviewViewadapter;
    RecyclerView videosRecyclerView;
    TextView noDataFound;
    ProgressBar progressBar2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_full_view);
        // The toolbar navigation icon acts like the back key.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);
        profileImage = findViewById(R.id.profileImage);
        profileName = findViewById(R.id.profileName);
        height = findViewById(R.id.height);
        weight = findViewById(R.id.weight);
        bust = findViewById(R.id.bust);
        waist = findViewById(R.id.waist);
        hips = findViewById(R.id.hips);
        skinTone = findViewById(R.id.skinTone);
        eyeColor = findViewById(R.id.eyeColor);
        hairColor = findViewById(R.id.hairColor);
        shoeSize = findViewById(R.id.shoeSize);
        maritalStatus = findViewById(R.id.maritalStatus);
        presentProfession = findViewById(R.id.presentProfession);
        education = findViewById(R.id.education);
        dress_confrot_with = findViewById(R.id.dress_confrot_with);
        open_for_out_shoot = findViewById(R.id.open_for_out_shoot);
        open_for_abroad_shoot = findViewById(R.id.open_for_abroad_shoot);
        passport = findViewById(R.id.passport);
        experience = findViewById(R.id.experience);
        confort_with_all_times = findViewById(R.id.confort_with_all_times);
        languages_known = findViewById(R.id.languages_known);
        present_address = findViewById(R.id.present_address);
        statename = findViewById(R.id.statename);
        age = findViewById(R.id.age);
        name = findViewById(R.id.name);
        indian_wear = findViewById(R.id.indian_wear);
        western = findViewById(R.id.western);
        skirt = findViewById(R.id.skirt);
        bikini = findViewById(R.id.bikini);
        shorts = findViewById(R.id.shorts);
        ethenic_wear = findViewById(R.id.ethenic_wear);
        on_screen_kiss = findViewById(R.id.on_screen_kiss);
        on_screen_smooch = findViewById(R.id.on_screen_smooch);
        love_making = findViewById(R.id.love_making);
        bold_scenes = findViewById(R.id.bold_scenes);
        semi_nude = findViewById(R.id.semi_nude);
        nude = findViewById(R.id.nude);
        allergies = findViewById(R.id.allergies);

        maleLayout = findViewById(R.id.maleLayout);
        maleLayoutValues = findViewById(R.id.maleLayoutValues);
        femaleLayout = findViewById(R.id.femaleLayout);
        femaleLayoutValues = findViewById(R.id.femaleLayoutValues);
        imagesLayout = findViewById(R.id.imagesLayout);
        imageLayoutValues = findViewById(R.id.imageLayoutValues);
        progressBar = findViewById(R.id.progressBar);
        gridView = findViewById(R.id.gridView1);
        videosLayout=findViewById(R.id.videosLayout);
        videosLayoutValues=findViewById(R.id.videosLayoutValues);
        noDataFound=findViewById(R.id.noDataFound2);
        progressBar2 = findViewById(R.id.progressBar2);
        videosRecyclerView = findViewById(R.id.videosRecyclerView);
        // A vertical list with nested scrolling disabled, so the recycler does not take part in
        // nested scrolling inside its parent.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        videosRecyclerView.setLayoutManager(mLayoutManager);
        videosRecyclerView.setHasFixedSize(true);
        videosRecyclerView.setNestedScrollingEnabled(false);
        // The four header layouts act as tabs. Each click listener shows one values panel, hides
        // the other three, and gives the clicked header the edit_text_border_male background while
        // the others get edit_text_border. All four listeners must change together if a panel is
        // added.
        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maleLayoutValues.setVisibility(View.VISIBLE);
                femaleLayout.setBackgroundResource(R.drawable.edit_text_border);
                imagesLayout.setBackgroundResource(R.drawable.edit_text_border);
                videosLayout.setBackgroundResource(R.drawable.edit_text_border);
                maleLayout.setBackgroundResource(R.drawable.edit_text_border_male);
                femaleLayoutValues.setVisibility(View.GONE);
                videosLayoutValues.setVisibility(View.GONE);
                imageLayoutValues.setVisibility(View.GONE);
            }
        });
        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maleLayoutValues.setVisibility(View.GONE);
                femaleLayout.setBackgroundResource(R.drawable.edit_text_border_male);
                maleLayout.setBackgroundResource(R.drawable.edit_text_border);
                imagesLayout.setBackgroundResource(R.drawable.edit_text_border);
                videosLayout.setBackgroundResource(R.drawable.edit_text_border);
                femaleLayoutValues.setVisibility(View.VISIBLE);
                videosLayoutValues.setVisibility(View.GONE);
                imageLayoutValues.setVisibility(View.GONE);
            }
        });
        imagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maleLayoutValues.setVisibility(View.GONE);
                femaleLayoutValues.setVisibility(View.GONE);
                videosLayoutValues.setVisibility(View.GONE);
                imagesLayout.setBackgroundResource(R.drawable.edit_text_border_male);
                maleLayout.setBackgroundResource(R.drawable.edit_text_border);
                femaleLayout.setBackgroundResource(R.drawable.edit_text_border);
                videosLayout.setBackgroundResource(R.drawable.edit_text_border);
                imageLayoutValues.setVisibility(View.VISIBLE);
            }
        });
        videosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maleLayoutValues.setVisibility(View.GONE);
                femaleLayoutValues.setVisibility(View.GONE);
                imageLayoutValues.setVisibility(View.GONE);
                imagesLayout.setBackgroundResource(R.drawable.edit_text_border);
                maleLayout.setBackgroundResource(R.drawable.edit_text_border);
                femaleLayout.setBackgroundResource(R.drawable.edit_text_border);
                videosLayout.setBackgroundResource(R.drawable.edit_text_border_male);
                videosLayoutValues.setVisibility(View.VISIBLE);
                // Videos are fetched on every click of this tab, not once. Each request rebuilds
                // the list and adapter from scratch, so repeated clicks repeat the network call
                // but never duplicate rows.
                init(getIntent().getStringExtra("reg_id"));
            }
        });

        // An empty profile_image extra shows a bundled drawable; otherwise the extra is appended
        // to a fixed media base address and loaded by Glide. The full-image screen below receives
        // the raw extra, not the full address.
        if(getIntent().getStringExtra("profile_image").equals(""))
        {
            Glide.with(ProfileFullViewActivity.this).load(R.drawable.profile_icon_new).into(profileImage);
        }else
          Glide.with(ProfileFullViewActivity.this).load("http://media.example/"+getIntent().getStringExtra("profile_image")).into(profileImage);

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent imageIntent=new Intent(ProfileFullViewActivity.this,FullImageViewActivty.class);
                imageIntent.putExtra("image",  getIntent().getStringExtra("profile_image"));
                startActivity(imageIntent);
            }
        });
        // Each detail line is the extra prefixed with ": " to follow its label. A missing extra
        // shows as ": null", because string concatenation turns null into that text. Weight also
        // gets a unit suffix, so "60" becomes ": 60 Kgs".
        profileName.setText(getIntent().getStringExtra("name"));
        name.setText(": "+getIntent().getStringExtra("lastname"));
        height.setText(": "+getIntent().getStringExtra("height"));
        weight.setText(": "+getIntent().getStringExtra("weight")+" Kgs");
        bust.setText(": "+getIntent().getStringExtra("bust"));
        waist.setText(": "+getIntent().getStringExtra("waist"));
        hips.setText(": "+getIntent().getStringExtra("hips"));
        skinTone.setText(": "+getIntent().getStringExtra("skin_tone"));
        eyeColor.setText(": "+getIntent().getStringExtra("eyeColor"));
        hairColor.setText(": "+getIntent().getStringExtra("hair_color"));
        shoeSize.setText(": "+getIntent().getStringExtra("shoe_size"));
        maritalStatus.setText(": "+getIntent().getStringExtra("marital_status"));
        presentProfession.setText(": "+getIntent().getStringExtra("present_profession"));
        education.setText(": "+getIntent().getStringExtra("education"));
        dress_confrot_with.setText(": "+getIntent().getStringExtra("dress_confrot_with"));
        open_for_out_shoot.setText(": "+getIntent().getStringExtra("open_for_out_shoot"));
        open_for_abroad_shoot.setText(": "+getIntent().getStringExtra("open_for_abroad_shoot"));
        passport.setText(": "+getIntent().getStringExtra("passport_status"));
        experience.setText(": "+getIntent().getStringExtra("experience"));
        confort_with_all_times.setText(": "+getIntent().getStringExtra("confort_with_all_times"));
        languages_known.setText(": "+getIntent().getStringExtra("languages_known"));
        present_address.setText(": "+getIntent().getStringExtra("present_address"));
        statename.setText(": "+getIntent().getStringExtra("statename"));
        age.setText(": "+getIntent().getStringExtra("age"));
        indian_wear.setText(": "+getIntent().getStringExtra("indian_wear"));
        western.setText(": "+getIntent().getStringExtra("western"));
        skirt.setText(": "+getIntent().getStringExtra("skirt"));
        bikini.setText(": "+getIntent().getStringExtra("bikini"));
        shorts.setText(": "+getIntent().getStringExtra("shorts"));
        ethenic_wear.setText(": "+getIntent().getStringExtra("ethenic_wear"));
        on_screen_kiss.setText(": "+getIntent().getStringExtra("on_screen_kiss"));
        on_screen_smooch.setText(": "+getIntent().getStringExtra("on_screen_smooch"));
        love_making.setText(": "+getIntent().getStringExtra("love_making"));
        bold_scenes.setText(": "+getIntent().getStringExtra("bold_scenes"));
        semi_nude.setText(": "+getIntent().getStringExtra("semi_nude"));
        nude.setText(": "+getIntent().getStringExtra("nude"));
        allergies.setText(": "+getIntent().getStringExtra("allergies"));


        // These collections must exist before MyTask runs, since onPostExecute appends to them.
        // The arrays start at length 0 and serve only as the type template for toArray.
        userImagesHelpers = new ArrayList<>();
        list_image = new ArrayList<>();
        image_cat_name = new ArrayList<>();
        image_id = new ArrayList<>();
        str_list_image = new String[list_image.size()];
        str_image_cat_name = new String[image_cat_name.size()];
        str_image_id = new String[image_id.size()];
        util = new JsonUtils(getApplicationContext());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,
                                    android.view.View v, int position, long id) {
                // Opens the slider at the tapped image and passes the whole path and id arrays
                // rather than one item.
                Intent i = new Intent(ProfileFullViewActivity.this,ActivitySlideImage.class);
                // The position is the grid index, which lines up with the arrays because both come
                // from userImagesHelpers in the same order. str_image_cat_name stays empty
                // because nothing in this class adds to image_cat_name.
                i.putExtra("POSITION_ID", position);
                i.putExtra("IMAGE_ARRAY", str_list_image);
                i.putExtra("IMAGE_CATNAME", str_image_cat_name);
                i.putExtra("ITEMID", str_image_id);
                startActivity(i);


            }
        });
        // With a network the image list is fetched in the background for this reg_id, and the grid
        // gets its adapter only in onPostExecute.
        if (JsonUtils.isNetworkAvailable(ProfileFullViewActivity.this)) {
            new MyTask()
                    .execute(Urls.imagesListUrl +getIntent().getStringExtra("reg_id"));
        } else {
            // userImagesHelpers was created empty just above. So in this branch the toast always
            // appears, the grid gets an empty adapter and the loop below runs zero times.
            if (userImagesHelpers.size() == 0) {
                Toast.makeText(getApplicationContext(),
                        "Loading",
                        Toast.LENGTH_LONG).show();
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
    /**
     * Builds a new adapter over the shared userImagesHelpers list and attaches it. API 21 and
     * above use lsv_item_grid_wallpaper and older releases the _pre layout. setExpanded(true) lets
     * the grid size itself to its full content.
     */
    public void setAdapterToListView() {
        if (Build.VERSION.SDK_INT >= 21) {
            myImagesAdapter = new MyImagesAdapter(ProfileFullViewActivity.this,
                    R.layout.lsv_item_grid_wallpaper, userImagesHelpers,
                    columnWidth);
        } else {
            myImagesAdapter = new MyImagesAdapter(ProfileFullViewActivity.this,
                    R.layout.lsv_item_grid_wallpaper_pre, userImagesHelpers,
                    columnWidth);
        }
        gridView.setAdapter(myImagesAdapter);
        gridView.setExpanded(true);

    }

    /**
     * Loads the image list in three steps. onPreExecute runs on the UI thread and swaps the grid
     * for the progress bar. doInBackground fetches the raw JSON string for the URL. onPostExecute
     * parses it and restores the grid.
     */
    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);

        }

        @Override
        public String doInBackground(String... urls) {
            // Runs off the UI thread. The raw body is returned unparsed, and onPostExecute treats
            // null and an empty string alike.
            String jsonResult = JsonUtils.getJSONString(urls[0]);
            return jsonResult;
        }

        @Override
        public void onPostExecute(String jsonResult) {
            super.onPostExecute(jsonResult);

            // A null or empty response is treated as a network error and closes the whole activity
            // with finish(), so the profile details disappear too, not only the images.
            if (jsonResult != null) {
                int length = jsonResult.length();
                if (length == 0) {
                    Toast.makeText(ProfileFullViewActivity.this,"Network error",Toast.LENGTH_LONG).show();
                    finish();
                } else {

                    // Expects an object with an "images" array whose entries carry image_path and
                    // image_id strings. A JSONException stops parsing at the first bad entry, but
                    // entries already added are kept and still shown.
                    try {
                        JSONObject jsonResponse = new JSONObject(jsonResult);
                        JSONArray jsonMainNode = jsonResponse.getJSONArray("images");
                        for (int i = 0; i < jsonMainNode.length(); i++) {
                            JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                            UserImagesHelper objItem = new UserImagesHelper();
                            objItem.setImage_path(jsonChildNode.getString("image_path"));
                            objItem.setImage_id(jsonChildNode.getString("image_id"));

                            userImagesHelpers.add(objItem);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Rebuilds the parallel path and id lists by index, so grid position i maps to
                    // str_list_image[i] and str_image_id[i]. toArray receives the previous array,
                    // one shorter than the list, so each pass allocates a new array; with three
                    // images the arrays grow to lengths 1, 2 and 3.
                    for (int i = 0; i < userImagesHelpers.size(); i++) {
                        UserImagesHelper userImage = userImagesHelpers.get(i);
                        list_image.add(userImage.getImage_path());
                        str_list_image = list_image.toArray(str_list_image);
                        image_id.add(userImage.getImage_id());
                        str_image_id = image_id.toArray(str_image_id);

                    }
                    // The adapter is recreated after the lists are filled, so the grid shows every
                    // parsed image.
                    setAdapterToListView();
                    progressBar.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                }


            } else {

                Toast.makeText(ProfileFullViewActivity.this,"Network error",Toast.LENGTH_LONG).show();
                finish();
            }

        }

    }

    /**
     * Requests Urls.myVideosListUrl plus regId and drives progressBar2, videosRecyclerView and
     * noDataFound from the callbacks. The recycler is left visible when videos parse, noDataFound
     * is shown for an empty "videos" array, and all three are hidden on a JSON error or a failed
     * request.
     */
    private void init(String regId) {
        RequestParams params = new RequestParams();
        Log.v("params",params.toString());
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Urls.myVideosListUrl + regId, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // Hides the previous result views and shows the spinner, so a repeated tab click
                // shows no stale state while the request runs.
                progressBar2.setVisibility(View.VISIBLE);
                videosRecyclerView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.GONE);
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset and must be an object with
                // a "videos" array. Each entry contributes only its youtube_id.
                String res = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    JSONArray jsonArray = jsonObject.getJSONArray("videos");
                    if (jsonArray.length() > 0) {
                        myVideosListHelpers = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // The inner catch skips an entry that fails to parse, and the loop
                            // moves on to the next one.
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                MyVideosListHelper myVideosListHelper = new MyVideosListHelper();
                                myVideosListHelper.setYoutube_id(object.getString("youtube_id"));
                                myVideosListHelpers.add(myVideosListHelper);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The adapter is rebuilt and attached on every pass over the entries,
                            // so after the loop it wraps the full list. The visibility switch also
                            // repeats each pass and ends in the same state.
                            recyclerviewViewadapter = new MyVideosListAdapter(myVideosListHelpers, ProfileFullViewActivity.this);
                            videosRecyclerView.setAdapter(recyclerviewViewadapter);
                            progressBar2.setVisibility(View.GONE);
                            videosRecyclerView.setVisibility(View.VISIBLE);
                            noDataFound.setVisibility(View.GONE);
                        }
                    } else {

                        // An empty "videos" array is the only case that shows the no-data message.
                        progressBar2.setVisibility(View.GONE);
                        videosRecyclerView.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing "videos" key leaves all three views hidden, so
                    // the panel shows nothing at all.
                    progressBar2.setVisibility(View.GONE);
                    videosRecyclerView.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request, such as a non-2xx status or no connection, likewise hides
                // everything and shows no message.
                progressBar2.setVisibility(View.GONE);
                videosRecyclerView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.GONE);
            }
        });
    }
}
