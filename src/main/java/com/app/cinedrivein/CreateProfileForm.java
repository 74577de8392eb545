/*
 * Collects a user's profile details from text fields and four yes/no spinners, can attach a photo,
 * and posts everything as one form request. onCreate binds the views, asks for storage and camera
 * permissions on API 23 and up, and wires each spinner so a selection writes a field that
 * submitData reads later. Tapping the upload image opens photoOptions, which starts the camera or
 * the gallery; onActivityResult receives the picture and, directly or through AsyGalleryTask,
 * turns it into a Base64 JPEG string kept in img. The submit button gathers the typed text and
 * calls submitData, which goes to HomeActivity when the server answers with status "1"; the skip
 * link goes there without sending anything.
 */
package com.app.cinedrivein;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.cinedrivein.Adapters.NothingSelectedSpinnerAdapter;
import com.app.cinedrivein.Utils.PrefManager;
import com.app.cinedrivein.Utils.Urls;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields here are shared state between the view listeners, the activity-result callback, the
 * background gallery task and submitData, so each value submitted is whatever was last written
 * before the submit tap.
 */
public class CreateProfileForm extends AppCompatActivity{
    TextInputLayout text_input_Age,text_input_city,text_input_presentAddress,text_input_AlterNumber,text_input_height,
    text_input_weight,text_input_bust,text_input_waist,text_input_hips,text_input_skin_tone,text_input_eyeColor,
    text_input_hairColor,text_input_shoeSize,text_input_maritalStatus,text_input_presentProfession,text_input_education,
    text_input_experience,text_input_confort_with_all_times,text_input_languages_known,text_input_stateName;
    TextInputEditText  ageEdit,cityEdit,presentAddressEdit,alterNumberEdit,heightEdt,
            weightEdt,bustEdt,waistEdt,hipsEdit,skinToneEdt,eyeColorEdt,
            hairColorEdit,shoeSizeEdit,maritalStatusEdit,presentProfessionEdit,educationEdit,
            experienceEdit,confortWithAllTimesEdit,languagesKnownEdit,stateEdit;
    Spinner dressConfrotWithSpinner,openForOutShootSpinner,openForAbroadShootSpinner,passportStatusSpinner;
    TextView skipText;
    AppCompatButton btnSubmit;
    ImageView imageUpload, imagePreview;
    ProgressDialog progressDialog;
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * tell a camera result from a gallery result, so the two only need to differ from each other.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int PICTURE_TAKEN_FROM_GALLERY  = 999;
    Uri selectedImage;
    /**
     * Each holds "YES" or "NO" from its spinner, or null while the placeholder row is chosen, and
     * submitData sends it unchanged.
     */
    String dressConfrotId, openForOutShootId,openForAbroadShootId,passportStatusId;
    Boolean firstSelected = false;
    /**
     * Last picture received from either source; read by the preview and re-encoded into img.
     */
    Bitmap photo;
    Boolean firstSelected1 = false;
    String intrestedId,intrestedIdValue;
    /**
     * Base64 JPEG of the chosen picture, null until one is converted. submitData reads it at tap
     * time, so a submit made while the gallery task is still running sends the earlier value.
     */
    String img = null;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile_form);
        //Storage and camera permissions
        if (Build.VERSION.SDK_INT >= 23) {
            // Both permissions are asked for together when either is missing. The request is
            // asynchronous, so the rest of onCreate runs whether or not the user grants them.
            if (ContextCompat.checkSelfPermission(CreateProfileForm.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(CreateProfileForm.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CreateProfileForm.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }
        }
        text_input_Age = findViewById(R.id.text_input_Age);
        text_input_city = findViewById(R.id.text_input_city);
        text_input_presentAddress = findViewById(R.id.text_input_presentAddress);
        text_input_AlterNumber = findViewById(R.id.text_input_AlterNumber);
        text_input_height = findViewById(R.id.text_input_height);
        text_input_weight = findViewById(R.id.text_input_weight);
        text_input_bust = findViewById(R.id.text_input_bust);
        text_input_waist = findViewById(R.id.text_input_waist);
        text_input_hips = findViewById(R.id.text_input_hips);
        text_input_skin_tone = findViewById(R.id.text_input_skin_tone);
        text_input_eyeColor = findViewById(R.id.text_input_eyeColor);
        text_input_hairColor = findViewById(R.id.text_input_hairColor);
        text_input_shoeSize = findViewById(R.id.text_input_shoeSize);
        text_input_maritalStatus = findViewById(R.id.text_input_maritalStatus);
        text_input_presentProfession = findViewById(R.id.text_input_presentProfession);
        text_input_education = findViewById(R.id.text_input_education);
        text_input_experience = findViewById(R.id.text_input_experience);
        text_input_confort_with_all_times = findViewById(R.id.text_input_confort_with_all_times);
        text_input_languages_known = findViewById(R.id.text_input_languages_known);
        text_input_stateName = findViewById(R.id.text_input_stateName);

        ageEdit = findViewById(R.id.ageEdit);
        cityEdit = findViewById(R.id.cityEdit);
        presentAddressEdit = findViewById(R.id.presentAddressEdit);
        alterNumberEdit = findViewById(R.id.alterNumberEdit);
        heightEdt = findViewById(R.id.heightEdt);
        weightEdt = findViewById(R.id.weightEdt);
        bustEdt = findViewById(R.id.bustEdt);
        waistEdt = findViewById(R.id.waistEdt);
        hipsEdit = findViewById(R.id.hipsEdit);
        skinToneEdt = findViewById(R.id.skinToneEdt);
        eyeColorEdt = findViewById(R.id.eyeColorEdt);
        hairColorEdit = findViewById(R.id.hairColorEdit);
        shoeSizeEdit = findViewById(R.id.shoeSizeEdit);
        maritalStatusEdit = findViewById(R.id.maritalStatusEdit);
        presentProfessionEdit = findViewById(R.id.presentProfessionEdit);
        educationEdit = findViewById(R.id.educationEdit);
        experienceEdit = findViewById(R.id.experienceEdit);
        confortWithAllTimesEdit = findViewById(R.id.confortWithAllTimesEdit);
        languagesKnownEdit = findViewById(R.id.languagesKnownEdit);
        stateEdit = findViewById(R.id.stateEdit);
        dressConfrotWithSpinner = findViewById(R.id.dressConfrotWithSpinner);
        openForOutShootSpinner = findViewById(R.id.openForOutShootSpinner);
        openForAbroadShootSpinner = findViewById(R.id.openForAbroadShootSpinner);
        passportStatusSpinner = findViewById(R.id.passportStatusSpinner);
        skipText = findViewById(R.id.skipText);
        btnSubmit = findViewById(R.id.btnSubmit);
        imageUpload = findViewById(R.id.imageUpload);
        imagePreview = findViewById(R.id.imagePreview);
        // finish() removes this form from the back stack, so pressing back in HomeActivity does
        // not return here.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateProfileForm.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is read as plain text at tap time with no checks, so an untouched
                // field is sent as an empty string.
                String ageEdit1 = ageEdit.getText().toString();
                String cityEdit1 = cityEdit.getText().toString();
                String presentAddressEdit1 = presentAddressEdit.getText().toString();
                String alterNumberEdit1 = alterNumberEdit.getText().toString();
                String heightEdt1 = heightEdt.getText().toString();
                String weightEdt1 = weightEdt.getText().toString();
                String bustEdt1 = bustEdt.getText().toString();
                String waistEdt1 = waistEdt.getText().toString();
                String hipsEdit1 = hipsEdit.getText().toString();
                String skinToneEdt1 = skinToneEdt.getText().toString();
                String eyeColorEdt1 = eyeColorEdt.getText().toString();
                String hairColorEdit1 = hairColorEdit.getText().toString();
                String shoeSizeEdit1 = shoeSizeEdit.getText().toString();
                String maritalStatusEdit1 = maritalStatusEdit.getText().toString();
                String presentProfessionEdit1 = presentProfessionEdit.getText().toString();
                String educationEdit1 = educationEdit.getText().toString();
                String experienceEdit1 = experienceEdit.getText().toString();
                String confortWithAllTimesEdit1 = confortWithAllTimesEdit.getText().toString();
                String languagesKnownEdit1 = languagesKnownEdit.getText().toString();
                String stateEdit1 = stateEdit.getText().toString();
                // Argument order must match submitData's parameter list exactly, since all twenty
                // are Strings and a swap would not be caught by the compiler.
                submitData(ageEdit1,cityEdit1,presentAddressEdit1,alterNumberEdit1,heightEdt1,weightEdt1,
                        bustEdt1,waistEdt1,hipsEdit1,skinToneEdt1,eyeColorEdt1,hairColorEdit1,
                        shoeSizeEdit1,maritalStatusEdit1,presentProfessionEdit1,educationEdit1,
                        experienceEdit1,confortWithAllTimesEdit1,languagesKnownEdit1,stateEdit1);

            }
        });
        imageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoOptions();

            }
        });

        // Each spinner gets its own final list so its anonymous listener can index it; the
        // NothingSelectedSpinnerAdapter wraps the plain adapter with the placeholder row from the
        // given layout.
        final ArrayList<String> optionList = new ArrayList<>();
        optionList.add("YES");
        optionList.add("NO");
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        dressConfrotWithSpinner.setAdapter(new NothingSelectedSpinnerAdapter(spinnerArrayAdapter, R.layout.spinner_row_nothingselected, getApplicationContext()));
        dressConfrotWithSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view,int position, long id) {
                // position 0 is the "nothing selected" row and leaves the answer unset, so the
                // options are shifted by one
                if (position == 0) {
                    dressConfrotId = null;
                } else {
                    // For example, picking "NO" gives position 2, so optionList.get(1) returns
                    // "NO".
                    dressConfrotId = optionList.get(position-1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        final ArrayList<String> optionList1 = new ArrayList<>();
        optionList1.add("YES");
        optionList1.add("NO");
        final ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionList1);
        spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Same pattern as the first spinner, with its own placeholder layout and its own list for
        // the position shift.
        openForOutShootSpinner.setAdapter(new NothingSelectedSpinnerAdapter(spinnerArrayAdapter1, R.layout.spinner_row_nothingselected1, getApplicationContext()));
        openForOutShootSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view,int position, long id) {
                if (position == 0) {
                    openForOutShootId = null;
                } else {
                    openForOutShootId = optionList1.get(position-1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        final ArrayList<String> optionList2 = new ArrayList<>();
        optionList2.add("YES");
        optionList2.add("NO");
        final ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionList2);
        spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Same pattern again; the selection is stored in openForAbroadShootId.
        openForAbroadShootSpinner.setAdapter(new NothingSelectedSpinnerAdapter(spinnerArrayAdapter2, R.layout.spinner_row_nothingselected2, getApplicationContext()));
        openForAbroadShootSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view,int position, long id) {
                if (position == 0) {
                    openForAbroadShootId = null;
                } else {
                    openForAbroadShootId = optionList2.get(position-1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        final ArrayList<String> optionList3 = new ArrayList<>();
        optionList3.add("YES");
        optionList3.add("NO");
        final ArrayAdapter<String> spinnerArrayAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionList3);
        spinnerArrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Same pattern for the last spinner; the selection is stored in passportStatusId.
        passportStatusSpinner.setAdapter(new NothingSelectedSpinnerAdapter(spinnerArrayAdapter3, R.layout.spinner_row_nothingselected3, getApplicationContext()));
        passportStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view,int position, long id) {
                if (position == 0) {
                    passportStatusId = null;
                } else {
                    passportStatusId = optionList3.get(position-1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

    }
    /**
     * Builds one POST from the passed text plus state held in fields: the four spinner answers,
     * intrestedIdValue and img. The user id and name come from PrefManager under the keys shown.
     */
    private void submitData(String ageEdit, String cityEdit, String presentAddressEdit, String alterNumberEdit, String
            heightEdt, String weightEdt,
                            String bustEdt, String waistEdt, String hipsEdit, String skinToneEdt, String eyeColorEdt, String hairColorEdit,
                            String shoeSizeEdit, String maritalStatusEdit, String presentProfessionEdit, String educationEdit, String experienceEdit,
                            String confortWithAllTimesEdit, String languagesKnownEdit, String stateEdit){
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("reg_id", PrefManager.getUserId(this,"reg_id"));
        params.put("intrested_id", intrestedIdValue);
        params.put("full_name", PrefManager.getUserName(this,"username"));
        params.put("age", ageEdit);
        params.put("cityname", cityEdit);
        params.put("present_address", presentAddressEdit);
        params.put("alter_number", alterNumberEdit);
        params.put("height", heightEdt);
        params.put("weight", weightEdt);
        params.put("bust", bustEdt);
        params.put("waist", waistEdt);
        params.put("hips", hipsEdit);
        params.put("skin_tone", skinToneEdt);
        params.put("eye_color", eyeColorEdt);
        params.put("hair_color", hairColorEdit);
        params.put("shoe_size", shoeSizeEdit);
        params.put("marital_status", maritalStatusEdit);
        params.put("present_profession", presentProfessionEdit);
        params.put("education", educationEdit);
        params.put("dress_confrot_with", dressConfrotId);
        params.put("open_for_out_shoot", openForOutShootId);
        params.put("open_for_abroad_shoot", openForAbroadShootId);
        params.put("passport_status", passportStatusId);
        params.put("experience", experienceEdit);
        params.put("confort_with_all_times", confortWithAllTimesEdit);
        params.put("languages_known", languagesKnownEdit);
        params.put("statename", stateEdit);
        params.put("image_upload", img);


        // The request runs asynchronously; onStart fires before it is sent, and exactly one of
        // onSuccess or onFailure follows, each ending by dismissing the dialog.
        client.post(Urls.basicProfileAddUrl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
                progressDialog = new ProgressDialog(CreateProfileForm.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    // The response bytes are decoded with the platform default charset before JSON
                    // parsing; getString throws JSONException when "status" is absent.
                    JSONObject responseObject = new JSONObject(new String(response));
                    String status = responseObject.getString("status");
                    // The server reports success as a "status" string, and only "1" counts. Any
                    // other value shows the retry toast. A body that is not JSON or has no
                    // "status" lands in the catch, which shows it too.
                    if (status.equalsIgnoreCase("1")) {
                        // The dialog is dismissed after finish(); finish only schedules the
                        // activity's teardown, so the dialog is still attached and can be closed
                        // here.
                        Intent intent = new Intent(CreateProfileForm.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        Toast.makeText(CreateProfileForm.this, "Form submitted sucessfully", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(CreateProfileForm.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CreateProfileForm.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // The library routes network errors and non-2xx HTTP statuses here, so both show
                // the same retry message.
                Toast.makeText(CreateProfileForm.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Offers camera or gallery. The index of the tapped item arrives as which, so the order of the
     * options array must match the switch cases below.
     */
    private void photoOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose a option");
        final String[] options = new String[]{"Camera", "Gallery"};
        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case 0:
                        // With no output URI given, the camera app returns only a small thumbnail
                        // bitmap in the result's "data" extra, which onActivityResult reads.
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                        break;
                    case 1:
                        // ACTION_PICK limited to image types returns a content URI in the result's
                        // data, read back in onActivityResult.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, PICTURE_TAKEN_FROM_GALLERY);

                        break;
                }

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch does not look at resultCode; it acts only when the result carries
        // extras, and otherwise photo, img and the preview keep their earlier values.
        if (requestCode == CAMERA_REQUEST) {
            if (data == null || data.getExtras() == null) {
                // nothing to do
            } else {
                // The thumbnail is small enough to encode directly on the UI thread, unlike
                // gallery pictures, which go through AsyGalleryTask.
                photo = (Bitmap) data.getExtras().get("data");
                img = getStringImage(photo);
                imagePreview.setImageBitmap(photo);

            }
        } else if (requestCode == PICTURE_TAKEN_FROM_GALLERY
                && resultCode == RESULT_OK) {
            // The gallery branch requires RESULT_OK, so a cancelled pick leaves the current
            // picture in place.
            if (data == null) {
                // nothing to do
            } else {
                selectedImage = data.getData();
                // A fresh task is created for each pick because an AsyncTask instance can only be
                // executed once; it reads selectedImage set on the previous line.
                new AsyGalleryTask().execute();
            }
        }
    }

    /**
     * Compresses to JPEG at quality 30 of 100, then Base64-encodes. Each 3 bytes become 4
     * characters, so a 30,000-byte JPEG yields 40,000 characters, and DEFAULT also inserts line
     * breaks.
     */
    public String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Non-static inner class, so it reads and writes the activity's selectedImage, photo and img
     * fields directly.
     */
    class AsyGalleryTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads the picked picture through the content resolver, which serves it whether or
            // not the gallery has a file path for it. This runs on a background thread because
            // the read and decode can be slow. photo and img are written here and only shown on
            // the UI thread in onPostExecute.
            try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                // If opening the stream throws, this assignment is skipped and photo keeps the
                // earlier picture, which the check below then encodes again.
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
            // Runs on the UI thread after doInBackground; a null photo clears the preview.
            imagePreview.setImageBitmap(photo);

        }
    }
}
