package com.app.cinedrivein;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.cinedrivein.Utils.PrefManager;
import com.app.cinedrivein.Utils.Urls;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds one photo to the user's pictures: picked from the gallery, previewed, and sent as a Base64
 * JPEG to Urls.addImagesUrl. On success the screen closes, and MyPhotosActivity reloads its grid.
 */
public class AddImagesActivity extends AppCompatActivity {
    private static final int PICTURE_TAKEN_FROM_GALLERY = 999;
    Toolbar toolbar;
    ImageView imageUpload, imagePreview;
    Button btnSubmit;
    ProgressDialog progressDialog;
    Uri selectedImage;
    Bitmap photo;
    /**
     * Base64 JPEG of the picked photo, sent as image_upload; null until a photo is picked.
     */
    String img = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_images);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);

        imageUpload = findViewById(R.id.imageUpload);
        imagePreview = findViewById(R.id.imagePreview);
        btnSubmit = findViewById(R.id.btnSubmit);
        imageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICTURE_TAKEN_FROM_GALLERY);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (img == null) {
                    Toast.makeText(AddImagesActivity.this, "Please Choose a Photo", Toast.LENGTH_LONG).show();
                } else {
                    addImageData(img);
                }
            }
        });
    }

    private void addImageData(String image) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("reg_id", PrefManager.getUserId(AddImagesActivity.this, "reg_id"));
        params.put("image_upload", image);

        client.post(Urls.addImagesUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(AddImagesActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        Toast.makeText(AddImagesActivity.this, "Photo Added sucessfully", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        finish();
                    } else {
                        Toast.makeText(AddImagesActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddImagesActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(AddImagesActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICTURE_TAKEN_FROM_GALLERY && resultCode == RESULT_OK && data != null) {
            selectedImage = data.getData();
            new AsyGalleryTask().execute();
        }
    }

    public String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Decodes the picked picture off the main thread and encodes it for the upload.
     */
    class AsyGalleryTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // decodeStream returns null for a picture it cannot read; nothing is encoded then.
            if (photo != null) {
                img = getStringImage(photo);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            imagePreview.setImageBitmap(photo);
        }
    }
}
