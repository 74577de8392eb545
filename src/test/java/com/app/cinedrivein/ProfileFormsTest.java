/*
 * Covers both profile forms by submitting through their views and then reading the stored record
 * back from the service. The basic form sends typed fields, spinner answers and a camera or
 * gallery photo, and its skip link goes home without sending anything. The full form loads the
 * signed-in user's saved profile, including role and spinner answers. It shows or hides sections
 * by role, sends edits, dates and a cropped photo, and then opens the basic form. Tests seed
 * answers with post beforehand so they can tell an unanswered spinner apart from a cleared one,
 * and one test restores the role it changes.
 */
package com.app.cinedrivein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProfileFormsTest extends StandInTest {

    /**
     * Returns the single info record that the service holds for a registration id.
     */
    static JSONObject saved(String regId) throws Exception {
        return new JSONObject(get("profileFullView" + regId)).getJSONArray("info").getJSONObject(0);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Taps a date field and picks a date in the picker it opens. */
    static void pickDate(FragmentActivity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        // The picker is shown as a dialog fragment under this tag, so the test waits for it before
        // reaching its dialog.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Material Calendar Example") != null);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("Material Calendar Example")).getDialog();
        // The month is zero based, so 1999, 0, 5 shows as 1999-01-05.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close so the field is updated before the caller reads it.
        waitFor(() -> !picker.isShowing());
    }

    @Test
    public void basicProfileScreenSendsItsFieldsAndTheCameraPhoto() throws Exception {
        // Seeds NO for dress_confrot_with, which this test leaves alone, to show that unanswered
        // spinners keep their saved value.
        post("basicProfileAdd", "reg_id=101&dress_confrot_with=NO");
        CreateProfileForm activity = Robolectric.buildActivity(CreateProfileForm.class).setup().get();
        ((EditText) activity.findViewById(R.id.stateEdit)).setText("Goa");
        ((EditText) activity.findViewById(R.id.heightEdt)).setText("170");
        ((Spinner) activity.findViewById(R.id.openForOutShootSpinner)).setSelection(1);
        // The image button opens a chooser, in which item 0 starts the camera.
        activity.findViewById(R.id.imageUpload).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera returns its picture as a bitmap in the data extra, which an 8 by 8 bitmap
        // supplies here.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> true);
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
        JSONObject saved = saved("101");
        assertEquals("Goa", saved.getString("state"));
        assertEquals("170", saved.getString("height"));
        // Position 1 is the first real option after the placeholder, YES.
        assertEquals("YES", saved.getString("open_for_out_shoot"));
        assertEquals("unanswered stays as saved", "NO", saved.getString("dress_confrot_with"));
        // The stored image must exist on the media host and be non-empty.
        assertTrue(new java.net.URL("http://media.example/" + saved.getString("profile_image")).openStream().readAllBytes().length > 0);
    }

    @Test
    public void basicProfileScreenSendsAGalleryPhotoThatHasNoFilePath() throws Exception {
        // A gallery pick arrives as a content URI with no file path, and the form must still read
        // and send it.
        CreateProfileForm activity = Robolectric.buildActivity(CreateProfileForm.class).setup().get();
        choosePictureFromGallery(activity);
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);
        String path = saved("101").getString("profile_image");
        // The decoded upload must keep the chosen picture's width of 40 pixels.
        assertEquals(40, android.graphics.BitmapFactory.decodeStream(new java.net.URL("http://media.example/" + path).openStream()).getWidth());
    }

    @Test
    public void skipGoesHomeAndSendsNothing() throws Exception {
        // Snapshots the stored profile so the test can prove that skipping changed nothing.
        String before = get("profileFullView101");
        CreateProfileForm activity = Robolectric.buildActivity(CreateProfileForm.class).setup().get();
        activity.findViewById(R.id.skipText).performClick();
        // Skipping finishes at once, with no network wait.
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals(before, get("profileFullView101"));
    }

    /**
     * Signs in as regId and waits until the roles spinner has four rows, after which the saved
     * profile has time to fill the form.
     */
    private CreateProfileFormNewActivity loadedForm(String regId) {
        signIn(regId, "");
        CreateProfileFormNewActivity activity = Robolectric.buildActivity(CreateProfileFormNewActivity.class).setup().get();
        Spinner roles = activity.findViewById(R.id.rolesSpinner);
        waitFor(() -> roles.getAdapter() != null && roles.getAdapter().getCount() == 4);
        waitFor(() -> true);
        return activity;
    }

    @Test
    public void fullProfileLoadsTheSavedProfileAndSendsTheEdits() throws Exception {
        // Seeds an empty skirt answer to check that an untouched spinner keeps sending empty.
        post("basicProfileAdd", "reg_id=102&skirt=");
        CreateProfileFormNewActivity activity = loadedForm("102");
        assertEquals("Priya", text(activity, R.id.userNameEdit));
        assertEquals("Sharma", text(activity, R.id.lastnameEdit));
        // Role 2 on record is selected at spinner position 2.
        assertEquals(2, ((Spinner) activity.findViewById(R.id.rolesSpinner)).getSelectedItemPosition());
        ((EditText) activity.findViewById(R.id.presentAddressEdit)).setText("Juhu");
        ((Spinner) activity.findViewById(R.id.indianWearSpinner)).setSelection(1);
        pickDate(activity, R.id.dateofbirthEdit, 1999, 0, 5);
        assertEquals("1999-01-05", text(activity, R.id.dateofbirthEdit));
        waitFor(() -> true);
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);
        // After the full form, the next screen is the basic profile form, not home.
        assertEquals(CreateProfileForm.class.getName(), started(activity).getComponent().getClassName());
        JSONObject saved = saved("102");
        assertEquals("Juhu", saved.getString("present_address"));
        assertEquals("YES", saved.getString("indian_wear"));
        assertEquals("unanswered stays unanswered", "", saved.getString("skirt"));
        assertEquals("1999-01-05", saved.getString("dateofbirth"));
        assertEquals("2", saved.getString("role_id"));
        assertEquals("Priya", saved.getString("username"));
    }

    @Test
    public void fullProfileSendsAGalleryPhotoCroppedSquare() throws Exception {
        CreateProfileFormNewActivity activity = loadedForm("102");
        activity.findViewById(R.id.imageUpload).performClick();
        pickFromGallery(activity);
        // The cropper opens in a dialog once the picture is read, so the test waits for its crop
        // view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cropImageView) != null);
        android.app.Dialog crop = ShadowDialog.getLatestDialog();
        crop.findViewById(R.id.bOk).performClick();
        Bitmap sent = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imagePreview)).getDrawable()).getBitmap();
        // The crop is expected to come out as a 512 by 512 square.
        assertEquals(512, sent.getWidth());
        assertEquals(512, sent.getHeight());
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);
        assertTrue(saved("102").getString("profile_image").startsWith("profile/"));
    }

    @Test
    public void roleTwoShowsTheExtraSectionsAndAnotherRoleHidesThem() {
        CreateProfileFormNewActivity activity = loadedForm("102");
        // Role 2 shows the height, weight and allergies sections.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.heightWeightLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.AllergiesLayout).getVisibility());
        ((Spinner) activity.findViewById(R.id.rolesSpinner)).setSelection(3);
        // Picking position 3 hides them; the change is applied later, hence the wait.
        waitFor(() -> activity.findViewById(R.id.heightWeightLayout).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.AllergiesLayout).getVisibility());
    }

    @Test
    public void aProfileWithoutARoleLoadsAndKeepsItsRoleUnchosen() throws Exception {
        // Clears the role for 103, and the finally block restores role 1 for other tests.
        post("basicProfileAdd", "reg_id=103&roleid=");
        try {
            CreateProfileFormNewActivity activity = loadedForm("103");
            // With no role on record, the placeholder stays selected and the role sections stay
            // hidden.
            assertEquals(0, ((Spinner) activity.findViewById(R.id.rolesSpinner)).getSelectedItemPosition());
            assertEquals(View.GONE, activity.findViewById(R.id.heightWeightLayout).getVisibility());
            activity.findViewById(R.id.btnSubmit).performClick();
            waitFor(activity::isFinishing);
            // Submitting with no role stores an empty role id.
            assertEquals("", saved("103").getString("role_id"));
        } finally {
            post("basicProfileAdd", "reg_id=103&roleid=1");
        }
    }

    @Test
    public void savedAnswersPreselectTheirSpinners() throws Exception {
        // A saved NO selects position 2 and a saved YES position 1, since the options follow the
        // placeholder as YES, NO; an answer never saved stays at 0.
        post("basicProfileAdd", "reg_id=103&open_for_abroad_shoot=NO&nude=YES");
        CreateProfileFormNewActivity activity = loadedForm("103");
        assertEquals(2, ((Spinner) activity.findViewById(R.id.openForAbroadShootSpinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) activity.findViewById(R.id.NudeSpinner)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.SkirtSpinner)).getSelectedItemPosition());
        assertEquals(View.GONE, activity.findViewById(R.id.heightWeightLayout).getVisibility());
    }

    @Test
    public void anUnknownUserLeavesTheFormEmptyAndLoadsNoRoles() {
        signIn("999", "Nobody");
        CreateProfileFormNewActivity activity = Robolectric.buildActivity(CreateProfileFormNewActivity.class).setup().get();
        // The loading dialog closes when the failed load ends, and only then are the fields
        // checked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(activity, R.id.userNameEdit));
        // For an unknown user the roles spinner gets no adapter at all.
        assertNull(((Spinner) activity.findViewById(R.id.rolesSpinner)).getAdapter());
    }
}
