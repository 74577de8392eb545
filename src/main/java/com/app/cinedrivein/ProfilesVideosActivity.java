/*
 * Lists the videos for the profile named by the url intent extra. onCreate prepares the toolbar, a
 * vertical RecyclerView and the status views, then init requests a JSON document with
 * AsyncHttpClient. Each entry of the videos array becomes a MyVideosListHelper that carries only a
 * youtube_id, and MyVideosListAdapter renders the list. The progress bar, list and noDataFound
 * text are toggled so that loading, results and an empty result each show their own view.
 */
package com.app.cinedrivein;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cinedrivein.Adapters.MyVideosListAdapter;
import com.app.cinedrivein.Helpers.MyVideosListHelper;
import com.app.cinedrivein.Utils.Urls;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfilesVideosActivity extends AppCompatActivity {

    //android Screen Variables
    Toolbar toolbar;
    ProgressBar progressBar;
    RecyclerView videosRecyclerView;
    TextView noDataFound;

    /**
     * Null until a non-empty videos array arrives. Each successful response replaces it with a new
     * list rather than adding to the old one.
     */
    private List<MyVideosListHelper> myVideosListHelpers;
    private RecyclerView.Adapter recyclerviewViewadapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profiles_videos);

        //Initialisation of Toolbar feature in android Device
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation arrow acts like the back button and closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);

        //Initialisation of Res
        noDataFound = findViewById(R.id.noDataFound);
        videosRecyclerView = findViewById(R.id.videosRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        videosRecyclerView.setLayoutManager(linearLayoutManager);
        videosRecyclerView.setHasFixedSize(true);
        videosRecyclerView.setNestedScrollingEnabled(false);

        progressBar = findViewById(R.id.progressBar);
        // The request starts last, after the views that its callbacks toggle have been found.
        init();
    }
    //Fetching Videos details from the Server
    private void init() {

        RequestParams params = new RequestParams();
        Log.v("params", params.toString());

        AsyncHttpClient client = new AsyncHttpClient();
        // The URL is the videos endpoint plus the url extra. A missing extra appends the text
        // "null" through string concatenation.
        client.get(Urls.myVideosListUrl + getIntent().getStringExtra("url"), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                progressBar.setVisibility(View.VISIBLE);
                videosRecyclerView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                JSONArray videosArray;
                String jsonString = new String(response);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // A body that is not a JSON object with a videos array goes to the outer
                    // catch. An empty array shows noDataFound instead of the list.
                    videosArray = jsonObject.getJSONArray("videos");
                    if (videosArray.length() > 0) {

                        myVideosListHelpers = new ArrayList<>();

                        for (int i = 0; i < videosArray.length(); i++) {

                            try {
                                // A missing youtube_id makes getString throw, which skips only
                                // this entry while the loop continues.
                                JSONObject dataObject = videosArray.getJSONObject(i);
                                MyVideosListHelper myVideosListHelper = new MyVideosListHelper();
                                myVideosListHelper.setYoutube_id(dataObject.getString("youtube_id"));
                                //Adding data's list to the List
                                myVideosListHelpers.add(myVideosListHelper);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //Creating object to the RecyclerView.Adapter class
                            recyclerviewViewadapter = new MyVideosListAdapter(myVideosListHelpers, ProfilesVideosActivity.this);
                            videosRecyclerView.setAdapter(recyclerviewViewadapter);
                            progressBar.setVisibility(View.GONE);
                            videosRecyclerView.setVisibility(View.VISIBLE);
                            noDataFound.setVisibility(View.GONE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        videosRecyclerView.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Parse errors and request failures both hide all three views, so neither
                    // results nor the empty-state text stay on screen.
                    progressBar.setVisibility(View.GONE);
                    videosRecyclerView.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when the request fails
                progressBar.setVisibility(View.GONE);
                videosRecyclerView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.GONE);
            }
        });
    }
}
