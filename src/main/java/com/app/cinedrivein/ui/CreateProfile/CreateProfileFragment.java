/*
 * Shows a profile form and posts it to the server. It offers text fields, four YES/NO spinners and
 * an interest spinner whose entries come from a server request started when the view is created. A
 * photo from the camera or the gallery is compressed to JPEG and Base64-encoded. On submit,
 * everything is sent together with the user id and name stored in PrefManager, and HomeActivity
 * opens when the reply's status is "1". The spinner listeners and the photo callbacks write into
 * fields, and submitData reads those fields, so a request carries whatever they hold at the moment
 * of the click.
 */
package com.app.cinedrivein.ui.CreateProfile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.cinedrivein.Adapters.NothingSelectedSpinnerAdapter;
import com.app.cinedrivein.HomeActivity;
import com.app.cinedrivein.R;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateProfileFragment extends Fragment {

    private CreateProfileViewModel createProfileViewModel;
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * tell a camera result from a gallery result.
     */
    private static final int PICTURE_TAKEN_FROM_GALLERY = 999, CAMERA_REQUEST = 1888;
    Spinner interestSpinner,dressConfrotWithSpinner,openForOutShootSpinner,openForAbroadShootSpinner,passportStatusSpinner;
    /**
     * Set to true by the first selection callback of the interest spinner. That callback only
     * flips this flag and records no id, so intrestedIdValue is written only from the second
     * callback on.
     */
    Boolean firstSelected = false;
    /**
     * Bitmap of the chosen picture: the camera thumbnail, or the gallery image decoded in
     * AsyGalleryTask; it is shown in imagePreview.
     */
    Bitmap photo=null;
    /**
     * Content URI from the gallery pick, kept in a field because AsyGalleryTask reads it on its
     * background thread.
     */
    Uri selectedImage=null;
    ProgressDialog progressDialog;
    AppCompatButton btnSubmit;
    ImageView imageUpload,imagePreview;
    TextInputLayout text_input_Age, text_input_city, text_input_presentAddress, text_input_AlterNumber, text_input_height,
            text_input_weight, text_input_bust, text_input_waist, text_input_hips, text_input_skin_tone, text_input_eyeColor,
            text_input_hairColor, text_input_shoeSize, text_input_maritalStatus, text_input_presentProfession,
            text_input_education, text_input_experience, text_input_confort_with_all_times, text_input_languages_known, text_input_stateName;
    TextInputEditText ageEdit, cityEdit,presentAddressEdit,alterNumberEdit, heightEdt, weightEdt, bustEdt, waistEdt, hipsEdit,
            skinToneEdt,eyeColorEdt, hairColorEdit, shoeSizeEdit, maritalStatusEdit, presentProfessionEdit, educationEdit,
            experienceEdit, confortWithAllTimesEdit,languagesKnownEdit, stateEdit ;
    /**
     * Base64 text of the JPEG-compressed photo, sent as "image_upload"; it stays null until a
     * picture has been picked and encoded.
     */
    String img=null;
    /**
     * The four spinner answers hold "YES", "NO" or null for the placeholder; intrestedIdValue
     * holds an id taken from characterIds in charactersListData.
     */
    String dressConfrotId,openForOutShootId,openForAbroadShootId,passportStatusId,intrestedIdValue,intrestedCharacter;
    TextView skipText;

    /**
     * Binds every view, wires the submit and photo buttons, builds the four YES/NO spinners and
     * starts loading the interest list. The spinners and the answer fields they write are ready
     * before onCreateView returns, but the interest spinner only gets entries once the
     * asynchronous request answers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        createProfileViewModel =
                ViewModelProviders.of(this).get(CreateProfileViewModel.class);
        View root = inflater.inflate(R.layout.fragment_create_profile, container, false);
        createProfileViewModel.getText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
            }
        });



        text_input_Age = root.findViewById(R.id.text_input_Age);
        text_input_city = root.findViewById(R.id.text_input_city);
        text_input_presentAddress = root.findViewById(R.id.text_input_presentAddress);
        text_input_AlterNumber = root.findViewById(R.id.text_input_AlterNumber);
        text_input_height = root.findViewById(R.id.text_input_height);
        text_input_weight = root.findViewById(R.id.text_input_weight);
        text_input_bust = root.findViewById(R.id.text_input_bust);
        text_input_waist = root.findViewById(R.id.text_input_waist);
        text_input_hips = root.findViewById(R.id.text_input_hips);
        text_input_skin_tone = root.findViewById(R.id.text_input_skin_tone);
        text_input_eyeColor = root.findViewById(R.id.text_input_eyeColor);
        text_input_hairColor = root.findViewById(R.id.text_input_hairColor);
        text_input_shoeSize = root.findViewById(R.id.text_input_shoeSize);
        text_input_maritalStatus = root.findViewById(R.id.text_input_maritalStatus);
        text_input_presentProfession = root.findViewById(R.id.text_input_presentProfession);
        text_input_education = root.findViewById(R.id.text_input_education);
        text_input_experience = root.findViewById(R.id.text_input_experience);
        text_input_confort_with_all_times = root.findViewById(R.id.text_input_confort_with_all_times);
        text_input_languages_known = root.findViewById(R.id.text_input_languages_known);
        text_input_stateName = root.findViewById(R.id.text_input_stateName);


        // These edit texts are the source of the submitted values; they are read only when the
        // submit button is clicked.
        ageEdit = root.findViewById(R.id.ageEdit);
        cityEdit = root.findViewById(R.id.cityEdit);
        presentAddressEdit = root.findViewById(R.id.presentAddressEdit);
        alterNumberEdit = root.findViewById(R.id.alterNumberEdit);
        heightEdt = root.findViewById(R.id.heightEdt);
        weightEdt = root.findViewById(R.id.weightEdt);
        bustEdt = root.findViewById(R.id.bustEdt);
        waistEdt = root.findViewById(R.id.waistEdt);
        hipsEdit = root.findViewById(R.id.hipsEdit);
        skinToneEdt = root.findViewById(R.id.skinToneEdt);
        eyeColorEdt = root.findViewById(R.id.eyeColorEdt);
        hairColorEdit = root.findViewById(R.id.hairColorEdit);
        shoeSizeEdit = root.findViewById(R.id.shoeSizeEdit);
        maritalStatusEdit = root.findViewById(R.id.maritalStatusEdit);
        presentProfessionEdit = root.findViewById(R.id.presentProfessionEdit);
        educationEdit = root.findViewById(R.id.educationEdit);
        experienceEdit = root.findViewById(R.id.experienceEdit);
        confortWithAllTimesEdit = root.findViewById(R.id.confortWithAllTimesEdit);
        languagesKnownEdit = root.findViewById(R.id.languagesKnownEdit);
        stateEdit = root.findViewById(R.id.stateEdit);

        interestSpinner = root.findViewById(R.id.interestSpinner);
        dressConfrotWithSpinner = root.findViewById(R.id.dressConfrotWithSpinner);
        openForOutShootSpinner = root.findViewById(R.id.openForOutShootSpinner);
        openForAbroadShootSpinner = root.findViewById(R.id.openForAbroadShootSpinner);
        passportStatusSpinner = root.findViewById(R.id.passportStatusSpinner);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        imageUpload = root.findViewById(R.id.imageUpload);
        imagePreview = root.findViewById(R.id.imagePreview);

        // Reads each field as raw text, empty strings included, and passes it on unchanged. All
        // twenty arguments are Strings, so the compiler would not catch a swap. Their order must
        // match the parameter order of submitData, which decides the request key each value is
        // sent under.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String age = ageEdit.getText().toString();
                String city = cityEdit.getText().toString();
                String presentAddress = presentAddressEdit.getText().toString();
                String alterNumber = alterNumberEdit.getText().toString();
                String height = heightEdt.getText().toString();
                String weight = weightEdt.getText().toString();
                String bust = bustEdt.getText().toString();
                String waist = waistEdt.getText().toString();
                String hips = hipsEdit.getText().toString();
                String skinTone = skinToneEdt.getText().toString();
                String eyeColor = eyeColorEdt.getText().toString();
                String hairColor = hairColorEdit.getText().toString();
                String shoeSize = shoeSizeEdit.getText().toString();
                String maritalStatus = maritalStatusEdit.getText().toString();
                String presentProfession = presentProfessionEdit.getText().toString();
                String education = educationEdit.getText().toString();
                String experience = experienceEdit.getText().toString();
                String confortWithAllTimes = confortWithAllTimesEdit.getText().toString();
                String languagesKnown = languagesKnownEdit.getText().toString();
                String stateName = stateEdit.getText().toString();
                submitData(age,city,presentAddress,alterNumber,height,weight,bust,
                        waist,hips,skinTone,eyeColor,hairColor,shoeSize,maritalStatus,
                        presentProfession,education,experience,confortWithAllTimes,
                        languagesKnown,stateName);
            }
        });
        
        // Opens the camera/gallery chooser; the picture comes back later through onActivityResult.
        imageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoOptions();
            }
        });


        // Each YES/NO spinner has its own two-item list. The listener below captures that list and
        // indexes it with position - 1, so the list order must stay YES then NO for the submitted
        // values to match the displayed rows.
        ArrayList<String> itemList = new ArrayList<String>();
        itemList.add("YES");
        itemList.add("NO");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, itemList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The wrapper gets a row layout, spinner_row_nothingselected here and the numbered
        // variants for the other three spinners; the listener treats position 0 as that
        // placeholder row.
        dressConfrotWithSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_row_nothingselected, getActivity()));
        dressConfrotWithSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps spinner position to list index. Position 0, the placeholder, leaves the
                // answer unset; 1 gives "YES" and 2 gives "NO" (2 - 1 = 1). The same mapping is
                // repeated in the three spinners below.
                if (i==0){
                    dressConfrotId = null;
                }else {
                    dressConfrotId = itemList.get(i-1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same construction as above, but the answer goes to openForOutShootId.
        ArrayList<String> openForOutShootOptions = new ArrayList<String>();
        openForOutShootOptions.add("YES");
        openForOutShootOptions.add("NO");
        ArrayAdapter<String> adapterOpenForOutShoot = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, openForOutShootOptions);
        adapterOpenForOutShoot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        openForOutShootSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterOpenForOutShoot, R.layout.spinner_row_nothingselected1, getActivity()));
        openForOutShootSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i==0){
                    openForOutShootId = null;
                }else {
                    openForOutShootId = openForOutShootOptions.get(i-1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same construction as above, but the answer goes to openForAbroadShootId.
        ArrayList<String> openForAbroadShootOptions = new ArrayList<String>();
        openForAbroadShootOptions.add("YES");
        openForAbroadShootOptions.add("NO");
        ArrayAdapter<String> adapterOpenForAbroadShoot = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, openForAbroadShootOptions);
        adapterOpenForAbroadShoot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        openForAbroadShootSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterOpenForAbroadShoot, R.layout.spinner_row_nothingselected2, getActivity()));
        openForAbroadShootSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i==0){
                    openForAbroadShootId = null;
                }else {
                    openForAbroadShootId = openForAbroadShootOptions.get(i-1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same construction as above, but the answer goes to passportStatusId.
        ArrayList<String> passportStatusOptions = new ArrayList<String>();
        passportStatusOptions.add("YES");
        passportStatusOptions.add("NO");
        ArrayAdapter<String> adapterPassportStatus = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, passportStatusOptions);
        adapterPassportStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        passportStatusSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterPassportStatus, R.layout.spinner_row_nothingselected3, getActivity()));
        passportStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i==0){
                    passportStatusId = null;
                }else {
                    passportStatusId = passportStatusOptions.get(i-1);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Starts the asynchronous interest-list fetch. Until it answers and the user picks a
        // character, intrestedIdValue stays null and submitData sends it as it is.
        charactersListData();
        return root;
    }

    /**
     * Fetches the interest characters and fills interestSpinner. characterNames and characterIds
     * are parallel lists: the name and id of one character share an index.
     */
    private void charactersListData() {

        RequestParams params = new RequestParams();
        Log.v("params",params.toString());
        // A new client is created for each call; nothing here keeps it or cancels its request when
        // the fragment goes away.
        AsyncHttpClient client = new AsyncHttpClient();

        // A plain GET with no parameters. The onStart and onFailure handlers are empty, so a
        // failed load leaves the interest spinner empty and shows the user nothing.
        client.get(Urls.CharacterslistUrl, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                // Decodes the body with the platform default charset before parsing it as JSON.
                String res = new String(response);

                ArrayList<String> characterNames = new ArrayList<String>();
                final ArrayList<String> characterIds = new ArrayList<String>();
                final ArrayList<String> listObjects = new ArrayList<String>();

                try {
                    // The body is expected to be an object with a "characters" array, where each
                    // element carries "intrested_id" and "intrested_character" strings. A missing
                    // top-level array throws JSONException into the inner catch, which ends that
                    // pass.
                    JSONObject jsonObject = new JSONObject(res);

                    // The outer loop runs once per top-level key in the response, and each pass
                    // re-reads the same "characters" array into the lists, emptied first.
                    for (int l = 0; l < jsonObject.length(); l++) {

                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("characters");
                            characterNames.clear();
                            characterIds.clear();
                            for (int i=0;i<jsonArray.length();i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                listObjects.add(object.toString());

                                String characterId = object.getString("intrested_id");
                                // intrestedCharacter is overwritten on every row, so after the loop
                                // it holds the last character's name.
                                intrestedCharacter = object.getString("intrested_character");
                                characterNames.add(intrestedCharacter);
                                characterIds.add(characterId);

                                // The adapter is rebuilt over characterNames after every row.
                                // After the last row it covers the whole list. The getActivity()
                                // check skips this while the fragment is detached, but the
                                // listener below is still set.
                                if (getActivity()!=null) {
                                    ArrayAdapter<String> charactersAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, characterNames);
                                    interestSpinner.setAdapter(new NothingSelectedSpinnerAdapter(charactersAdapter, R.layout.simple_spinner_dropdown_item, getActivity()));
                                }
                                // A new listener replaces the previous one on each row. Each one
                                // reads the same final characterIds list, so the listener left in
                                // place sees all ids once the loop ends.
                                interestSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        // firstSelected is a fragment field that is never reset,
                                        // so replacing the listener does not make the next
                                        // listener skip another callback.
                                        if (firstSelected) {
                                            if (i == 0) {

                                                // The same offset as the YES/NO spinners: positions
                                                // 0 and 1 both pick characterIds[0], and position n >
                                                // 0 picks characterIds[n - 1].
                                                intrestedIdValue = characterIds.get(i);
                                            } else {
                                                intrestedIdValue = characterIds.get(i-1);

                                            }

                                        } else {
                                            firstSelected = true;
                                        }

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                            }

                        } catch (JSONException e) {
                            // A row missing "intrested_id" or "intrested_character" stops the
                            // current pass here. The rows parsed before it stay in the lists and
                            // in the adapter.
                            e.printStackTrace();
                        }


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

            }
        });
    }

    /**
     * Sends the form as a POST. The text values come from the arguments, while the spinner
     * answers, intrestedIdValue and img come from fields as they stand at call time. Each argument
     * is named after the edit text it was read from, and each is mapped to a server key below.
     */
    private void submitData(String ageEdit,String cityEdit,String presentAddressEdit,String alterNumberEdit,
                            String heightEdt,String weightEdt,String bustEdt,String waistEdt,
                            String hipsEdit,String skinToneEdt,String eyeColorEdt,String hairColorEdit,
                            String shoeSizeEdit,String maritalStatusEdit,String presentProfessionEdit,String educationEdit,
                            String experienceEdit,String confortWithAllTimesEdit,String languagesKnownEdit,String stateEdit)  {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        // Reads the logged-in user's id and name from PrefManager under the keys "reg_id" and
        // "username"; they go out as "reg_id" and "full_name".
        String user_id = PrefManager.getUserId(getActivity(), "reg_id");
        String username = PrefManager.getUserName(getActivity(), "username");
        params.put("reg_id",user_id);
        params.put("intrested_id",intrestedIdValue);
        params.put("full_name",username);
        params.put("age",ageEdit);
        params.put("cityname",cityEdit);
        params.put("present_address",presentAddressEdit);
        params.put("alter_number",alterNumberEdit);
        params.put("height",heightEdt);
        params.put("weight",weightEdt);
        params.put("bust",bustEdt);
        params.put("waist",waistEdt);
        params.put("hips",hipsEdit);
        params.put("skin_tone",skinToneEdt);
        params.put("eye_color",eyeColorEdt);
        params.put("hair_color",hairColorEdit);
        params.put("shoe_size",shoeSizeEdit);
        params.put("marital_status",maritalStatusEdit);
        params.put("present_profession",presentProfessionEdit);
        params.put("education",educationEdit);
        params.put("dress_confrot_with",dressConfrotId);
        params.put("open_for_out_shoot",openForOutShootId);
        params.put("open_for_abroad_shoot",openForAbroadShootId);
        params.put("passport_status",passportStatusId);
        params.put("experience",experienceEdit);
        params.put("confort_with_all_times",confortWithAllTimesEdit);
        params.put("languages_known",languagesKnownEdit);
        params.put("statename",stateEdit);
        params.put("image_upload",img);
        // The handler below drives the progress dialog and the result: onStart shows the dialog,
        // and each of the onSuccess and onFailure paths dismisses it and shows a message or moves
        // on.
        client.post(Urls.basicProfileAddUrl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

                // The dialog is created in onStart and dismissed on every success, error and parse
                // path below. It is not cancelable, so the user waits for one of those paths. A
                // fragment that has left its activity, as on rotation, shows nothing: the dialog
                // went with the old activity's window.
                if (getActivity() == null) {
                    return;
                }
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();


            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Leaves without touching the UI when the fragment is no longer attached, since
                // every step below needs getActivity().
                if (getActivity() == null) {
                    return;
                }

                String res = new String(response);

                try {
                    JSONObject jsonObject = new JSONObject(res);
                    String status = jsonObject.getString("status");
                    // The status is compared as text, ignoring case, against "1". Any other value,
                    // including "0" or an empty string, falls through to the retry toast.
                    if (status.equalsIgnoreCase("1")){

                        // Opens HomeActivity and closes the current activity. finish() only
                        // schedules the close, so getActivity() still returns it for the toast and
                        // the dialog dismissal that follow.
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                        Toast.makeText(getActivity(),"Form submitted sucessfully",Toast.LENGTH_SHORT).show();

                        progressDialog.dismiss();
                    }else {
                        Toast.makeText(getActivity(),"Please Try Again later",Toast.LENGTH_SHORT).show();

                        progressDialog.dismiss();
                    }


                } catch (JSONException e) {
                    // A response that is not JSON, or has no "status" key, gets the retry toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(),"Please Try Again later",Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }



            // Reached when the request itself fails, such as a network error or an error status;
            // the user gets the same retry toast as for a bad status.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (getActivity() == null) {
                    return;
                }

                Toast.makeText(getActivity(),"Please Try Again later",Toast.LENGTH_SHORT).show();

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Shows a two-item chooser. Item index 0 starts the camera with CAMERA_REQUEST and index 1
     * starts the gallery picker with PICTURE_TAKEN_FROM_GALLERY; each result comes back in
     * onActivityResult.
     */
    private void photoOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose a option");
        String[] items={"Camera","Gallery"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch(which){
                    case 0:
                        // With no EXTRA_OUTPUT, the capture intent returns only a small thumbnail
                        // Bitmap in the "data" extra, and that is what onActivityResult reads.
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                        break;
                    case 1:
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

    /**
     * Handles both picture sources. A camera result with no extras returns early and leaves photo
     * and img as they were. A gallery result is used only when resultCode is RESULT_OK and data is
     * present; the URI is then handed to AsyGalleryTask.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST) {
            if (data == null || data.getExtras() == null) {
                return;
            } else {
                // The thumbnail is small, so it is encoded and shown right here on the main
                // thread. Gallery images go through AsyGalleryTask instead, because a full picture
                // can be large to decode.
                photo = (Bitmap) data.getExtras().get("data");
                img = getStringImage(photo);
                imagePreview.setImageBitmap(photo);
            }
        } else {
            if (requestCode == PICTURE_TAKEN_FROM_GALLERY && resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                } else {
                    selectedImage = data.getData();
                    // Each pick starts a new task. A later pick overwrites selectedImage, and the
                    // last task to finish decides photo and img.
                    new AsyGalleryTask().execute();
                }
            }
        }

    }
    /**
     * Compresses the bitmap to JPEG at quality 30 on a 0 to 100 scale and Base64-encodes the
     * bytes. Base64.DEFAULT wraps the output with line breaks, so the text sent as "image_upload"
     * contains newlines; a 3000-byte JPEG gives 4000 Base64 characters plus those breaks.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Reads the picked URI through the content resolver, whether or not the gallery has a file
     * path for it, then decodes and encodes the image on a background thread. It writes photo and
     * img, which submitData later reads.
     */
    class AsyGalleryTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            // try-with-resources closes the stream on success and on failure. If opening or
            // reading fails, the IOException is logged and photo keeps its previous value.
            try (InputStream in = getActivity().getContentResolver().openInputStream(selectedImage)) {
                // photo is written on the background thread. onPostExecute reads it on the main
                // thread after doInBackground has returned, so the preview sees this value.
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // BitmapFactory.decodeStream returns null when the picture cannot be decoded; nothing
            // is encoded then.
            if (photo != null) {
                img = getStringImage(photo);
            }
            return null;


        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs on the main thread and shows the decoded picture. When decoding returned null,
         * setImageBitmap(null) clears the preview.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            imagePreview.setImageBitmap(photo);
        }

    }
}
