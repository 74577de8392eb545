/*
 * Shows a long profile form, fills it from the server and posts the edited profile back. onCreate
 * binds the views and wires the date picker, the gallery pick and the submit button. It then
 * starts createProfileData and gives sixteen YES/NO spinners a placeholder-first adapter whose
 * listener stores the answer in a String field. createProfileData fills the text fields and
 * selects the saved YES/NO answers, then calls rolesListData, which loads the roles, places the
 * roles spinner and shows or hides the role-dependent sections. A picked picture is decoded in
 * AsyGalleryTask and Base64-encoded into img, and a square crop from ImageCrop may replace it.
 * submitData sends the text passed in, plus the spinner and image fields, in one POST and returns
 * to CreateProfileForm on success.
 */
package com.app.cinedrivein;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.app.cinedrivein.Adapters.NothingSelectedSpinnerAdapter;
import com.app.cinedrivein.Utils.PrefManager;
import com.app.cinedrivein.Utils.Urls;
import com.bumptech.glide.Glide;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.edmodo.cropper.CropImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.ParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in instance fields shared between view listeners and network callbacks.
 * Those callbacks run on the main thread; only AsyGalleryTask.doInBackground runs off it, and it
 * writes only photo and img.
 */
public class CreateProfileFormNewActivity extends AppCompatActivity{
    Toolbar toolbar;
    /**
     * These 26 text fields are all filled from the profile by createProfileData, and all are read
     * on submit and sent under their own keys. This holds whether or not the layout that contains
     * them is visible.
     */
    TextInputEditText userNameEdit,mobileEdit,genderEdit,dateofbirthEdit,stateEdit,countryEdit,lastnameEdit,ageEdit,presentAddressEdit,alterNumberEdit,heightEdt,weightEdt,bustEdt;
    TextInputEditText waistEdt,hipsEdit,skinToneEdt,eyeColorEdt,hairColorEdit,shoeSizeEdit,maritalStatusEdit,presentProfessionEdit,educationEdit,experienceEdit;
    TextInputEditText confortWithAllTimesEdit,languagesKnownEdit,dress_confrot_withEdit;
    AppCompatButton btnSubmit;
    /**
     * rolesSpinner gets its adapter only after rolesListData receives the role list. The other
     * sixteen spinners each offer YES and NO behind a placeholder row and get their adapters in
     * onCreate.
     */
    Spinner rolesSpinner,openForOutShootSpinner,openForAbroadShootSpinner,passportStatusSpinner,indianWearSpinner,westernSpinner;
    Spinner SkirtSpinner,BikiniSpinner,ShortsSpinner,EthenicwearSpinner,ONscreenkissSpinner,ONscreensmoochSpinner,LovemakingSpinner;
    Spinner BoldscenesSpinner,SeminudeSpinner,NudeSpinner,AllergiesSpinner;

    /**
     * These 21 sections depend on the role: the roles listener shows every one of them for role id
     * "2" and hides every one for any other id or for the placeholder.
     */
    LinearLayout heightWeightLayout,bustWaistLayout,hipsLayout,skinToneLayout,hairColorLayout,OpenForOutShootLayout,OpenForAbroadShootLayout,DressConfrotWithLayout;
    LinearLayout IndianwearLayout,WesternLayout,SkirtLayout,BikiniLayout,ShortsLayout,EthenicwearLayout,ONscreenkissLayout,ONscreensmoochLayout;
    LinearLayout LovemakingLayout,BoldscenesLayout,SeminudeLayout,NudeLayout,AllergiesLayout;

    /**
     * Request code for the gallery pick. onActivityResult acts on this code alone, and only when
     * the result is RESULT_OK and carries data.
     */
    private static final int PICTURE_TAKEN_FROM_GALLERY = 999;//gallery
    /**
     * Request code the camera option in photoOptions starts its capture with.
     */
    private static final int CAMERA_REQUEST =1888; //capture

    /**
     * progressDialog is shared by the profile load and the submit, and each replaces the reference
     * when it starts. progressDialog2 belongs to the roles load, which starts while the profile
     * dialog is still up, so each needs its own reference for its dismiss to reach its own dialog.
     */
    ProgressDialog progressDialog,progressDialog2;
    /**
     * Base64 JPEG text sent as image_upload. It stays null until a picked picture decodes, and
     * every later pick or confirmed crop overwrites it.
     */
    String img=null;

    /**
     * roleName is overwritten with each role's name while the role list is parsed, so after
     * parsing it holds the last role's name.
     */
    int roleIdValue;String roleName;
    /**
     * Role id as text, taken from roleIds when the roles spinner reports a selection; sent as
     * roleid.
     */
    String rolesIdValue;
    /**
     * Role id read from the profile, 0 when absent, and passed on to rolesListData to place the
     * roles spinner.
     */
    int savedRoleId;
    /**
     * Each of these holds "YES", "NO" or null. Only its spinner's listener sets it, and null (the
     * placeholder row) is dropped from the POST.
     */
    String openForOutShootId;
    String openForAbroadShootId,passportStatusId,indianWearId;
    String westernId,SkirtId,BikiniId,ShortsId,EthenicwearId,ONscreenkissId,ONscreensmoochId;
    String LovemakingId,BoldscenesId,SeminudeId,NudeId,AllergiesId;
    String dressConfrotId;

    /**
     * sendDate receives the same yyyy-MM-dd text that is written into the date field, but submit
     * reads the field text, not this value.
     */
    String sendDate;
    /**
     * The date callback reassigns this formatter twice per pick: first for parsing, then for
     * output.
     */
    SimpleDateFormat formatter;
    String dressConfrotWithValue;

