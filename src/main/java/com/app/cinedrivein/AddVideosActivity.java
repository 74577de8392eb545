/*
 * Lets the user submit one YouTube video link to Urls.addVideosUlr, along with the reg_id stored
 * in PrefManager. The submit button blocks an empty field and otherwise calls addVideoData, which
 * shows a blocking progress dialog while the request runs. A status of 1 opens HomeActivity and
 * closes this screen. Any other status, a reply that cannot be parsed, or a failed request shows
 * the same retry message.
 */
package com.app.cinedrivein;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.cinedrivein.Utils.PrefManager;
import com.app.cinedrivein.Utils.Urls;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class AddVideosActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText youtubeVideoUrl;
    Button btnSubmit;
    /**
     * A new dialog is built in each request's onStart and dismissed by every result callback.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_videos);
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);

        youtubeVideoUrl= findViewById(R.id.youtubeVideoUrl);
        btnSubmit= findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is tested, so text made only of spaces or text that is not a link
                // still goes to the server.
                if(youtubeVideoUrl.getText().toString().isEmpty())
                {
                    Toast.makeText(AddVideosActivity.this, "Please Enter Youtube Video Url", Toast.LENGTH_LONG).show();
                }
                else
                {
                    addVideoData(
                            youtubeVideoUrl.getText().toString());
                }

            }
        });
    }

    /**
     * Posts the text exactly as typed under the ytubeid key; no video id is taken out of the link
     * here.
     */
    private void addVideoData(String youtubeVideoUrl) {
        AsyncHttpClient client;
        client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The user's id is read from PrefManager under the "reg_id" key.
        params.put("reg_id", PrefManager.getUserId(AddVideosActivity.this, "reg_id"));
        params.put("ytubeid", youtubeVideoUrl);



        client.post(Urls.addVideosUlr, params, new AsyncHttpResponseHandler() {
            // Runs before the request is sent; the dialog cannot be cancelled, so the screen stays
            // blocked until a result arrives.
            public void onStart() {
                progressDialog = new ProgressDialog(AddVideosActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String responseString = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(responseString);

                    // getString throws when "status" is absent, which leads to the catch below;
                    // the value is compared as text, ignoring case.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        Intent intent = new Intent(AddVideosActivity.this, HomeActivity.class);
                        startActivity(intent);
                       // This screen closes beneath the new HomeActivity; the Toast and dismiss
                       // that follow still use this activity.
                       finish();
                        Toast.makeText(AddVideosActivity.this, "Video Added sucessfully", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(AddVideosActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // Unparseable JSON, or JSON with no "status", gets the retry message too.
                    e.printStackTrace();
                    Toast.makeText(AddVideosActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(AddVideosActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }
}
