package com.app.cinedrivein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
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

    static JSONObject saved(String regId) throws Exception {
        return new JSONObject(get("profileFullView" + regId)).getJSONArray("info").getJSONObject(0);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Taps a date field and picks a date in the picker it opens. */
    static void pickDate(FragmentActivity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Material Calendar Example") != null);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("Material Calendar Example")).getDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
    }

    @Test
    public void basicProfileScreenSendsItsFieldsAndTheCameraPhoto() throws Exception {
        CreateProfileForm activity = Robolectric.buildActivity(CreateProfileForm.class).setup().get();
        ((EditText) activity.findViewById(R.id.stateEdit)).setText("Goa");
        ((EditText) activity.findViewById(R.id.heightEdt)).setText("170");
        ((Spinner) activity.findViewById(R.id.openForOutShootSpinner)).setSelection(1);
        activity.findViewById(R.id.imageUpload).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> true);
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
        JSONObject saved = saved("101");
        assertEquals("Goa", saved.getString("state"));
        assertEquals("170", saved.getString("height"));
        assertEquals("YES", saved.getString("open_for_out_shoot"));
        assertTrue(new java.net.URL("http://media.example/" + saved.getString("profile_image")).openStream().readAllBytes().length > 0);
    }

    @Test
    public void skipGoesHomeAndSendsNothing() throws Exception {
        String before = get("profileFullView101");
        CreateProfileForm activity = Robolectric.buildActivity(CreateProfileForm.class).setup().get();
        activity.findViewById(R.id.skipText).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals(before, get("profileFullView101"));
    }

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
        CreateProfileFormNewActivity activity = loadedForm("102");
        assertEquals("Priya", text(activity, R.id.userNameEdit));
        assertEquals("Sharma", text(activity, R.id.lastnameEdit));
        assertEquals(2, ((Spinner) activity.findViewById(R.id.rolesSpinner)).getSelectedItemPosition());
        ((EditText) activity.findViewById(R.id.presentAddressEdit)).setText("Juhu");
        ((Spinner) activity.findViewById(R.id.indianWearSpinner)).setSelection(1);
        pickDate(activity, R.id.dateofbirthEdit, 1999, 0, 5);
        assertEquals("1999-01-05", text(activity, R.id.dateofbirthEdit));
        waitFor(() -> true);
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(CreateProfileForm.class.getName(), started(activity).getComponent().getClassName());
        JSONObject saved = saved("102");
        assertEquals("Juhu", saved.getString("present_address"));
        assertEquals("YES", saved.getString("indian_wear"));
        assertEquals("1999-01-05", saved.getString("dateofbirth"));
        assertEquals("2", saved.getString("role_id"));
        assertEquals("Priya", saved.getString("username"));
    }

    /** A gallery whose one picture lies in the given file, found by its DATA column. */
    public static class Gallery extends ContentProvider {
        static String file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void fullProfileSendsAGalleryPhotoCroppedSquare() throws Exception {
        java.io.File picture = java.io.File.createTempFile("picked", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.file = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        CreateProfileFormNewActivity activity = loadedForm("102");
        activity.findViewById(R.id.imageUpload).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cropImageView) != null);
        android.app.Dialog crop = ShadowDialog.getLatestDialog();
        crop.findViewById(R.id.bOk).performClick();
        Bitmap sent = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imagePreview)).getDrawable()).getBitmap();
        assertEquals(512, sent.getWidth());
        assertEquals(512, sent.getHeight());
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(activity::isFinishing);
        assertTrue(saved("102").getString("profile_image").startsWith("profile/"));
    }

    @Test
    public void roleTwoShowsTheExtraSectionsAndAnotherRoleHidesThem() {
        CreateProfileFormNewActivity activity = loadedForm("102");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.heightWeightLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.AllergiesLayout).getVisibility());
        ((Spinner) activity.findViewById(R.id.rolesSpinner)).setSelection(3);
        waitFor(() -> activity.findViewById(R.id.heightWeightLayout).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.AllergiesLayout).getVisibility());
    }

    @Test
    public void savedAnswersPreselectTheirSpinners() throws Exception {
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
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(activity, R.id.userNameEdit));
        assertNull(((Spinner) activity.findViewById(R.id.rolesSpinner)).getAdapter());
    }
}