    /**
     * Tapping this view goes straight to the gallery picker, with no camera option.
     */
    ImageView imageUpload;
    /**
     * imagePreview first shows the server's profile image, then the decoded pick, then the 512x512
     * crop if one is confirmed. bitmapNew holds that crop.
     */
    ImageView imagePreview; Bitmap bitmapNew; Boolean firstSelected1 = false;
    /**
     * Decoded picture, written on the AsyncTask's worker thread and read on the main thread in
     * onPostExecute.
     */
    Bitmap photo;
    /**
     * Content Uri handed from onActivityResult to AsyGalleryTask, which reads the image through
     * it.
     */
    Uri selectedImage;
    boolean firstTimeSelected = true;
    int check =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile_form_new);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's back arrow acts like the system Back key and leaves the form without
        // submitting it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);
        // Each view is looked up once here. Later listeners and network callbacks use only these
        // fields, so all of them must be bound before createProfileData is started further down.
        userNameEdit=findViewById(R.id.userNameEdit);
        mobileEdit=findViewById(R.id.mobileEdit);
        genderEdit=findViewById(R.id.genderEdit);
        dateofbirthEdit=findViewById(R.id.dateofbirthEdit);
        stateEdit=findViewById(R.id.stateEdit);
        countryEdit=findViewById(R.id.countryEdit);
        lastnameEdit=findViewById(R.id.lastnameEdit);
        ageEdit=findViewById(R.id.ageEdit);
        presentAddressEdit=findViewById(R.id.presentAddressEdit);
        alterNumberEdit=findViewById(R.id.alterNumberEdit);
        heightEdt=findViewById(R.id.heightEdt);
        weightEdt=findViewById(R.id.weightEdt);
        bustEdt=findViewById(R.id.bustEdt);
        waistEdt=findViewById(R.id.waistEdt);
        hipsEdit=findViewById(R.id.hipsEdit);
        skinToneEdt=findViewById(R.id.skinToneEdt);
        eyeColorEdt=findViewById(R.id.eyeColorEdt);
        hairColorEdit=findViewById(R.id.hairColorEdit);
        shoeSizeEdit=findViewById(R.id.shoeSizeEdit);
        maritalStatusEdit=findViewById(R.id.maritalStatusEdit);
        presentProfessionEdit=findViewById(R.id.presentProfessionEdit);
        educationEdit=findViewById(R.id.educationEdit);
        experienceEdit=findViewById(R.id.experienceEdit);
        confortWithAllTimesEdit=findViewById(R.id.confortWithAllTimesEdit);
        languagesKnownEdit=findViewById(R.id.languagesKnownEdit);
        dress_confrot_withEdit=findViewById(R.id.dress_confrot_withEdit);
        // The spinners bound here get their adapters only at the end of onCreate, after
        // createProfileData has been started.
        openForOutShootSpinner=findViewById(R.id.openForOutShootSpinner);
        openForAbroadShootSpinner=findViewById(R.id.openForAbroadShootSpinner);
        passportStatusSpinner=findViewById(R.id.passportStatusSpinner);
        indianWearSpinner=findViewById(R.id.indianWearSpinner);
        westernSpinner=findViewById(R.id.westernSpinner);
        SkirtSpinner=findViewById(R.id.SkirtSpinner);
        BikiniSpinner=findViewById(R.id.BikiniSpinner);

        ShortsSpinner=findViewById(R.id.ShortsSpinner);
        EthenicwearSpinner=findViewById(R.id.EthenicwearSpinner);
        ONscreenkissSpinner=findViewById(R.id.ONscreenkissSpinner);
        ONscreensmoochSpinner=findViewById(R.id.ONscreensmoochSpinner);
        LovemakingSpinner=findViewById(R.id.LovemakingSpinner);
        BoldscenesSpinner=findViewById(R.id.BoldscenesSpinner);
        SeminudeSpinner=findViewById(R.id.SeminudeSpinner);
        NudeSpinner=findViewById(R.id.NudeSpinner);
        AllergiesSpinner=findViewById(R.id.AllergiesSpinner);
        //layoutData
        heightWeightLayout=findViewById(R.id.heightWeightLayout);
        bustWaistLayout=findViewById(R.id.bustWaistLayout);
        hipsLayout=findViewById(R.id.hipsLayout);
        skinToneLayout=findViewById(R.id.skinToneLayout);
        hairColorLayout=findViewById(R.id.hairColorLayout);
        OpenForOutShootLayout=findViewById(R.id.OpenForOutShootLayout);
        OpenForAbroadShootLayout=findViewById(R.id.OpenForAbroadShootLayout);
        DressConfrotWithLayout=findViewById(R.id.DressConfrotWithLayout);
        IndianwearLayout=findViewById(R.id.IndianwearLayout);
        WesternLayout=findViewById(R.id.WesternLayout);
        SkirtLayout=findViewById(R.id.SkirtLayout);
        BikiniLayout=findViewById(R.id.BikiniLayout);
        ShortsLayout=findViewById(R.id.ShortsLayout);
        EthenicwearLayout=findViewById(R.id.EthenicwearLayout);
        ONscreenkissLayout=findViewById(R.id.ONscreenkissLayout);
        ONscreensmoochLayout=findViewById(R.id.ONscreensmoochLayout);
        LovemakingLayout=findViewById(R.id.LovemakingLayout);
        BoldscenesLayout=findViewById(R.id.BoldscenesLayout);
        SeminudeLayout=findViewById(R.id.SeminudeLayout);
        NudeLayout=findViewById(R.id.NudeLayout);
        AllergiesLayout=findViewById(R.id.AllergiesLayout);

        // The submit button, picture views and roles spinner are bound last but still before any
        // listener or request that touches them.
        btnSubmit=findViewById(R.id.btnSubmit);
        imageUpload = findViewById(R.id.imageUpload);
        imagePreview = findViewById(R.id.imagePreview);
        rolesSpinner=findViewById(R.id.rolesSpinner);
        // The date field opens a calendar picker rather than taking typed input, so its text comes
        // only from the picker or from the loaded profile.
        dateofbirthEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker fragment is made on every tap, so no earlier listener carries over.
                CalendarDatePickerDialogFragment cdp=new CalendarDatePickerDialogFragment();
                cdp.show(getSupportFragmentManager(), "Material Calendar Example");
                // The listener is attached right after show(). It is still in place in time,
                // because onDateSet only fires once the user confirms a date.
                cdp.setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                        try {
                            // The picked date is first written as d/M/yyyy text and parsed back,
                            // then reformatted. For example, year 1995, monthOfYear 0 and
                            // dayOfMonth 7 give "7/1/1995"; dd/MM/yyyy parsing accepts the single
                            // digits, and the output is "1995-01-07".
                            formatter = new SimpleDateFormat("dd/MM/yyyy");
                            // The picker's month is zero-based (0 is January), so 1 is added
                            // before the text is built.
                            int month = monthOfYear+1;
                            String day_string =dayOfMonth+ "/" +month+ "/" + year;
                            Date strDate = formatter.parse(day_string);
                            // The second pattern yields the yyyy-MM-dd text that is shown in the
                            // field and later sent as dateofbirth.
                            formatter = new SimpleDateFormat("yyyy-MM-dd");
                            dateofbirthEdit.setText(formatter.format(strDate));
                            sendDate=formatter.format(strDate);
                            firstTimeSelected=false;
                            check=0;

                        } catch (ParseException | java.text.ParseException e) {
                            // If parsing fails, the field keeps its previous text and the error is
                            // only printed.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // Field texts are read at tap time, so the request always carries what is on screen,
        // including edits made after the profile loaded.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each getText().toString() yields an empty string, never null, for an empty
                // field, so every text key is sent, even when blank.
                String username=userNameEdit.getText().toString();
                String mobile=mobileEdit.getText().toString();
                String gender=genderEdit.getText().toString();
                String dateofbirth=dateofbirthEdit.getText().toString();
                String state=stateEdit.getText().toString();
                String country=countryEdit.getText().toString();
                String lastname=lastnameEdit.getText().toString();
                String age=ageEdit.getText().toString();
                String presentAddress=presentAddressEdit.getText().toString();
                String alterNumber=alterNumberEdit.getText().toString();
                String height=heightEdt.getText().toString();
                String weight=weightEdt.getText().toString();
                String bust=bustEdt.getText().toString();
                String waist=waistEdt.getText().toString();
                String hips=hipsEdit.getText().toString();
                String skinTone=skinToneEdt.getText().toString();
                String eyeColor=eyeColorEdt.getText().toString();
                String hairColor=hairColorEdit.getText().toString();
                String shoeSize=shoeSizeEdit.getText().toString();
                String maritalStatus=maritalStatusEdit.getText().toString();
                String presentProfession=presentProfessionEdit.getText().toString();
                String education=educationEdit.getText().toString();
                String experience=experienceEdit.getText().toString();
                String confortWithAllTimes=confortWithAllTimesEdit.getText().toString();
                String languagesKnown=languagesKnownEdit.getText().toString();
                String dressConfrotWith=dress_confrot_withEdit.getText().toString();
                // Only the text values are passed in. The spinner answers, role id and image
                // travel through fields that submitData reads itself.
                submitData(username,mobile,gender,dateofbirth,state,country,lastname,age,presentAddress,alterNumber,height,weight,bust,waist,hips,skinTone,eyeColor,hairColor,shoeSize,maritalStatus,presentProfession,education,experience,confortWithAllTimes,languagesKnown,dressConfrotWith);
            }
        });
        //image
        imageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, PICTURE_TAKEN_FROM_GALLERY);
            }
        });
        // The profile request starts before the YES/NO spinners below have adapters. Its callbacks
        // are delivered to the main thread after onCreate returns, so every adapter exists by the
        // time createProfileData calls setSelection.
        createProfileData();

        //OpenForOutShoot
        final ArrayList openForOutShootOptions = new ArrayList<>();
        // The options must stay in YES, NO order: createProfileData selects position 1 for "YES"
        // and 2 for "NO", and the listener reads options.get(position - 1).
        openForOutShootOptions.add("YES");
        openForOutShootOptions.add("NO");
        // The plain ArrayAdapter supplies the two option rows; wrapping it below adds the
        // placeholder row in front.
        ArrayAdapter<CharSequence> adapterOpenForOutShoot = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, openForOutShootOptions);
        adapterOpenForOutShoot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Each YES/NO spinner passes its own numbered placeholder layout, from
        // spinner_row_nothingselected1 to spinner_row_nothingselected16, so each can show its own
        // prompt text.
        openForOutShootSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterOpenForOutShoot,R.layout.spinner_row_nothingselected1, getApplicationContext()));
        openForOutShootSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions run one ahead of the options list because
                // NothingSelectedSpinnerAdapter adds a leading row, which leaves the answer unset
                // (null, so it is not sent). createProfileData selects 1
                // for "YES" and 2 for "NO", so position 2 reads options.get(1). Every YES/NO
                // spinner below uses the same offset.
                if (position == 0)
                {
                    // Reselecting the placeholder clears any earlier answer, so it is no longer
                    // sent.
                    openForOutShootId=null;
                }else  {
                    // The stored value is the option text itself, "YES" or "NO", and submitData
                    // sends it as open_for_out_shoot.
                    openForOutShootId=(String) openForOutShootOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //openForAbroadShoot
        final ArrayList openForAbroadShootOptions = new ArrayList<>();
        // The answer is stored in openForAbroadShootId, sent as open_for_abroad_shoot and
        // preselected from the profile key of the same name.
        openForAbroadShootOptions.add("YES");
        openForAbroadShootOptions.add("NO");
        ArrayAdapter<CharSequence> adapterOpenForAbroadShoot = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, openForAbroadShootOptions);
        adapterOpenForAbroadShoot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        openForAbroadShootSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterOpenForAbroadShoot,R.layout.spinner_row_nothingselected2, getApplicationContext()));
        openForAbroadShootSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    openForAbroadShootId=null;
                }else  {
                    openForAbroadShootId=(String) openForAbroadShootOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //passportStatus
        final ArrayList passportstatusOptions = new ArrayList<>();
        // The answer is stored in passportStatusId and sent as passport_status; the saved answer
        // is preselected from passport_status.
        passportstatusOptions.add("YES");
        passportstatusOptions.add("NO");
        ArrayAdapter<CharSequence> adapterPassportstatus = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, passportstatusOptions);
        adapterPassportstatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        passportStatusSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterPassportstatus,R.layout.spinner_row_nothingselected3, getApplicationContext()));
        passportStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    passportStatusId=null;
                }else  {
                    passportStatusId=(String) passportstatusOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //indianWear
        final ArrayList indianWearOptions = new ArrayList<>();
        // The answer is stored in indianWearId and sent as indian_wear; the placeholder row sets
        // it back to null.
        indianWearOptions.add("YES");
        indianWearOptions.add("NO");
        ArrayAdapter<CharSequence> adapterIndianWear = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, indianWearOptions);
        adapterIndianWear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        indianWearSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterIndianWear,R.layout.spinner_row_nothingselected4, getApplicationContext()));
        indianWearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    indianWearId=null;
                }else  {
                    indianWearId=(String) indianWearOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //westernWear
        final ArrayList westernOptions = new ArrayList<>();
        // The answer is stored in westernId and sent as western, with the same placeholder offset
        // as the spinners above.
        westernOptions.add("YES");
        westernOptions.add("NO");
        ArrayAdapter<CharSequence> adapterWestern = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, westernOptions);
        adapterWestern.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        westernSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterWestern,R.layout.spinner_row_nothingselected5, getApplicationContext()));
        westernSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    westernId=null;
                }else  {
                    westernId=(String) westernOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Skirt
        final ArrayList skirtOptions = new ArrayList<>();
        // The answer is stored in SkirtId and sent as skirt; this section is visible only for role
        // id "2".
        skirtOptions.add("YES");
        skirtOptions.add("NO");
        ArrayAdapter<CharSequence> adapterSkirt = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, skirtOptions);
        adapterSkirt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SkirtSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterSkirt,R.layout.spinner_row_nothingselected6, getApplicationContext()));
        SkirtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    SkirtId=null;
                }else  {
                    SkirtId=(String) skirtOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Bikini
        final ArrayList bikiniOptions = new ArrayList<>();
        // The answer is stored in BikiniId and sent as bikini; it is preselected when the
        // profile's bikini value is exactly "YES" or "NO".
        bikiniOptions.add("YES");
        bikiniOptions.add("NO");
        ArrayAdapter<CharSequence> adapterBikini = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, bikiniOptions);
        adapterBikini.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        BikiniSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterBikini,R.layout.spinner_row_nothingselected7, getApplicationContext()));
        BikiniSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    BikiniId=null;
                }else  {
                    BikiniId=(String) bikiniOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Shorts
        final ArrayList shortsOptions = new ArrayList<>();
        // The answer is stored in ShortsId and sent as shorts; the option order must stay YES, NO
        // to match createProfileData's positions.
        shortsOptions.add("YES");
        shortsOptions.add("NO");
        ArrayAdapter<CharSequence> adapterShorts = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, shortsOptions);
        adapterShorts.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ShortsSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterShorts,R.layout.spinner_row_nothingselected8, getApplicationContext()));
        ShortsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    ShortsId=null;
                }else  {
                    ShortsId=(String) shortsOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Ethenicwear
        final ArrayList ethenicwearOptions = new ArrayList<>();
        // The answer is stored in EthenicwearId and sent as ethenic_wear.
        ethenicwearOptions.add("YES");
        ethenicwearOptions.add("NO");
        ArrayAdapter<CharSequence> adapterEthenicwear = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, ethenicwearOptions);
        adapterEthenicwear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        EthenicwearSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterEthenicwear,R.layout.spinner_row_nothingselected9, getApplicationContext()));
        EthenicwearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    EthenicwearId=null;
                }else  {
                    EthenicwearId=(String) ethenicwearOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //ONscreenkiss
        final ArrayList onScreenKissOptions = new ArrayList<>();
        // The answer is stored in ONscreenkissId and sent as on_screen_kiss.
        onScreenKissOptions.add("YES");
        onScreenKissOptions.add("NO");
        ArrayAdapter<CharSequence> adapterONscreenKiss = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, onScreenKissOptions);
        adapterONscreenKiss.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ONscreenkissSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterONscreenKiss,R.layout.spinner_row_nothingselected10, getApplicationContext()));
        ONscreenkissSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    ONscreenkissId=null;
                }else  {
                    ONscreenkissId=(String) onScreenKissOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //onScreenSmooch
        final ArrayList onScreenSmoochOptions = new ArrayList<>();
        // The answer is stored in ONscreensmoochId and sent as on_screen_smooch.
        onScreenSmoochOptions.add("YES");
        onScreenSmoochOptions.add("NO");
        ArrayAdapter<CharSequence> adapterONscreenSmooch = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, onScreenSmoochOptions);
        adapterONscreenSmooch.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ONscreensmoochSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterONscreenSmooch,R.layout.spinner_row_nothingselected11, getApplicationContext()));
        ONscreensmoochSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    ONscreensmoochId=null;
                }else  {
                    ONscreensmoochId=(String) onScreenSmoochOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Lovemaking
        final ArrayList lovemakingOptions = new ArrayList<>();
        // The answer is stored in LovemakingId and sent as love_making.
        lovemakingOptions.add("YES");
        lovemakingOptions.add("NO");
        ArrayAdapter<CharSequence> adapterAlovemaking = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, lovemakingOptions);
        adapterAlovemaking.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        LovemakingSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterAlovemaking,R.layout.spinner_row_nothingselected12, getApplicationContext()));
        LovemakingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    LovemakingId=null;
                }else  {
                    LovemakingId=(String) lovemakingOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //bold scenes
        final ArrayList boldScenesOptions = new ArrayList<>();
        // The answer is stored in BoldscenesId and sent as bold_scenes.
        boldScenesOptions.add("YES");
        boldScenesOptions.add("NO");
        ArrayAdapter<CharSequence> adapterBoldScenes = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, boldScenesOptions);
        adapterBoldScenes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        BoldscenesSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterBoldScenes,R.layout.spinner_row_nothingselected13, getApplicationContext()));
        BoldscenesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    BoldscenesId=null;
                }else  {
                    BoldscenesId=(String) boldScenesOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Semi nude
        final ArrayList seminudeOptions = new ArrayList<>();
        // The answer is stored in SeminudeId and sent as semi_nude.
        seminudeOptions.add("YES");
        seminudeOptions.add("NO");
        ArrayAdapter<CharSequence> adapterSeminude = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, seminudeOptions);
        adapterSeminude.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SeminudeSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterSeminude,R.layout.spinner_row_nothingselected14, getApplicationContext()));
        SeminudeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    SeminudeId=null;
                }else  {
                    SeminudeId=(String) seminudeOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Nude
        final ArrayList nudeOptions = new ArrayList<>();
        // The answer is stored in NudeId and sent as nude.
        nudeOptions.add("YES");
        nudeOptions.add("NO");
        ArrayAdapter<CharSequence> adapterNude = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, nudeOptions);
        adapterNude.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        NudeSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterNude,R.layout.spinner_row_nothingselected15, getApplicationContext()));
        NudeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    NudeId=null;
                }else  {
                    NudeId=(String) nudeOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Allergies
        final ArrayList allergiesOptions = new ArrayList<>();
        // The answer is stored in AllergiesId and sent as allergies. This is the last of the
        // sixteen YES/NO spinners set up in onCreate.
        allergiesOptions.add("YES");
        allergiesOptions.add("NO");
        ArrayAdapter<CharSequence> adapterAllergies = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, allergiesOptions);
        adapterAllergies.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AllergiesSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapterAllergies,R.layout.spinner_row_nothingselected16, getApplicationContext()));
        AllergiesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                {
                    AllergiesId=null;
                }else  {
                    AllergiesId=(String) allergiesOptions.get(position-1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * All values go in a single POST to basicProfileAddUrl. The spinner values come from fields
     * rather than parameters: rolesIdValue and each *Id stay null, and are left out, until their
     * spinner reports a choice. image_upload can take three forms. It is null if no picture was chosen, the
     * quality-10 full-size encoding if the crop was cancelled, or the 512x512 crop if it was
     * confirmed.
     */
    private void submitData(String username, String mobile, String gender, String dateofbirth, String state, String country, String lastname, String age, String presentAddress, String alterNumber, String height, String weight, String bust, String waist, String hips, String skinTone, String eyeColor, String hairColor, String shoeSize, String maritalStatus, String presentProfession, String education, String experience, String confortWithAllTimes, String languagesKnown, String dressConfrotWith) {
        // A new client is made for each submission, and the request runs asynchronously, so this
        // method returns before any reply arrives.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("gender", gender);
        params.put("mobile", mobile);
        params.put("dateofbirth", dateofbirth);
        params.put("state", state);
        params.put("country", country);
        // rolesIdValue is null until the roles spinner reports a real row, so a form submitted
        // before roles load, or left on the placeholder, carries no roleid.
        params.put("roleid", rolesIdValue);
        params.put("lastname", lastname);
        params.put("age", age);
        params.put("present_address", presentAddress);
        params.put("alter_number", alterNumber);
        params.put("height", height);
        params.put("weight", weight);
        params.put("bust", bust);
        params.put("waist", waist);
        params.put("hips", hips);
        params.put("skin_tone", skinTone);
        params.put("eye_color", eyeColor);
        params.put("hair_color", hairColor);
        params.put("shoe_size", shoeSize);
        params.put("marital_status", maritalStatus);
        params.put("present_profession", presentProfession);
        params.put("education", education);
        // dress_confrot_with is taken from its text field; the YES/NO keys that follow come from
        // the spinner fields.
        params.put("dress_confrot_with", dressConfrotWith);
        params.put("open_for_out_shoot", openForOutShootId);
        params.put("open_for_abroad_shoot", openForAbroadShootId);
        params.put("passport_status", passportStatusId);
        params.put("indian_wear", indianWearId);
        params.put("western", westernId);
        params.put("skirt", SkirtId);
        params.put("bikini", BikiniId);

        params.put("shorts", ShortsId);
        params.put("ethenic_wear", EthenicwearId);
        params.put("on_screen_kiss", ONscreenkissId);
        params.put("on_screen_smooch", ONscreensmoochId);
        params.put("love_making", LovemakingId);
        params.put("bold_scenes", BoldscenesId);
        params.put("semi_nude", SeminudeId);
        params.put("nude", NudeId);
        params.put("allergies", AllergiesId);

        params.put("experience", experience);
        params.put("confort_with_all_times", confortWithAllTimes);
        params.put("languages_known", languagesKnown);

        // The registration id stored in preferences under "reg_id" ties this POST to the same user
        // whose profile createProfileData loaded.
        params.put("reg_id", PrefManager.getUserId(CreateProfileFormNewActivity.this,"reg_id"));
        // img holds whichever encoding was made last: the full picture at quality 10, or the
        // confirmed 512x512 crop at quality 50.
        params.put("image_upload", img);

        // The whole parameter set, image text included, is written to the verbose log before
        // sending.
        Log.v("params",params.toString());



        // The response handler's callbacks come back on the main thread, so they can touch views
        // and dialogs directly.
        client.post(com.app.cinedrivein.Utils.Urls.basicProfileAddUrl, params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        // A non-cancelable progress dialog covers the form while the POST is in
                        // flight. The submit button therefore cannot be tapped again until a
                        // callback dismisses it.
                        progressDialog = new ProgressDialog(CreateProfileFormNewActivity.this);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String str = null;

                        try {
                            // The body is decoded with the platform's default charset before JSON
                            // parsing, and a body that is not JSON goes to the catch below.
                            str = new String(responseBody);
                            JSONObject obj = new JSONObject(str);
                            Log.v("paramsNew",obj.toString());
                            // Only a "status" of "1" counts as success, compared as text and
                            // ignoring case. Any other value shows the retry toast and leaves the
                            // form open with its input. A missing "status" key throws
                            // JSONException, which shows the retry toast too.
                            if (obj.getString("status").equalsIgnoreCase("1")) {
                                Intent i = new Intent(CreateProfileFormNewActivity.this, CreateProfileForm.class);
                                // With CLEAR_TOP, if CreateProfileForm is already on the back
                                // stack, the activities above it are removed. Together with
                                // finish(), this means Back does not return to the submitted form.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The profile screen is started before this activity finishes, so
                                // the user lands there directly.
                                startActivity(i);
                                finish();
                                // A toast is not tied to this activity's window, so it still
                                // appears after finish().
                                Toast.makeText(CreateProfileFormNewActivity.this, "Form submitted sucessfully", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            } else {
                                // A reply other than "1" keeps every field, spinner answer and
                                // img, so the user can tap submit again unchanged.
                                Toast.makeText(CreateProfileFormNewActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            // A parse failure is handled like a rejected submission: the same
                            // toast appears and the input is kept.
                            e.printStackTrace();
                            Toast.makeText(CreateProfileFormNewActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // A network error or non-2xx status is handled in the same way as a
                        // rejected reply, and the input is kept.
                        Toast.makeText(CreateProfileFormNewActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                });

    }
    /**
     * Offers a choice between camera and gallery. The gallery choice sends the same intent that
     * tapping imageUpload sends.
     */
    private void photoOptions() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Choose a option");
        // The index of each label is the which value passed to the click listener: 0 is Camera and
        // 1 is Gallery.
        final String[]  options = {"Camera","Gallery"};
        builder1.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which)
                {
                    case 0:
                        // The capture intent is told to write the full-size picture to a fixed
                        // file in the app's external cache, so each capture replaces the one
                        // before.
                        final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        File photo = new File(getExternalCacheDir().getPath(), "pickImageResult.jpeg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                        // An empty VM policy replaces the process's current StrictMode VM policy
                        // before the file Uri leaves the app, so no VM checks stay active
                        // afterwards.
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        // The capture result comes back with CAMERA_REQUEST, and onActivityResult
                        // does nothing for that code.
                        startActivityForResult(intent, CAMERA_REQUEST);
                        break;

                    case 1:
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                        photoPickerIntent.setType("image/*");
                        startActivityForResult(photoPickerIntent, PICTURE_TAKEN_FROM_GALLERY);
                        break;
                }
            }
        });
        // The chooser dialog is created and shown immediately; the choice handling above starts
        // the chosen activity.
        builder1.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (RESULT_CANCELED) or an empty result is ignored, so the preview and img
        // keep their earlier values.
        if (requestCode == PICTURE_TAKEN_FROM_GALLERY && resultCode == RESULT_OK && data != null) {
            // The Uri is stored in a field because the AsyncTask reads it from there rather than
            // taking it as a parameter.
            selectedImage = data.getData();
            // An AsyncTask instance can run only once, so each pick creates a new one.
            new AsyGalleryTask().execute();
        }
    }


    /**
     * Reads the picked content Uri through the content resolver, whether or not the gallery has
     * a file path for it, then decodes and encodes off the main thread. onPostExecute then shows
     * the result and opens the crop dialog on the main thread.
     */
    class AsyGalleryTask extends AsyncTask<Void, Void, Void> {
        /**
         * Nothing is prepared before the work starts.
         */
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // try-with-resources closes the stream whether decoding succeeds or throws.
            try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                // The whole picture is decoded at full resolution, with no sampling.
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // If the stream cannot be opened, photo keeps any bitmap from an earlier pick, and
                // the code below then re-encodes that bitmap.
                e.printStackTrace();
            }


            // The uncropped picture is encoded first, so img already holds an image if the crop
            // dialog is cancelled. decodeStream returns null for a picture it cannot read.
            if (photo != null) {
                img = getStringImage(photo);
            }
            // The task returns no value; its results are passed to onPostExecute through the photo
            // and img fields.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null photo clears the preview.
            imagePreview.setImageBitmap(photo);

            // The crop dialog must open on the main thread, which is why it is started here and
            // not in doInBackground.
            ImageCrop(photo);
        }
    }
    /**
     * Shows a full-screen crop dialog for the given bitmap and does nothing for null. Confirming
     * replaces img and the preview with the crop; cancelling leaves both as AsyGalleryTask set
     * them.
     */
    public void ImageCrop(Bitmap thumbnail) {
        if (thumbnail !=null)
        {
            // The full-screen, untitled black theme gives the cropper the whole screen.
            final Dialog dialog = new Dialog(CreateProfileFormNewActivity.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // The three views are looked up in the dialog's own content, not in the activity
            // layout.
            dialog.setContentView(R.layout.image_cropping);
            Button bOk = dialog.findViewById(R.id.bOk);
            Button bCancle = dialog.findViewById(R.id.bCancle);
            // The crop view must be final because the OK listener reads the crop from it.
            final CropImageView ivCroped = dialog.findViewById(R.id.cropImageView);
            // A fixed 1:1 ratio keeps the crop square, so scaling to 512x512 below does not
            // stretch it.
            ivCroped.setAspectRatio(1, 1);
            ivCroped.setFixedAspectRatio(true);
            ivCroped.setImageBitmap(thumbnail);
            // Confirming replaces img, bitmapNew and the preview together.
            bOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The dialog is closed first, and the crop is still read from the view after
                    // that.
                    dialog.cancel();
                    // The crop is scaled to exactly 512x512 without filtering. For example, a
                    // 900x900 crop shrinks by about 0.57 on each side, and a 300x300 crop is
                    // enlarged.
                    bitmapNew = Bitmap.createScaledBitmap(ivCroped.getCroppedImage(), 512, 512, false);
                    final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Quality 50 gives a sharper image than the quality 10 used in getStringImage.
                    bitmapNew.compress(Bitmap.CompressFormat.JPEG, 50, stream);

                    final byte[] imageBytes = stream.toByteArray();
                    // NO_WRAP produces a single line of Base64, unlike the DEFAULT flag in
                    // getStringImage, which inserts line breaks.
                    img = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    // The preview now shows exactly what will be uploaded.
                    imagePreview.setImageBitmap(bitmapNew);
                }
            });
            bCancle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cancelling only closes the dialog, so img still holds the full-size encoding
                    // from AsyGalleryTask.
                    dialog.cancel();
                }
            });
            // The dialog appears over the form, and the form stays as it is underneath.
            dialog.show();
        }
    }
    /**
     * Encodes the full-size bitmap as a quality-10 JPEG in Base64. AsyGalleryTask calls it off the
     * main thread, so it touches no views.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 10 keeps the uncropped upload small, at the cost of strong JPEG artifacts.
        bmp.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT wraps the output into lines, so this text contains line breaks, unlike
        // the cropped encoding.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    //show basic profile data in create profile
    private void createProfileData() {
        // A separate client runs the GET; its callbacks reach the main thread after onCreate has
        // finished.
        AsyncHttpClient client = new AsyncHttpClient();
        // The registration id is appended directly to the profile URL, with no separator or
        // encoding added here.
        client.get(Urls.profileFullViewUrl+ PrefManager.getUserId(CreateProfileFormNewActivity.this,"reg_id"),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        // This dialog is stored in progressDialog, which submitData later reuses;
                        // the non-cancelable dialog blocks the form until the profile arrives.
                        progressDialog = new ProgressDialog(CreateProfileFormNewActivity.this);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        // The body is decoded with the platform's default charset, and a body that
                        // is not JSON is caught below.
                        String response = new String(responseBody);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only the first element of the "info" array is used. An empty or
                            // missing array throws JSONException, so no field is filled.
                            JSONArray jarray = obj.getJSONArray("info");
                            JSONObject item = jarray.getJSONObject(0);

                            // getString turns a JSON null into the text "null", which would then
                            // appear in the field. A missing key throws and stops filling at that
                            // point.
                            userNameEdit.setText(item.getString("username"));
                            mobileEdit.setText(item.getString("mobile"));
                            genderEdit.setText(item.getString("gender"));
                            dateofbirthEdit.setText(item.getString("dateofbirth"));
                            stateEdit.setText(item.getString("state"));
                            countryEdit.setText(item.getString("country"));
                            lastnameEdit.setText(item.getString("lastname"));
                            ageEdit.setText(item.getString("age"));
                            presentAddressEdit.setText(item.getString("present_address"));
                            alterNumberEdit.setText(item.getString("alter_number"));
                            heightEdt.setText(item.getString("height"));
                            weightEdt.setText(item.getString("weight"));
                            bustEdt.setText(item.getString("bust"));
                            waistEdt.setText(item.getString("waist"));
                            hipsEdit.setText(item.getString("hips"));
                            skinToneEdt.setText(item.getString("skin_tone"));
                            eyeColorEdt.setText(item.getString("eye_color"));
                            hairColorEdit.setText(item.getString("hair_color"));
                            shoeSizeEdit.setText(item.getString("shoe_size"));
                            maritalStatusEdit.setText(item.getString("marital_status"));
                            presentProfessionEdit.setText(item.getString("present_profession"));
                            educationEdit.setText(item.getString("education"));
                            // role_id arrives as text and is read as an int for rolesListData;
                            // a profile with no role yet gives 0. Roles are fetched only after
                            // the profile has loaded, so the saved id is always at hand when the
                            // role spinner is positioned.
                            savedRoleId=item.optInt("role_id");
                            rolesListData(savedRoleId);


                            // dress_confrot_with is filled after role_id is read, so a missing
                            // dress key leaves the roles request already under way.
                            dress_confrot_withEdit.setText(item.getString("dress_confrot_with"));
                            //openForOutShoot
                            if(item.getString("open_for_out_shoot").equals("YES")){
                                // setSelection fires the spinner's listener once the spinner lays
                                // out, and that listener stores "YES" in openForOutShootId. A
                                // value other than exactly "YES" or "NO", with case mattering,
                                // leaves the placeholder and a null answer.
                                openForOutShootSpinner.setSelection(1);
                            }if(item.getString("open_for_out_shoot").equals("NO")){
                                openForOutShootSpinner.setSelection(2);
                            }

                            //openForAbroadShoot
                            if(item.getString("open_for_abroad_shoot").equals("YES")){
                                // Same matching for open_for_abroad_shoot: "YES" selects row 1,
                                // "NO" row 2, anything else the placeholder.
                                openForAbroadShootSpinner.setSelection(1);
                            }if(item.getString("open_for_abroad_shoot").equals("NO")){
                                openForAbroadShootSpinner.setSelection(2);
                            }

                            //passportStatus
                            if(item.getString("passport_status").equals("YES")){
                                // The passport answer is restored the same way, and the listener
                                // writes passportStatusId.
                                passportStatusSpinner.setSelection(1);
                            }if(item.getString("passport_status").equals("NO")){
                                passportStatusSpinner.setSelection(2);
                            }

                            //indianWear
                            if(item.getString("indian_wear").equals("YES")){
                                // The answer is restored to indianWearSpinner, whose listener
                                // writes indianWearId.
                                indianWearSpinner.setSelection(1);
                            }if(item.getString("indian_wear").equals("NO")){
                                indianWearSpinner.setSelection(2);
                            }

                            //westernWear
                            if(item.getString("western").equals("YES")){
                                // The answer is restored to westernSpinner, whose listener writes
                                // westernId.
                                westernSpinner.setSelection(1);
                            }if(item.getString("western").equals("NO")){
                                westernSpinner.setSelection(2);
                            }

                            //Skirt
                            if(item.getString("skirt").equals("YES")){
                                // The answer is restored to SkirtSpinner, whose listener writes
                                // SkirtId.
                                SkirtSpinner.setSelection(1);
                            }if(item.getString("skirt").equals("NO")){
                                SkirtSpinner.setSelection(2);
                            }

                            //Bikini
                            if(item.getString("bikini").equals("YES")){
                                // The answer is restored to BikiniSpinner, whose listener writes
                                // BikiniId.
                                BikiniSpinner.setSelection(1);
                            }if(item.getString("bikini").equals("NO")){
                                BikiniSpinner.setSelection(2);
                            }

                            //shorts
                            if(item.getString("shorts").equals("YES")){
                                // The answer is restored to ShortsSpinner, whose listener writes
                                // ShortsId.
                                ShortsSpinner.setSelection(1);
                            }if(item.getString("shorts").equals("NO")){
                                ShortsSpinner.setSelection(2);
                            }

                            //ethenicWear
                            if(item.getString("ethenic_wear").equals("YES")){
                                // The answer is restored to EthenicwearSpinner, whose listener
                                // writes EthenicwearId.
                                EthenicwearSpinner.setSelection(1);
                            }if(item.getString("ethenic_wear").equals("NO")){
                                EthenicwearSpinner.setSelection(2);
                            }

                            //onscreenkiss
                            if(item.getString("on_screen_kiss").equals("YES")){
                                // The answer is restored to ONscreenkissSpinner, whose listener
                                // writes ONscreenkissId.
                                ONscreenkissSpinner.setSelection(1);
                            }if(item.getString("on_screen_kiss").equals("NO")){
                                ONscreenkissSpinner.setSelection(2);
                            }

                            //onScreenSmooch
                            if(item.getString("on_screen_smooch").equals("YES")){
                                // The answer is restored to ONscreensmoochSpinner, whose listener
                                // writes ONscreensmoochId.
                                ONscreensmoochSpinner.setSelection(1);
                            }if(item.getString("on_screen_smooch").equals("NO")){
                                ONscreensmoochSpinner.setSelection(2);
                            }

                            //lovemaking
                            if(item.getString("love_making").equals("YES")){
                                // The answer is restored to LovemakingSpinner, whose listener
                                // writes LovemakingId.
                                LovemakingSpinner.setSelection(1);
                            }if(item.getString("love_making").equals("NO")){
                                LovemakingSpinner.setSelection(2);
                            }

                            //boldscenes
                            if(item.getString("bold_scenes").equals("YES")){
                                // The answer is restored to BoldscenesSpinner, whose listener
                                // writes BoldscenesId.
                                BoldscenesSpinner.setSelection(1);
                            }if(item.getString("bold_scenes").equals("NO")){
                                BoldscenesSpinner.setSelection(2);
                            }

                            //semiNude
                            if(item.getString("semi_nude").equals("YES")){
                                // The answer is restored to SeminudeSpinner, whose listener writes
                                // SeminudeId.
                                SeminudeSpinner.setSelection(1);
                            }if(item.getString("semi_nude").equals("NO")){
                                SeminudeSpinner.setSelection(2);
                            }

                            //Nude
                            if(item.getString("nude").equals("YES")){
                                // The answer is restored to NudeSpinner, whose listener writes
                                // NudeId.
                                NudeSpinner.setSelection(1);
                            }if(item.getString("nude").equals("NO")){
                                NudeSpinner.setSelection(2);
                            }

                            //allergies
                            if(item.getString("allergies").equals("YES")){
                                // The answer is restored to AllergiesSpinner, which is the last
                                // spinner prefilled.
                                AllergiesSpinner.setSelection(1);
                            }if(item.getString("allergies").equals("NO")){
                                AllergiesSpinner.setSelection(2);
                            }
                            // These three text fields come last, so any missing key above leaves
                            // them empty.
                            experienceEdit.setText(item.getString("experience"));
                            confortWithAllTimesEdit.setText(item.getString("confort_with_all_times"));
                            languagesKnownEdit.setText(item.getString("languages_known"));
                            // Glide loads the saved profile image asynchronously: the
                            // profile_image value is appended to a fixed base address and the
                            // result goes into imagePreview. A gallery pick made later replaces
                            // it.
                            Glide.with(CreateProfileFormNewActivity.this)
                                    .load("http://media.example/"+item.getString("profile_image"))
                                    .into(imagePreview);
                            // The dialog is dismissed only after every field has been set, so the
                            // form stays blocked until then.
                            progressDialog.dismiss();


                        } catch (JSONException e) {
                            // On a parse error, the fields filled before the failing key keep
                            // their values and the rest stay empty. The dialog is still dismissed
                            // so the form can be used.
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {

                        // On a network error or non-2xx status, the form stays empty. The roles
                        // spinner also gets no adapter, because rolesListData is reached only from
                        // onSuccess.
                        Toast.makeText(CreateProfileFormNewActivity.this,"Please Try Again later", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                });
    }

    /**
     * Fetches the role list, fills rolesSpinner with a placeholder row first, and positions it at
     * the role whose id is savedRoleId. It is called only from the profile load's success handler.
     */
    private void rolesListData( final int savedRoleId) {

        // The params object is empty and is never passed to the GET, so it is only logged.
        final RequestParams params = new RequestParams();
        Log.v("params", params.toString());
        AsyncHttpClient client = new AsyncHttpClient();
        // The roles endpoint takes no user id, so every user receives the same list.
        client.get(Urls.roelslistUrl,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        // The roles load has its own non-cancelable dialog, which stays on screen
                        // after the profile dialog is dismissed until this request finishes.
                        progressDialog2 = new ProgressDialog(CreateProfileFormNewActivity.this);
                        progressDialog2.setMessage("Loading...");
                        progressDialog2.setCancelable(false);
                        progressDialog2.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String str = null;

                        // The body is decoded with the platform's default charset before it is
                        // parsed.
                        str = new String(responseBody);
                        // roleNames feeds the spinner rows and roleIds supplies the ids, and the
                        // two are declared final so the listener below can read them.
                        final List<String> roleNames = new ArrayList<String>();
                        final List<String> roleIds = new ArrayList<String>();
                        // list collects the raw JSON text of every role object across all passes,
                        // and is never cleared.
                        final List<String> list = new ArrayList<String>();

                        try {
                            // A body that is not a JSON object throws here, and the outer catch
                            // dismisses the dialog.
                            JSONObject obj = new JSONObject(str);

                            // The outer loop runs once per top-level key of the reply and rereads
                            // "roles" on each pass. Each pass clears and refills both lists, so
                            // the spinner ends with one copy of each role.
                            for (int i = 0; i < obj.length(); i++) {

                                try {
                                    // A reply without a "roles" array throws on every pass, and
                                    // the inner catch dismisses the dialog each time.
                                    JSONArray ja = obj.getJSONArray("roles");
                                    // Clearing before each refill keeps roleNames and roleIds the
                                    // same length as the roles array.
                                    roleNames.clear();
                                    roleIds.clear();
                                    // Each role object must have both role_id and rolename; a
                                    // missing key throws and ends this pass.
                                    for (int j = 0; j < ja.length(); j++) {

                                        JSONObject statusObject = ja.getJSONObject(j);
                                        list.add(statusObject.toString());
                                        // getString gives the id as text even when the server
                                        // sends a number, so the "2" comparisons and the indexOf
                                        // lookup below work on strings.
                                        String id = statusObject.getString("role_id");
                                        roleName = statusObject.getString("rolename");
                                        // roleNames and roleIds are appended in the same
                                        // pass, so index i in one always pairs with index i in the
                                        // other. The spinner listener depends on that pairing to
                                        // turn a shown name into its id.
                                        roleNames.add(roleName);
                                        roleIds.add(id);
                                        // A new adapter is built after every role is appended. The
                                        // last pass, which sees the full list, decides what the
                                        // spinner finally shows.
                                        ArrayAdapter<String> dataAdapter;
                                        dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, roleNames);
                                        // The role spinner's placeholder uses the
                                        // simple_spinner_dropdown_item layout, so it also sits at
                                        // position 0.
                                        rolesSpinner.setAdapter(new NothingSelectedSpinnerAdapter(
                                                dataAdapter,
                                                R.layout.simple_spinner_dropdown_item,
                                                getApplicationContext()));

                                        // The listener is replaced on every pass; the one set on
                                        // the last pass reads the complete roleIds list.
                                        rolesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                // Position 0 is the placeholder row and maps to no
                                                // role.
                                                if (position == 0)
                                                {
                                                    // No role is chosen, so none is sent.
                                                    rolesIdValue=null;
                                                    // rolesIdValue was set to null on the line before,
                                                    // so this test is false, and selecting the
                                                    // placeholder hides all 21 sections.
                                                    if("2".equalsIgnoreCase(rolesIdValue)){
                                                        heightWeightLayout.setVisibility(View.VISIBLE);
                                                        bustWaistLayout.setVisibility(View.VISIBLE);
                                                        hipsLayout.setVisibility(View.VISIBLE);
                                                        skinToneLayout.setVisibility(View.VISIBLE);
                                                        hairColorLayout.setVisibility(View.VISIBLE);
                                                        OpenForOutShootLayout.setVisibility(View.VISIBLE);
                                                        OpenForAbroadShootLayout.setVisibility(View.VISIBLE);
                                                        DressConfrotWithLayout.setVisibility(View.VISIBLE);
                                                        IndianwearLayout.setVisibility(View.VISIBLE);
                                                        WesternLayout.setVisibility(View.VISIBLE);
                                                        SkirtLayout.setVisibility(View.VISIBLE);
                                                        BikiniLayout.setVisibility(View.VISIBLE);
                                                        ShortsLayout.setVisibility(View.VISIBLE);
                                                        EthenicwearLayout.setVisibility(View.VISIBLE);
                                                        ONscreenkissLayout.setVisibility(View.VISIBLE);
                                                        ONscreensmoochLayout.setVisibility(View.VISIBLE);
                                                        LovemakingLayout.setVisibility(View.VISIBLE);
                                                        BoldscenesLayout.setVisibility(View.VISIBLE);
                                                        SeminudeLayout.setVisibility(View.VISIBLE);
                                                        NudeLayout.setVisibility(View.VISIBLE);
                                                        AllergiesLayout.setVisibility(View.VISIBLE);

                                                    }else {
                                                        // With no role chosen, every role-specific section
                                                        // is hidden. Values already in their fields and
                                                        // spinners are still sent on submit.
                                                        heightWeightLayout.setVisibility(View.GONE);
                                                        bustWaistLayout.setVisibility(View.GONE);
                                                        hipsLayout.setVisibility(View.GONE);
                                                        skinToneLayout.setVisibility(View.GONE);
                                                        hairColorLayout.setVisibility(View.GONE);
                                                        OpenForOutShootLayout.setVisibility(View.GONE);
                                                        OpenForAbroadShootLayout.setVisibility(View.GONE);
                                                        DressConfrotWithLayout.setVisibility(View.GONE);
                                                        IndianwearLayout.setVisibility(View.GONE);
                                                        WesternLayout.setVisibility(View.GONE);
                                                        SkirtLayout.setVisibility(View.GONE);
                                                        BikiniLayout.setVisibility(View.GONE);
                                                        ShortsLayout.setVisibility(View.GONE);
                                                        EthenicwearLayout.setVisibility(View.GONE);
                                                        ONscreenkissLayout.setVisibility(View.GONE);
                                                        ONscreensmoochLayout.setVisibility(View.GONE);
                                                        LovemakingLayout.setVisibility(View.GONE);
                                                        BoldscenesLayout.setVisibility(View.GONE);
                                                        SeminudeLayout.setVisibility(View.GONE);
                                                        NudeLayout.setVisibility(View.GONE);
                                                        AllergiesLayout.setVisibility(View.GONE);
                                                    }

                                                }else  {
                                                    // Same one-row offset as the YES/NO spinners:
                                                    // position p reads roleIds.get(p - 1).
                                                    rolesIdValue=roleIds.get(position-1);
                                                    // For example, with roleIds ["1","2","3"], position
                                                    // 2 reads roleIds.get(1) = "2" and shows all 21
                                                    // sections, while position 3 reads "3" and hides
                                                    // them.
                                                    if(rolesIdValue.equalsIgnoreCase("2")){
                                                        heightWeightLayout.setVisibility(View.VISIBLE);
                                                        bustWaistLayout.setVisibility(View.VISIBLE);
                                                        hipsLayout.setVisibility(View.VISIBLE);
                                                        skinToneLayout.setVisibility(View.VISIBLE);
                                                        hairColorLayout.setVisibility(View.VISIBLE);
                                                        OpenForOutShootLayout.setVisibility(View.VISIBLE);
                                                        OpenForAbroadShootLayout.setVisibility(View.VISIBLE);
                                                        DressConfrotWithLayout.setVisibility(View.VISIBLE);
                                                        IndianwearLayout.setVisibility(View.VISIBLE);
                                                        WesternLayout.setVisibility(View.VISIBLE);
                                                        SkirtLayout.setVisibility(View.VISIBLE);
                                                        BikiniLayout.setVisibility(View.VISIBLE);
                                                        ShortsLayout.setVisibility(View.VISIBLE);
                                                        EthenicwearLayout.setVisibility(View.VISIBLE);
                                                        ONscreenkissLayout.setVisibility(View.VISIBLE);
                                                        ONscreensmoochLayout.setVisibility(View.VISIBLE);
                                                        LovemakingLayout.setVisibility(View.VISIBLE);
                                                        BoldscenesLayout.setVisibility(View.VISIBLE);
                                                        SeminudeLayout.setVisibility(View.VISIBLE);
                                                        NudeLayout.setVisibility(View.VISIBLE);
                                                        AllergiesLayout.setVisibility(View.VISIBLE);

                                                    }else {
                                                        // Hiding leaves the hidden fields' contents and
                                                        // spinner answers in place, so submitData still
                                                        // sends them.
                                                        heightWeightLayout.setVisibility(View.GONE);
                                                        bustWaistLayout.setVisibility(View.GONE);
                                                        hipsLayout.setVisibility(View.GONE);
                                                        skinToneLayout.setVisibility(View.GONE);
                                                        hairColorLayout.setVisibility(View.GONE);
                                                        OpenForOutShootLayout.setVisibility(View.GONE);
                                                        OpenForAbroadShootLayout.setVisibility(View.GONE);
                                                        DressConfrotWithLayout.setVisibility(View.GONE);
                                                        IndianwearLayout.setVisibility(View.GONE);
                                                        WesternLayout.setVisibility(View.GONE);
                                                        SkirtLayout.setVisibility(View.GONE);
                                                        BikiniLayout.setVisibility(View.GONE);
                                                        ShortsLayout.setVisibility(View.GONE);
                                                        EthenicwearLayout.setVisibility(View.GONE);
                                                        ONscreenkissLayout.setVisibility(View.GONE);
                                                        ONscreensmoochLayout.setVisibility(View.GONE);
                                                        LovemakingLayout.setVisibility(View.GONE);
                                                        BoldscenesLayout.setVisibility(View.GONE);
                                                        SeminudeLayout.setVisibility(View.GONE);
                                                        NudeLayout.setVisibility(View.GONE);
                                                        AllergiesLayout.setVisibility(View.GONE);
                                                    }

                                                }
                                            }
                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {
                                            }
                                        });

                                        // The dialog is dismissed on every pass; later dismiss
                                        // calls on a dialog that is already closed have no visible
                                        // effect.
                                        progressDialog2.dismiss();
                                        // The roles spinner is positioned at the saved role's
                                        // place in roleIds, one further on for the placeholder
                                        // row; a role not listed leaves the placeholder.
                                        rolesSpinner.setSelection(roleIds.indexOf(String.valueOf(savedRoleId)) + 1);
                                    }
                                } catch (JSONException e) {

                                    // A missing role key or "roles" array ends only the current
                                    // pass; any adapter built on an earlier role stays in place.
                                    progressDialog2.dismiss();
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            // The dismiss here covers a reply whose top level is not a JSON
                            // object.
                            progressDialog2.dismiss();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // A failed roles request shows no toast and leaves the spinner without an
                        // adapter, so rolesIdValue stays null and no roleid is sent.
                        progressDialog2.dismiss();

                    }

                });
    }
    }
