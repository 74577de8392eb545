/*
 * Drives the post form under Robolectric against the service that the shared test base talks to. A
 * fully filled post is sent, the screen finishes, home is started and a success toast shows. An
 * empty form reports one missing field per tap, in a fixed order, and never finishes. A post sent
 * while signed in as an id the service rejects shows a retry toast and the screen stays open.
 * filledPost builds the complete form that the first and third tests share.
 */
package com.app.cinedrivein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddPostsActivityTest extends StandInTest {
    /**
     * These are the plain fields checked after gender and before the audition date; one character
     * in each is enough to pass their checks.
     */
    private static final int[] FIELDS = {R.id.ageEdt, R.id.productionCompanyEdt, R.id.auditionLocationEdt,
            R.id.detailAddressEdt, R.id.whatsUpNumberEdt, R.id.emailEdt, R.id.numberEdt};

    private AddPostsActivity filledPost() {
        AddPostsActivity activity = Robolectric.buildActivity(AddPostsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.titleEdt)).setText("Lead role");
        ((EditText) activity.findViewById(R.id.auditionDescription)).setText("Short film");
        // A gender choice is required before the age check is reached.
        activity.findViewById(R.id.signup_female).performClick();
        for (int field : FIELDS) {
            ((EditText) activity.findViewById(field)).setText("x");
        }
        // The month is zero based, as in DatePickerDialog, so 2027, 2, 9 is shown as 2027-03-09,
        // which the first test asserts.
        ProfileFormsTest.pickDate(activity, R.id.auditionDateEdt, 2027, 2, 9);
        ((EditText) activity.findViewById(R.id.budgetEdt)).setText("5000");
        return activity;
    }

    @Test
    public void aFilledPostIsSentAndGoesHome() {
        AddPostsActivity activity = filledPost();
        assertEquals("2027-03-09", ProfileFormsTest.text(activity, R.id.auditionDateEdt));
        activity.findViewById(R.id.btnSubmit).performClick();
        // Sending is asynchronous, so the test waits for the screen to finish before it checks the
        // next screen and the toast.
        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("Post submitted sucessfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChecksStopAtTheFirstEmptyFieldInOrder() {
        AddPostsActivity activity = Robolectric.buildActivity(AddPostsActivity.class).setup().get();
        TextInputLayout title = activity.findViewById(R.id.text_input_title);
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Title", title.getError().toString());
        ((EditText) activity.findViewById(R.id.titleEdt)).setText("Lead role");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Audition Description", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.auditionDescription)).setText("Short film");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Gender", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.bothGender).performClick();
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Age", ((TextInputLayout) activity.findViewById(R.id.text_input_age)).getError().toString());
        for (int field : FIELDS) {
            ((EditText) activity.findViewById(field)).setText("x");
        }
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Audition Date", ((TextInputLayout) activity.findViewById(R.id.text_input_auditionDate)).getError().toString());
        // With no budget error, the checks are shown to stop at the audition date instead of
        // flagging every empty field at once.
        assertNull(((TextInputLayout) activity.findViewById(R.id.text_input_budget)).getError());
        // Gives any pending submission a chance to run before the test asserts that the screen
        // stayed open.
        waitFor(() -> true);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRejectedPostAsksToTryAgain() {
        // An id the service does not know makes it refuse the post.
        signIn("999", "Nobody");
        AddPostsActivity activity = filledPost();
        activity.findViewById(R.id.btnSubmit).performClick();
        // The toast follows the server reply, so the test polls for it instead of asserting at
        // once.
        waitFor(() -> "Please Try Again later".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
