/*
 * Shows a grid of images for the user id stored under "reg_id". onCreate wires the toolbar, the
 * add button and item clicks, then starts MyTask with the images list URL plus that id when a
 * network is available. MyTask fetches the JSON off the main thread and fills userImagesHelpers
 * and the parallel path and id lists. It copies those lists into the String arrays handed to the
 * slide view and attaches a fresh adapter. onRestart recreates the activity so everything is
 * reloaded from scratch.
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
import com.app.cinedrivein.Utils.PrefManager;
import com.app.cinedrivein.Utils.Urls;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPhotosActivity extends AppCompatActivity {
    FloatingActionButton flotingButton;
    /**
     * Nothing in this class assigns columnWidth, so the adapter always receives its default of 0.
     */
    private int columnWidth;
    GridView gridView;
    MyImagesAdapter myImagesAdapter;
    List<UserImagesHelper> userImagesHelpers;
    JsonUtils util;
    ProgressBar progressBar;
    Toolbar toolbar;
    /**
     * Parallel lists: index i of list_image and image_id both come from the i-th entry of
     * userImagesHelpers, and the str_ arrays are their array copies sent as intent extras.
     */
    ArrayList<String>list_image;
    ArrayList<String>image_cat_name;
    ArrayList<String>image_id;
    String[]str_list_image;
    String[]str_image_cat_name;
    String[]str_image_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);

        flotingButton=findViewById(R.id.flotingButton);
        progressBar=findViewById(R.id.progressBar);
        flotingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyPhotosActivity.this,AddImagesActivity.class);
                startActivity(intent);
            }
        });
        gridView=findViewById(R.id.gridView1);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);

        userImagesHelpers=new ArrayList<>();
        list_image=new ArrayList<>();
        image_cat_name=new ArrayList<>();
        image_id=new ArrayList<>();
        // The lists are still empty, so these start as zero-length arrays; List.toArray returns a
        // new, correctly sized array whenever the one passed in is too small, so later calls
        // replace them.
        str_list_image=new String[list_image.size()];
        str_image_cat_name=new String[image_cat_name.size()];
        str_image_id=new String[image_id.size()];
        util=new JsonUtils(getApplicationContext());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked grid position indexes into the arrays sent alongside it, so they
                // must follow the adapter's order, which holds because the loops walk
                // userImagesHelpers in order.
                Intent intent=new Intent(MyPhotosActivity.this,ActivitySlideImage.class);
                intent.putExtra("POSITION_ID",position);
                intent.putExtra("IMAGE_ARRAY",str_list_image);
                intent.putExtra("IMAGE_CATNAME",str_image_cat_name);
                intent.putExtra("ITEMID",str_image_id);
                startActivity(intent);
            }
        });
        if(JsonUtils.isNetworkAvailable(MyPhotosActivity.this))
        {
            new MyTask().execute(Urls.imagesListUrl+PrefManager.getUserId(MyPhotosActivity.this,"reg_id"));
        }else {

            // userImagesHelpers was created just above and nothing has filled it yet, so without a
            // network this branch shows the toast, attaches an adapter over an empty list, and the
            // loop below runs zero times.
            if(userImagesHelpers.size()==0)
            {
                Toast.makeText(getApplicationContext(),"Loading", Toast.LENGTH_LONG).show();
            }
            setAdapterToListView();
            for(int i=0;i<userImagesHelpers.size();i++)
            {
                UserImagesHelper helper=userImagesHelpers.get(i);
                list_image.add(helper.getImage_path());
                // Each iteration reallocates the array to the list's new size; for example, after
                // three entries str_list_image has length 3.
                str_list_image=list_image.toArray(str_list_image);
                image_id.add(helper.getImage_id());
                str_image_id=image_id.toArray(str_image_id);
            }
        }
    }
    /**
     * Picks the item layout by SDK level and always builds a new adapter over userImagesHelpers,
     * replacing any earlier one on the grid.
     */
    public void setAdapterToListView()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myImagesAdapter = new MyImagesAdapter(MyPhotosActivity.this,
                    R.layout.lsv_item_grid_wallpaper, userImagesHelpers,
                    columnWidth);
        }
        else
        {
            myImagesAdapter = new MyImagesAdapter(MyPhotosActivity.this,
                    R.layout.lsv_item_grid_wallpaper_pre, userImagesHelpers,
                    columnWidth);
        }

        gridView.setAdapter(myImagesAdapter);
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread, so only the network read happens off the UI thread.
     */
    private class MyTask extends AsyncTask<String, Void, String> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The grid stays hidden behind the spinner until onPostExecute swaps them back; on the
            // error path the activity finishes instead.
            progressBar.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
        @Override
        public String doInBackground(String... params) {
            String s = JsonUtils.getJSONString(params[0]);
            return s;
        }
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty body is treated as a network failure and closes the screen rather
            // than showing an empty grid.
            if (result==null||result.length()==0) {
             Toast.makeText(MyPhotosActivity.this, "Network error", Toast.LENGTH_LONG).show();
                finish();
            }else{
                // try parse the string to a JSON object
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // Each element needs both "image_path" and "image_id"; a missing key throws,
                    // so entries parsed before it are kept and the rest are dropped.
                    JSONArray jsonArray=jsonObj.getJSONArray("images");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        UserImagesHelper helper=new UserImagesHelper();
                        helper.setImage_path(jsonObject.getString("image_path"));
                        helper.setImage_id(jsonObject.getString("image_id"));
                        userImagesHelpers.add(helper);
                    }

                } catch(JSONException e) {
                    e.printStackTrace();
                }
                // This runs even after a parse error, so the grid shows whatever entries were
                // read.
                for(int i=0;i<userImagesHelpers.size();i++)
                {
                    UserImagesHelper helper=userImagesHelpers.get(i);
                    list_image.add(helper.getImage_path());
                    str_list_image=list_image.toArray(str_list_image);
                    image_id.add(helper.getImage_id());
                    str_image_id=image_id.toArray(str_image_id);
                }
                setAdapterToListView();
                progressBar.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recreating reruns onCreate, which refetches the list, so images added in
        // AddImagesActivity appear when the user comes back.
        recreate();
    }
}
