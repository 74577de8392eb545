/*
 * Holds one fixed string in LiveData, set once in the constructor and exposed read-only through
 * getText; the fragment observes it but does nothing with the value.
 */
package com.app.cinedrivein.ui.CreateProfile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CreateProfileViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public CreateProfileViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is CreateProfile fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
