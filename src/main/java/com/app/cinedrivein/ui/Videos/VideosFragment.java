/*
 * Loads a list of roles from a remote endpoint and shows it in a vertical RecyclerView, with a
 * progress bar while loading. onCreateView binds the views, registers an observer on the view
 * model's text and then calls init. init's asynchronous GET handler parses the roles array into
 * helper objects and attaches a RolesListAdapter. The views must be bound before init because the
 * callbacks write to them, and a separate helper can cross-fade the list around a layout refresh.
 */
package com.app.cinedrivein.ui.Videos;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cinedrivein.Adapters.RolesListAdapter;
import com.app.cinedrivein.Helpers.RolesListHelper;
import com.app.cinedrivein.R;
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

public class VideosFragment extends Fragment {
    private RecyclerView rolesRecyclerView;
    private ProgressBar progressBar;

    /**
     * Replaced by a new list on each successful response.
     */
    private List<RolesListHelper> rolesListHelpers;

    private RecyclerView.Adapter recyclerviewViewadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        VideosViewModel videosViewModel = ViewModelProviders.of(this).get(VideosViewModel.class);
        View view = inflater.inflate(R.layout.fragment_videos, container, false);

        rolesRecyclerView = view.findViewById(R.id.rolesRecyclerView);

        // Sets a vertical, non-reversed layout. The RecyclerView is declared fixed-size, and
        // nested scrolling is turned off so an enclosing scroll container handles scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rolesRecyclerView.setLayoutManager(linearLayoutManager);
        rolesRecyclerView.setHasFixedSize(true);
        rolesRecyclerView.setNestedScrollingEnabled(false);

        progressBar = view.findViewById(R.id.progressBar);
        // The observer is bound to this fragment's lifecycle. It gets the current value once the
        // fragment is started and is removed when the fragment is destroyed.
        videosViewModel.getText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
            }
        });

        // Runs after progressBar and rolesRecyclerView are bound, since the response callbacks use
        // both.
        init();

        return view;
    }

    private void init() {
        Log.v("params", new RequestParams().toString());
        final AsyncHttpClient client = new AsyncHttpClient();
        // The GET carries no parameters, and its callbacks arrive on the main thread, so the views
        // are changed directly.
        client.get(Urls.roelslistUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                progressBar.setVisibility(View.VISIBLE);
                // While loading, only the progress bar is visible.
                rolesRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // on some successful response
                String res = new String(response);
                // The body is decoded with the platform default charset and must be a JSON object
                // with a roles array; otherwise a JSONException goes to the outer catch.
                JSONObject jsnobject;
                try {
                    jsnobject = new JSONObject(res);
                    JSONArray jArray = jsnobject.getJSONArray("roles");
                    rolesListHelpers = new ArrayList<>();
                    // With an empty array the loop never runs; the lines after it still end the
                    // progress bar.
                    for (int i = 0; i < jArray.length(); i++) {
                        try {
                            // Each element needs role_id, rolename and role_status strings; an
                            // element lacking any of them is logged and dropped while the loop
                            // continues.
                            JSONObject jsonObject = jArray.getJSONObject(i);
                            RolesListHelper rolesListHelper = new RolesListHelper();

                            rolesListHelper.setRole_id(jsonObject.getString("role_id"));
                            rolesListHelper.setRolename(jsonObject.getString("rolename"));
                            rolesListHelper.setRole_status(jsonObject.getString("role_status"));

                            rolesListHelpers.add(rolesListHelper);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The adapter is rebuilt and attached after every element, so for two
                        // roles it is created twice, and the one left attached holds all parsed
                        // roles.
                        recyclerviewViewadapter = new RolesListAdapter(rolesListHelpers, getActivity());

                        rolesRecyclerView.setAdapter(recyclerviewViewadapter);
                        progressBar.setVisibility(View.GONE);
                        rolesRecyclerView.setVisibility(View.VISIBLE);

                    }
                    // The list is shown after the loop whatever the array length, so an empty
                    // array yields an empty visible list with no empty-state text.
                    progressBar.setVisibility(View.GONE);
                    rolesRecyclerView.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    // A malformed body or a missing roles key hides both the progress bar and the
                    // list.
                    progressBar.setVisibility(View.GONE);
                    rolesRecyclerView.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Any request failure hides both the progress bar and the list; the status and the
                // error are not examined.
                progressBar.setVisibility(View.GONE);
                rolesRecyclerView.setVisibility(View.GONE);


            }
        });

    }

    /**
     * Fades the list out over 400 ms, then asks the layout manager to lay out again and fades the
     * list back in over 400 ms. The second phase starts only from the first animation's end
     * callback.
     */
    private void animateRecyclerLayoutChange(RecyclerView.LayoutManager layoutManager) {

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

                rolesRecyclerView.startAnimation(animation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rolesRecyclerView.startAnimation(animation1);
    }
}
