/*
 * Shows a grid of images for the profile named by the url intent extra, and opens a full-screen
 * slide view of them when one is tapped. When the network is available, MyTask downloads a JSON
 * document off the main thread and turns its images array into UserImagesHelper items. It then
 * mirrors their paths and ids into the string arrays that the click listener hands to
 * ActivitySlideImage, and binds MyImagesAdapter to the grid. Without a network the adapter is
 * bound straight away to the list, which has not been filled at that point.
 */
package com.app.cinedrivein;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.cinedrivein.Adapters.MyImagesAdapter;
import com.app.cinedrivein.Helpers.UserImagesHelper;
import com.app.cinedrivein.Utils.JsonUtils;
import com.app.cinedrivein.Utils.Urls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfilesPhotosActivity extends AppCompatActivity {
    ProgressBar progressBar;
    GridView gridView;
    /*
    items ArrayList
    */
    List<UserImagesHelper> userImagesHelpers;
    /*
    pass images to next window
     */
    ArrayList<String> list_image, image_cat_name, image_id;
    /**
     * These arrays are sent as intent extras. They start at length 0 and are replaced by
     * list.toArray each time a list grows, so a tap sends whatever had been copied by then.
     */
    String[] str_list_image, str_image_cat_name, str_image_id;
    private int columnWidth;
    /*
   adapter
    */
    MyImagesAdapter myImagesAdapter;

    Toolbar toolbar;
    JsonUtils util;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos_new);

        progressBar = findViewById(R.id.progressBar);
        gridView = findViewById(R.id.gridView1);
        //toolbar button onclick listener
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);
        userImagesHelpers = new ArrayList<>();
        list_image = new ArrayList<>();
        image_cat_name = new ArrayList<>();
        image_id = new ArrayList<>();

        // The lists are empty here, so each array starts with length 0.
        str_list_image = new String[list_image.size()];
        str_image_cat_name = new String[image_cat_name.size()];
        str_image_id = new String[image_id.size()];

        util = new JsonUtils(getApplicationContext());
        //grid view item click listener here
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {//passing the image arrays to the slide screen
                // POSITION_ID is the tapped grid position. It lines up with the arrays because
                // both the grid and the arrays take their order from userImagesHelpers.
                Intent i = new Intent(ProfilesPhotosActivity.this, ActivitySlideImage.class);
                i.putExtra("POSITION_ID", position);
                i.putExtra("IMAGE_ARRAY", str_list_image);
                i.putExtra("IMAGE_CATNAME", str_image_cat_name);
                i.putExtra("ITEMID", str_image_id);
                startActivity(i);
            }
        });
        /*
        LOADING ITEMS BY CATEGORIES
         */
        // check network state
        if (JsonUtils.isNetworkAvailable(ProfilesPhotosActivity.this)) {
            // The full address is the images URL with the url intent extra appended.
            new MyTask().execute(Urls.imagesListUrl + getIntent().getStringExtra("url"));
        } else {
            // userImagesHelpers was created empty earlier in onCreate, so on this path the toast
            // shows and the grid gets an adapter with no items.
            if (userImagesHelpers.size() == 0) {
                Toast.makeText(getApplicationContext(), "Loading", Toast.LENGTH_LONG).show();
            }
            setAdapterToListView();
            // loop events to get image path(s)
            for (int i = 0; i < userImagesHelpers.size(); i++) {
                UserImagesHelper item = userImagesHelpers.get(i);
                list_image.add(item.getImage_path());
                str_list_image = list_image.toArray(str_list_image);

                image_id.add(item.getImage_id());
                str_image_id = image_id.toArray(str_image_id);
            }
        }
    }

    public void setAdapterToListView() {
        // API 21 and later use one item layout and older versions use the pre variant. Otherwise
        // both branches build the adapter the same way, over the shared list and columnWidth.
        if (Build.VERSION.SDK_INT >= 21) {
            myImagesAdapter = new MyImagesAdapter(ProfilesPhotosActivity.this,
                    R.layout.lsv_item_grid_wallpaper, userImagesHelpers, columnWidth);
            gridView.setAdapter(myImagesAdapter);
        } else {
            myImagesAdapter = new MyImagesAdapter(ProfilesPhotosActivity.this,
                    R.layout.lsv_item_grid_wallpaper_pre, userImagesHelpers, columnWidth);
            gridView.setAdapter(myImagesAdapter);
        }
    }
    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... arg0) {
            // Runs on a background thread, which keeps the network call off the UI thread. The
            // text it returns is passed to onPostExecute on the main thread.
            return JsonUtils.getJSONString(arg0[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty body shows a network error and closes the screen, skipping parsing
            // and grid setup.
            if (result == null || result.length() == 0) {
                Toast.makeText(ProfilesPhotosActivity.this, "Network error", Toast.LENGTH_LONG)
                        .show();
                ProfilesPhotosActivity.this.finish();
                return;
            }

            try {
                JSONObject mainJson = new JSONObject(result);
                JSONArray jsonArray = mainJson.getJSONArray("images");
                // Items parsed before a JSONException, for example a missing image_id, stay in the
                // list. The entry that failed and any entries after it are dropped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    UserImagesHelper objItem = new UserImagesHelper();
                    objItem.setImage_path(objJson.getString("image_path"));
                    objItem.setImage_id(objJson.getString("image_id"));
                    userImagesHelpers.add(objItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            /*
            pass Image path(s) to next window
             */

            // loop events to get image path(s)
            for (int i = 0; i < userImagesHelpers.size(); i++) {
                UserImagesHelper item = userImagesHelpers.get(i);
                //passing values to array
                list_image.add(item.getImage_path());
                // toArray reuses the array passed in only when it is large enough. For example,
                // after the third path is added the length-2 array is too small, so a new length-3
                // array is returned and stored.
                str_list_image = list_image.toArray(str_list_image);

                image_id.add(item.getImage_id());

                str_image_id = image_id.toArray(str_image_id);
            }

            /*
            binding grid view to adapter
             */
            setAdapterToListView();
            // The spinner hides and the grid appears even when parsing failed, showing whatever
            // items were added.
            progressBar.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);

        }
    }
}
