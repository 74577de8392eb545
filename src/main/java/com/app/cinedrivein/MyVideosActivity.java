/*
 * Lists the youtube_id values of videos for the user id stored under "reg_id". onCreate sets up
 * the toolbar, a vertical RecyclerView and the add button, then init issues an asynchronous GET
 * through loopj's AsyncHttpClient. The response handler toggles three views: the progress bar, the
 * list and noDataFound. The list shows when entries exist, the empty message when the array is
 * empty, and none of them on a parse error or failed request. onRestart recreates the activity so
 * the request runs again.
 */
package com.app.cinedrivein;

import android.content.Intent;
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
import com.app.cinedrivein.Utils.PrefManager;
import com.app.cinedrivein.Utils.Urls;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyVideosActivity extends AppCompatActivity {
    FloatingActionButton flotingButton;
    RecyclerView videosRecyclerView;
    /**
     * This field and the list below are rebuilt on each successful non-empty response and stay
     * null until then.
     */
    private RecyclerView.Adapter recyclerviewViewadapter;
    private List<MyVideosListHelper> myVideosListHelpers;
    ProgressBar progressBar;
    Toolbar toolbar;
    TextView noDataFound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videos);
        //----------------------Toolbar Settup-----------------------
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);
        //----------------------Toolbar Settup-----------------------
        noDataFound=findViewById(R.id.noDataFound);
        videosRecyclerView=findViewById(R.id.videosRecyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(MyVideosActivity.this, RecyclerView.VERTICAL, false);
        videosRecyclerView.setLayoutManager(llm);
        // Fixed size tells RecyclerView that item changes will not alter its own dimensions, and
        // nested scrolling is turned off so the list does not dispatch nested scroll events to a
        // parent.
        videosRecyclerView.setHasFixedSize(true);
        videosRecyclerView.setNestedScrollingEnabled(false);
        flotingButton=findViewById(R.id.flotingButton);
        progressBar=findViewById(R.id.progressBar);
        flotingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyVideosActivity.this,AddVideosActivity.class);
                startActivity(intent);
            }
        });

        init();
    }
    private void init() {

        RequestParams params = new RequestParams();
        Log.v("params",params.toString());
        final AsyncHttpClient client = new AsyncHttpClient();
        // The user id is appended directly to the list URL; the request runs asynchronously and
        // results arrive through the handler below.
        client.get(Urls.myVideosListUrl+PrefManager.getUserId(MyVideosActivity.this,"reg_id"),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        // called before request is started
                        progressBar.setVisibility(View.VISIBLE);
                        // Both the list and the empty message are hidden so only the spinner shows
                        // while waiting.
                        videosRecyclerView.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] response) {

                        // Decodes the bytes with the platform default charset.
                        String str = new String(response);
                        try {
                            JSONObject jobj = new JSONObject(str);
                            JSONArray videosArray = jobj.getJSONArray("videos");

                            // An empty "videos" array leads to the noDataFound message instead of
                            // an empty list.
                            if(videosArray.length()>0){
                                myVideosListHelpers = new ArrayList<MyVideosListHelper>();
                                for (int i = 0; i < videosArray.length(); i++) {
                                    // A bad element is skipped on its own and the loop continues
                                    // with the next one.
                                    try {
                                        final JSONObject obj = videosArray.getJSONObject(i);
                                        MyVideosListHelper h = new MyVideosListHelper();
                                        h.setYoutube_id(obj.getString("youtube_id"));
                                        myVideosListHelpers.add(h);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // The adapter is rebuilt and attached on each pass, so after
                                    // the final pass it covers every parsed entry; for example,
                                    // three elements create three adapters, the last holding three
                                    // items.
                                    recyclerviewViewadapter = new MyVideosListAdapter(myVideosListHelpers, MyVideosActivity.this);
                                    videosRecyclerView.setAdapter(recyclerviewViewadapter);
                                    progressBar.setVisibility(View.GONE);
                                    videosRecyclerView.setVisibility(View.VISIBLE);
                                    noDataFound.setVisibility(View.GONE);
                                }
                            }else{
                                progressBar.setVisibility(View.GONE);
                                videosRecyclerView.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                            }


                        } catch (JSONException e) {
                            // A body that is not a JSON object with a "videos" array hides all
                            // three views, leaving the screen blank.
                            progressBar.setVisibility(View.GONE);
                            videosRecyclerView.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] errorResponse, Throwable e) {
                        // called when the request fails
                        progressBar.setVisibility(View.GONE);
                        // Like a parse error, a failed request hides the list and the empty
                        // message too, so no explanation is shown.
                        videosRecyclerView.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.GONE);
                    }
                });
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Recreating reruns onCreate and init, so videos added through AddVideosActivity show up
        // on return.
        recreate();
    }
}
