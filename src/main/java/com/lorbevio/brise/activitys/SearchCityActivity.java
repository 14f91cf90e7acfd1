/*
 * Lets the user search for a city by name and add a result to the saved cities. Each edit sends
 * the trimmed, non-empty text to AddCityModel, and the list comes back through its searchResults
 * LiveData into SearchCityAdapter. The viewModel field is set only in observeModels, which
 * onCreate runs before any typing can reach search(). Tapping a result adds it to GlobalCache,
 * opens HomeActivity, and posts CityAddedEvent only when the cache accepted the city.
 */
package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.res.ResourceIds;
import watcher.SimpleTextWatcher;

import com.lorbevio.brise.adapters.SearchCityAdapter;
import com.lorbevio.brise.events.CityAddedEvent;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.city.CityInfo;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.models.AddCityModel;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchCityActivity extends BaseActivity {
    private EditText searchInput;
    private ImageView clearButton;
    private TextView cancelView;
    private ListView resultList;
    /**
     * Null until observeModels runs; search() dereferences it without a check.
     */
    AddCityModel viewModel;
    private View noResultView;
    /**
     * One adapter instance serves both the ListView and the click handler's getItem lookups, so
     * positions always match what is shown.
     */
    SearchCityAdapter adapter = new SearchCityAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields must be filled before the listeners and the observer, which dereference
        // them.
        setContentView(ResourceIds.Layout.search_city_activity);
        initViews();
        initStatusBar();
        setListeners();
        observeModels();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is reopened every time the screen comes to the front, not only on first
        // creation.
        CommonUtils.showSoftInput(searchInput, this);
    }

    private void setListeners() {
        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger drag hides the keyboard; flings and idle changes leave it as is,
                // so the user can still read the full list while dragging.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // If no view has focus, getCurrentFocus() returns null; the resulting
                        // exception is caught and only logged, and the keyboard stays open.
                        inputMethodManager.hideSoftInputFromWindow(SearchCityActivity.this.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = adapter.getItem(position);
                // `already` is the negation of addCity's result, so the event below is posted only
                // when addCity returned true.
                boolean already = !GlobalCache.getInstance().addCity(city);
                // Home is opened whether or not the city was new. The City2 conversion also runs
                // in both cases, though it is used only when posting.
                HomeActivity.startHome(SearchCityActivity.this);
                City2 city2 = City2.fromCity(city, false);
                if (!already) {
                    EventBus.getDefault().post(new CityAddedEvent(city2));
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this button and calls
                // search("") to clear the list.
                searchInput.setText("");
            }
        });
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the raw text while the search uses trimmed text. For "  ",
                // the clear button shows but search("") empties the results.
                if (TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                search(s.toString().trim());
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is always consumed. Results already update live, so the key only
                // shows a toast when the box is blank.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchInput.getText() == null
                            || searchInput.getText().toString().trim().equals("")) {
                        ToastUtil.show("搜索关键字");
                    }
                    return true;
                }
                // Other IME actions fall through to the default handling.
                return false;
            }
        });

    }

    private void initStatusBar() {
        // Alpha 0 makes the status bar fully transparent, and the ll_title view is offset so it is
        // not drawn under it.
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(ResourceIds.Id.ll_title));
    }

    private void initViews() {
        searchInput = findViewById(ResourceIds.Id.ed_search);
        clearButton = findViewById(ResourceIds.Id.iv_clear);
        cancelView = findViewById(ResourceIds.Id.tv_cancel);
        resultList = findViewById(ResourceIds.Id.lst_result);
        resultList.setAdapter(adapter);
        noResultView = findViewById(ResourceIds.Id.llSearchNoResult);
        // Stays hidden until a completed search returns no cities.
        noResultView.setVisibility(View.GONE);
    }

    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            // Blank input clears the adapter locally and never calls the model.
            adapter.setData(null, null);
            noResultView.setVisibility(View.GONE);
        } else {
            // Results arrive asynchronously through searchResults, handled in observeModels.
            viewModel.searchCity(key);
        }
    }

    @Override
    protected void observeModels() {
        viewModel = new ViewModelProvider(this).get(AddCityModel.class);
        viewModel.searchResults.observe(this, new Observer<List<CityInfo>>() {
            @Override
            public void onChanged(List<CityInfo> cities) {
                // The adapter gets the box's current, untrimmed text, not the key that produced
                // these results.
                adapter.setData(cities, searchInput.getText().toString());
                // A null or empty list shows the no-result view; any other list hides it.
                if (!CommonUtils.isNotEmpty(cities)) {
                    noResultView.setVisibility(View.VISIBLE);
                } else {
                    noResultView.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchCityActivity.class));
    }
}
