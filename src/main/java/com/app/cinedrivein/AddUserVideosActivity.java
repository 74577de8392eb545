/*
 * Lets the user submit one YouTube video link. The submit button refuses an empty field; otherwise
 * addVideoData posts the text, together with the stored reg_id, to Urls.addPublicvideosUrl. A
 * blocking progress dialog covers the request. A status of 1 opens HomeActivity and closes this
 * screen, while any other status, an unparseable reply or a failed request shows the same retry
 * message.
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

public class AddUserVideosActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText youtubeVideoUrl;
    Button btnSubmit;
    /**
     * Created fresh in each request's onStart and dismissed by whichever result callback runs.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_videos);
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
                // Only emptiness is checked, so text made only of spaces, or text that is not a
                // link, still gets posted.
                if(youtubeVideoUrl.getText().toString().isEmpty())
                {
                    Toast.makeText(AddUserVideosActivity.this, "Please Enter Youtube Video Url", Toast.LENGTH_LONG).show();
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
     * Sends the text as typed under the ytubeid key; no video id is pulled out of the link on this
     * side.
     */
    private void addVideoData(String youtubeVideoUrl) {
        AsyncHttpClient client;
        client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The user's id comes from PrefManager under the "reg_id" key.
        params.put("reg_id", PrefManager.getUserId(AddUserVideosActivity.this, "reg_id"));
        params.put("ytubeid", youtubeVideoUrl);



        client.post(Urls.addPublicvideosUrl, params, new AsyncHttpResponseHandler() {
            // Runs before the request goes out; the dialog cannot be cancelled, so the screen
            // stays blocked until a callback dismisses it.
            public void onStart() {
                progressDialog = new ProgressDialog(AddUserVideosActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String responseString = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(responseString);

                    // A missing "status" makes getString throw, which is handled by the catch
                    // below; the value is compared as text, ignoring case.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        Intent intent = new Intent(AddUserVideosActivity.this, HomeActivity.class);
                        startActivity(intent);
                       // This screen closes under the new HomeActivity, and the Toast and dismiss
                       // after it still run on this activity.
                       finish();
                        Toast.makeText(AddUserVideosActivity.this, "Video Added sucessfully", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(AddUserVideosActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or has no "status", gets the retry message too.
                    e.printStackTrace();
                    Toast.makeText(AddUserVideosActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(AddUserVideosActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }
}
