package com.elvedex.common.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the data-loading ViewModels: errorData carries an error code (-1 for a failed load),
 * loadState the load state a subclass publishes,
 * errorMessage a message for a failed step.
 */
public class BaseRepository extends ViewModel {

    public MutableLiveData<Integer> errorData = new MutableLiveData<>();

    public MutableLiveData<Integer> loadState = new MutableLiveData<>();

    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
}
