/*
 * Shows a vertical list of video entries fetched from a remote endpoint, plus a button that opens
 * a separate screen for adding videos. onCreateView inflates the layout, binds the views and then
 * calls init. init starts an asynchronous GET whose handler switches between the progress bar, the
 * list and the no-data text. On success it builds helper objects from the JSON and hands them to
 * the list adapter. The view fields must be bound before init runs because the callbacks write to
 * them, and a second helper can cross-fade the list around a layout refresh.
 */
package com.app.cinedrivein.ui.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cinedrivein.Adapters.MyVideosListAdapter;
import com.app.cinedrivein.AddUserVideosActivity;
import com.app.cinedrivein.Helpers.MyVideosListHelper;
import com.app.cinedrivein.R;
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

public class ProfileFragment extends Fragment {

    /**
     * Made visible only when the response holds an empty video array; every other outcome hides
     * it.
     */
    TextView noDataFound;
    ProgressBar progressBar;
    RecyclerView videosRecyclerView;

    FloatingActionButton flotingButton;

    private ProfileViewModel profileViewModel;

    /**
     * Replaced by a new list on each successful non-empty response, so entries from an earlier
     * load are not kept.
     */
    private List<MyVideosListHelper> myVideosListHelpers;

    private RecyclerView.Adapter recyclerviewViewadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        View view = inflater.inflate(R.layout.fragment_videos_tab, container, false);
        noDataFound = view.findViewById(R.id.noDataFound);
        flotingButton = view.findViewById(R.id.flotingButton);
        videosRecyclerView = view.findViewById(R.id.videosRecyclerView);

        // A vertical, non-reversed layout. setHasFixedSize tells the RecyclerView that adapter
        // changes never resize it, and disabling nested scrolling leaves scrolling to an enclosing
        // scroll container.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        videosRecyclerView.setLayoutManager(linearLayoutManager);
        videosRecyclerView.setHasFixedSize(true);
        videosRecyclerView.setNestedScrollingEnabled(false);

        flotingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the add-video screen without asking for a result back.
                Intent intent = new Intent(getActivity(), AddUserVideosActivity.class);
                startActivity(intent);
            }
        });

        progressBar = view.findViewById(R.id.progressBar);

        // Called last so that progressBar, videosRecyclerView and noDataFound are all bound before
        // any response callback touches them.
        init();
        return view;
    }

    private void init() {
        // Logs an empty parameter set; the GET below sends no parameters.
        Log.v("params", new RequestParams().toString());
        // AsyncHttpClient runs the request off the calling thread and posts the handler callbacks
        // back to the main thread here, so the views are changed directly inside them.
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(Urls.getAllVideosUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                progressBar.setVisibility(View.VISIBLE);
                // While the request is in flight only the progress bar is visible.
                videosRecyclerView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // on some successful response
                String res = new String(response);
                // The body is decoded with the platform default charset. It must be a JSON object
                // whose uservideos key holds an array; a malformed body or a missing key throws
                // JSONException into the outer catch.
                JSONObject jsnobject;
                try {
                    jsnobject = new JSONObject(res);

                    JSONArray jArray = jsnobject.getJSONArray("uservideos");
                    // A non-empty array fills the list, and an empty array shows the no-data text
                    // instead.
                    if (jArray.length()>0){
                        myVideosListHelpers = new ArrayList<>();
                        for (int i = 0; i < jArray.length(); i++) {
                            try {
                                // Each element must be an object with a ytube_id string; one that
                                // fails this is logged and left out, and the loop goes on to the
                                // next element.
                                JSONObject jsonObject = jArray.getJSONObject(i);

                                MyVideosListHelper myVideosListHelper = new MyVideosListHelper();

                                myVideosListHelper.setYoutube_id(jsonObject.getString("ytube_id"));

                                myVideosListHelpers.add(myVideosListHelper);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The adapter is created and attached after every element, so with
                            // three elements it is built three times, and the last one, holding
                            // all parsed entries, stays attached.
                            recyclerviewViewadapter = new MyVideosListAdapter(myVideosListHelpers, getActivity());

                            videosRecyclerView.setAdapter(recyclerviewViewadapter);
                            progressBar.setVisibility(View.GONE);
                            videosRecyclerView.setVisibility(View.VISIBLE);
                            noDataFound.setVisibility(View.GONE);

                        }

                    }else {
                        progressBar.setVisibility(View.GONE);
                        videosRecyclerView.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // A parse failure hides all three views, including the no-data text, so the
                    // area is left blank.
                    progressBar.setVisibility(View.GONE);
                    videosRecyclerView.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Network and HTTP errors also hide all three views; neither the status code nor
                // the error is inspected.
                progressBar.setVisibility(View.GONE);
                videosRecyclerView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Fades the list out over 400 ms, then asks the layout manager to lay out again and fades the
     * list back in over 400 ms. The phases run in order because the second is started from the
     * first animation's end callback.
     */
    private void animateRecyclerLayoutChange(RecyclerView.LayoutManager layoutManager){

        //Applying outwards fade out animation
        Animation animation1 = new AlphaAnimation(0.0f, 0.0f);
        animation1.setInterpolator(new DecelerateInterpolator());
        animation1.setDuration(400);

        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //Applying list layout refresh
                layoutManager.requestLayout();

                //Applying inwards fade in animation
                Animation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setInterpolator(new AccelerateInterpolator());
                animation2.setDuration(400);

                videosRecyclerView.startAnimation(animation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        videosRecyclerView.startAnimation(animation1);
    }
}
