/*
 * Checks, without any server, that the adapter puts a disabled placeholder row reading Select at
 * position 0 and shifts the wrapped options up by one. Two options therefore give a count of
 * three, with YES at 1 and NO at 2. An empty wrapped adapter gives a count of zero rather than a
 * lone placeholder.
 */
package com.app.cinedrivein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.cinedrivein.Adapters.NothingSelectedSpinnerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NothingSelectedSpinnerAdapterTest {

    @Test
    public void positionZeroIsTheNothingSelectedRowAndTheRestShiftByOne() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayAdapter<String> options = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, Arrays.asList("YES", "NO"));
        NothingSelectedSpinnerAdapter adapter = new NothingSelectedSpinnerAdapter(options, R.layout.spinner_row_nothingselected, context);
        FrameLayout parent = new FrameLayout(context);
        assertEquals(3, adapter.getCount());
        assertNull(adapter.getItem(0));
        // Being disabled means the placeholder cannot be picked as an answer.
        assertFalse(adapter.isEnabled(0));
        assertEquals("Select", ((TextView) adapter.getView(0, null, parent)).getText().toString());
        assertEquals("YES", adapter.getItem(1));
        assertEquals("NO", ((TextView) adapter.getView(2, null, parent)).getText().toString());
        // With no options the placeholder is not counted either, so the spinner shows no rows.
        assertEquals(0, new NothingSelectedSpinnerAdapter(new ArrayAdapter<String>(context, 0), R.layout.spinner_row_nothingselected, context).getCount());
    }
}
