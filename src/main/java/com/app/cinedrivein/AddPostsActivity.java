/*
 * Collects an audition post from a form, checks that the fields are filled in, and sends them to
 * the server in one POST request. onCreate asks for storage and camera permission on API 23 and
 * above, binds the views, and sets up three listeners. The radio group writes the shared gender
 * field, the date field opens a calendar picker that fills it in as yyyy-MM-dd, and the submit
 * button checks the fields in a fixed order before calling addPostsData. addPostsData takes gender
 * from the field rather than a parameter and shows a blocking progress dialog while the request
 * runs. A reply with status 1 opens HomeActivity and closes this screen.
 */
package com.app.cinedrivein;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.cinedrivein.Utils.PrefManager;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.ParseException;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPostsActivity extends AppCompatActivity {

    TextInputEditText titleEdt,productionCompanyEdt, auditionLocationEdt,detailAddressEdt,
            whatsUpNumberEdt,emailEdt,numberEdt,auditionDateEdt,budgetEdt,ageEdt;
     /**
      * These two are plain EditTexts with no TextInputLayout around them, so an empty description
      * is reported by a Toast, and specialEdt is never checked.
      */
     EditText auditionDescription,specialEdt;
    Toolbar toolbar;
    TextInputLayout text_input_title,text_input_productionCompany,text_input_AuditionLocation,
            text_input_DetailAddress,text_input_whatsAppNumber,text_input_email,text_input_Number,
            text_input_auditionDate,text_input_budget,text_input_age;
    RadioGroup signup_gender;
    RadioButton bothGender,signup_male,signup_female;
    /**
     * Stays "" until the radio group reports a change, and the submit check relies on that empty
     * value to block a post with no gender chosen.
     */
    String gender="";
    Button btnSubmit;
    /**
     * A new dialog is built in the request's onStart, and every result callback dismisses it.
     */
    ProgressDialog progressDialog;
    SimpleDateFormat formatter;
    /**
     * Holds the same yyyy-MM-dd text that is written into auditionDateEdt, but submission reads
     * the text field, not this value.
     */
    String sendDate;
    boolean firstTimeSelected =true;
    int check=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_posts);
        // Runtime permission checks only exist from API 23, so older devices skip straight to the
        // view setup; 1 is the request code passed with the request.
        if (Build.VERSION.SDK_INT >= 23) {

            // When both permissions are already granted there is nothing to ask for, so this
            // branch is empty.
            if( ContextCompat.checkSelfPermission(AddPostsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(AddPostsActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){

            }else {

                ActivityCompat.requestPermissions(AddPostsActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        1);
            }


        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's back arrow behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24);

        text_input_title = findViewById(R.id.text_input_title);
        text_input_productionCompany = findViewById(R.id.text_input_productionCompany);
        text_input_AuditionLocation = findViewById(R.id.text_input_AuditionLocation);
        text_input_DetailAddress = findViewById(R.id.text_input_DetailAddress);
        text_input_whatsAppNumber = findViewById(R.id.text_input_whatsAppNumber);
        text_input_email = findViewById(R.id.text_input_email);
        text_input_Number = findViewById(R.id.text_input_Number);
        text_input_auditionDate = findViewById(R.id.text_input_auditionDate);
        text_input_budget = findViewById(R.id.text_input_budget);
        text_input_age = findViewById(R.id.text_input_age);

        titleEdt = findViewById(R.id.titleEdt);
        productionCompanyEdt = findViewById(R.id.productionCompanyEdt);
        auditionLocationEdt = findViewById(R.id.auditionLocationEdt);
        detailAddressEdt = findViewById(R.id.detailAddressEdt);
        whatsUpNumberEdt = findViewById(R.id.whatsUpNumberEdt);
        emailEdt = findViewById(R.id.emailEdt);
        numberEdt = findViewById(R.id.numberEdt);
        auditionDateEdt = findViewById(R.id.auditionDateEdt);
        budgetEdt = findViewById(R.id.budgetEdt);
        ageEdt = findViewById(R.id.ageEdt);
        auditionDescription = findViewById(R.id.auditionDescription);
        specialEdt = findViewById(R.id.specialEdt);
        signup_gender = findViewById(R.id.signup_gender);
        bothGender = findViewById(R.id.bothGender);
        signup_male = findViewById(R.id.signup_male);
        signup_female = findViewById(R.id.signup_female);
        btnSubmit = findViewById(R.id.btnSubmit);

        signup_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change that leaves both Both and Male unchecked ends up in the else branch
                // and sets "Female".
                if (bothGender.isChecked()) {
                    gender = "Both";
                } else if (signup_male.isChecked()) {
                    gender = "Male";
                } else {
                    gender = "Female";
                }

            }
        });

        auditionDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh picker is made on every tap; the listener is attached after show(),
                // which works because onDateSet only fires once the user confirms a date.
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment();
                cdp.show(getSupportFragmentManager(), "Material Calendar Example");
                cdp.setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {

                        String date;
                        Date d1;
                        try {
                            formatter = new SimpleDateFormat("dd/MM/yyyy");
                            // The picker's month is zero-based, so it is shifted by one: day 5
                            // with monthOfYear 2 builds "5/3/" plus the year.
                            date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                            d1 = formatter.parse(date);
                            // Parsing and then reformatting pads single digits and reorders the
                            // parts, so "5/3/" plus the year comes out as the year followed by
                            // "-03-05".
                            formatter = new SimpleDateFormat("yyyy-MM-dd");

                            auditionDateEdt.setText(formatter.format(d1));
                            sendDate = formatter.format(d1);
                            firstTimeSelected = false;
                            check = 0;
                        } catch (ParseException | java.text.ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Fields are checked in this order and only the first empty one is flagged on each
                // tap, so the user fixes them one at a time.
                if(titleEdt.getText().toString().isEmpty())
                {
                    text_input_title.setError("Please Enter Title");
                }
                else if(auditionDescription.getText().toString().isEmpty())
                {
                    Toast.makeText(AddPostsActivity.this, "Please Enter Audition Description", Toast.LENGTH_LONG).show();
                }
                else if(gender.isEmpty())
                {
                    Toast.makeText(AddPostsActivity.this, "Please Select Gender", Toast.LENGTH_LONG).show();
                }
                else if(ageEdt.getText().toString().isEmpty())
                {
                    text_input_age.setError("Please Enter Age");
                }
                else if(productionCompanyEdt.getText().toString().isEmpty())
                {
                    text_input_productionCompany.setError("Please Enter Production Company");
                }
                else if(auditionLocationEdt.getText().toString().isEmpty())
                {
                    text_input_AuditionLocation.setError("Please Enter Audition Location");
                }
                else if(detailAddressEdt.getText().toString().isEmpty())
                {
                    text_input_DetailAddress.setError("Please Enter Detail Address");
                }
                else if(whatsUpNumberEdt.getText().toString().isEmpty())
                {
                    text_input_whatsAppNumber.setError("Please Enter Whatsup Number");
                }
                else if(emailEdt.getText().toString().isEmpty())
                {
                    text_input_email.setError("Please Enter Email Address");
                }
                else if(numberEdt.getText().toString().isEmpty())
                {
                    text_input_Number.setError("Please Enter Phone Number");
                }
                else if(auditionDateEdt.getText().toString().isEmpty())
                {
                    text_input_auditionDate.setError("Please Enter Audition Date");
                }
                else if(budgetEdt.getText().toString().isEmpty())
                {
                    text_input_budget.setError("Please Enter Budget");
                }
                else
                {
                    // specialEdt is passed without a check, so the special instructions may be
                    // sent empty.
                    addPostsData(
                            titleEdt.getText().toString(),
                            auditionDescription.getText().toString(),
                            productionCompanyEdt.getText().toString(),
                            auditionLocationEdt.getText().toString(),
                            detailAddressEdt.getText().toString(),
                            whatsUpNumberEdt.getText().toString(),
                            emailEdt.getText().toString(),
                            numberEdt.getText().toString(),
                            auditionDateEdt.getText().toString(),
                            budgetEdt.getText().toString(),
                            specialEdt.getText().toString(),
                            ageEdt.getText().toString()
                            );
                }
            }
        });


    }

    /**
     * Every form value arrives as a parameter except gender, which is read from the activity field
     * that the radio group sets.
     */
    private void addPostsData(String title, String auditionDescription, String productionCompany,
                                String auditionLocation, String detailAddress, String whatsAppNumber,
                                String email, String PhoneNumber, String auditionDate, String budget,
                                String specialInstructions,String age) {
        AsyncHttpClient client;
        client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The user's id is read from PrefManager under the "reg_id" key and sent with the post.
        params.put("reg_id", PrefManager.getUserId(AddPostsActivity.this, "reg_id"));
        params.put("title", title);
        params.put("audition_description", auditionDescription);
        params.put("gender", gender);
        // The single age text is sent under the age_range key as typed.
        params.put("age_range", age);
        params.put("production_cmpny", productionCompany);
        params.put("audition_location", auditionLocation);
        params.put("detail_address", detailAddress);
        params.put("whatsapp_num", whatsAppNumber);
        params.put("email_id", email);
        params.put("phone_num", PhoneNumber);
        params.put("audition_date", auditionDate);
        params.put("budget", budget);
        params.put("special_intructions", specialInstructions);


        client.post("https://api.example/Register_json/newPost", params, new AsyncHttpResponseHandler() {
            // Runs before the request is sent; the dialog cannot be cancelled, so the user waits
            // for a result.
            public void onStart() {
                progressDialog = new ProgressDialog(AddPostsActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is decoded with the platform default charset before JSON parsing.
                    String responseString = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(responseString);

                    // getString throws JSONException when "status" is missing, which sends control
                    // to the catch below; the value is compared as text, ignoring case.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        Intent intent = new Intent(AddPostsActivity.this, HomeActivity.class);
                        startActivity(intent);
                        // finish() closes this screen under the newly started HomeActivity; the
                        // Toast and dismiss that follow still run on this activity.
                        finish();
                        Toast.makeText(AddPostsActivity.this, "Post submitted sucessfully", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(AddPostsActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                Toast.makeText(AddPostsActivity.this, "Please Try Again later", Toast.LENGTH_SHORT).show();

                progressDialog.dismiss();
            }
        });
    }

}
