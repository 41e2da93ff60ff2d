/*
 * Lets the user pick friends to mention and returns the picks to the caller. The launching intent
 * carries the users already picked as JSON. When the network is up, initData asks the view model
 * for the friends of the locally stored user, and the observer copies the result into originalList
 * and list. Typing goes through MyTextWatcher into searchText, whose callback runs search to
 * filter originalList into the adapter's list; the IME search action runs search too. Tapping a
 * friend who is not yet picked, while fewer than pickedLimit are picked, returns the whole picked
 * list with RESULT_OK and finishes. mAdapter is created in initView, so initView has to run before
 * initViewObservable.
 */
package com.bralatec.module_publish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.store.UserStorage;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.JsonUtil;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.adapter.PublishMentionAdapter;
import com.bralatec.module_publish.bean.PublishUser;
import com.bralatec.module_publish.databinding.PublishActivityMentionBinding;
import com.bralatec.module_publish.vm.PublishMentionUserModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PublishMentionActivity extends BaseActivity<PublishActivityMentionBinding, PublishMentionUserModel> {
    public static String TAG = PublishMentionActivity.class.getSimpleName();
    /**
     * Holds the trimmed text of etSearch as set by MyTextWatcher; the callback registered in
     * initView filters the list again on each change.
     */
    public final ObservableField<String> searchText = new ObservableField<>();
    /**
     * Users already mentioned: seeded from the launching intent, handed to the adapter as the same
     * object, and capped at pickedLimit by MyImageClickListener.
     */
    public final List<PublishUser> pickedList = new ArrayList<>();
    /**
     * Rows currently shown. The adapter is constructed on this list object, so it is cleared and
     * refilled, never reassigned.
     */
    private final List<PublishUser> list = new ArrayList<>();
    /**
     * Full friend list from the last non-empty view model result. search reads from it and never
     * changes it.
     */
    private final List<PublishUser> originalList = new ArrayList<>();
    /**
     * A tap while pickedList already holds this many users shows a toast instead of adding.
     */
    public final int pickedLimit = 5;
    private PublishMentionAdapter mAdapter;

    @Override
    public int layoutId() {
        return R.layout.publish_activity_mention;
    }

    static final String KEY_DATA = "data";
    /**
     * A null context leaves the target class unset; MyImageClickListener builds its result intent
     * this way, where only the JSON extra matters.
     */
    public static Intent intent(Context context, List<PublishUser> list) {
        Intent intent = new Intent();
        if (context != null)
            intent.setClass(context, PublishMentionActivity.class);
        intent.putExtra(KEY_DATA, JsonUtil.toJson(list));
        return intent;
    }
    /**
     * A null intent gives null JSON, and initView skips a null result.
     */
    public static List<PublishUser> read(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(KEY_DATA);
        return JsonUtil.toList(json, PublishUser.class);
    }

    /**
     * Keeps the originalList entries for which PublishUser.contains(key) is true, or all of them
     * when key is empty. The field list
     * is refilled in place rather than replaced, because the adapter was built on that same list
     * object. An empty result swaps the list for the empty layout.
     */
    void search(String key) {
        // The local list shadows the field; the filter is built here first so the field is touched
        // only once it is done.
        List<PublishUser> list = new ArrayList<>();
        if (!originalList.isEmpty()) {
            for (PublishUser it : originalList) {
                // Example: with friends A and B where only B contains key, the new list is just B;
                // with a null or empty key, both stay.
                if (TextUtils.isEmpty(key) || it.contains(key)) {
                    list.add(it);
                }
            }
        }

        this.list.clear();
        this.list.addAll(list);

        binding.recyclerView.setNestedScrollingEnabled(false);
        // Setting the same adapter again makes the RecyclerView drop its current rows and lay out
        // the refilled list.
        binding.recyclerView.setAdapter(mAdapter);

        if (this.list.size() <= 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.publishMentionEmptyLayout.setVisibility(View.VISIBLE);

        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.publishMentionEmptyLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);
        // The adapter gets the field list itself, the same object that search and the observer
        // refill.
        mAdapter = new PublishMentionAdapter(R.layout.publish_item_mention, list);
        // This still refers to the field, because the local of the same name is declared below, so
        // the adapter sees the intent's users once they are added.
        mAdapter.setPickedList(pickedList);

        // The local shadows the field; its users are copied into the field so the adapter's
        // reference stays the same.
        List<PublishUser> pickedList = read(getIntent());
        if (pickedList != null)
            this.pickedList.addAll(pickedList);
        binding.setVm(this);

        binding.recyclerView.setAdapter(mAdapter);
        // The watcher holds the activity weakly.
        binding.etSearch.addTextChangedListener(new MyTextWatcher(this));
        // MyTextWatcher only sets changed, trimmed text. An empty key shows all friends again.
        searchText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                search(searchText.get());
            }
        });
        binding.etSearch.setOnFocusChangeListener(new MyOnFocusChangeListener());

    }

    @Override
    public void initData() {
        // Offline: hide both the list and the empty layout and show the error view. Its retry
        // button runs this method again, so a restored connection reaches the else branch.
        if (!FixedNetworkUtils.isConnected()){
            binding.publishMentionEmptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.neterror.setVisibility(View.VISIBLE);
            ToastUtil.getInstance().showToast("网络不给力，请检查连接");
            View view= binding.neterror.findViewById(R.id.common_layout_error_retry);
            view.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击的回调
                    initData();
                }
            },1200L));
        }else {

            binding.publishMentionEmptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.neterror.setVisibility(View.GONE);

            UserManager.UserProfile localUserProfile = UserStorage.getInstance().getLocalUserProfileSync();
            // Friends are requested only when a local profile exists; without one, nothing is
            // loaded.
            if(localUserProfile!=null){
                long userId = localUserProfile.idLong;
                viewModel.getAllFriends(userId);
            }
        }

    }

    @Override
    public void initViewObservable() {
        // The listener holds the activity weakly, so a tap after the activity is collected does
        // nothing.
        mAdapter.setImageAtClickListener(new MyImageClickListener(PublishMentionActivity.this));
        viewModel.userList.observe(this, new Observer<List<PublishUser>>() {
            @Override
            public void onChanged(List<PublishUser> resultList) {
                // A null or empty result shows the empty layout and leaves originalList and list
                // as they were.
                if (resultList != null && resultList.size() > 0) {
                    binding.publishMentionEmptyLayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.etSearch.setVisibility(View.VISIBLE);
                    // Both lists are refilled in place so that search and the adapter keep the
                    // same list objects.
                    originalList.clear();
                    originalList.addAll(resultList);
                    PublishMentionActivity.this.list.clear();
                    PublishMentionActivity.this.list.addAll(originalList);
                    mAdapter.setList(resultList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    binding.publishMentionEmptyLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }

            }
        });

        // Filters with the untrimmed box text and hides the keyboard; returning true consumes
        // every editor action, not just search.
        binding.etSearch.setOnEditorActionListener((v, keyCode, event) -> {
            if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.getText().toString());
                hideKeyboard();
            }
            return true;
        });

    }

    static class MyImageClickListener implements PublishMentionAdapter.ImageAtClickListener {
        WeakReference<PublishMentionActivity> wrf;

        MyImageClickListener(PublishMentionActivity act) {
            wrf = new WeakReference<>(act);
        }

        @Override
        public void onClickListener(View view, PublishUser bean) {
            PublishMentionActivity act = wrf == null ? null : wrf.get();
            if (act != null) {
                // List.contains uses PublishUser's equals, so what counts as already picked
                // depends on that method.
                if (!act.pickedList.contains(bean)) {
                    if (act.pickedList.size() < act.pickedLimit) {
                        act.pickedList.add(bean);
                        act.mAdapter.setPickedList(act.pickedList);
                        act.mAdapter.notifyDataSetChanged();
                        // The full picked list, including the users that came in with the intent,
                        // is returned as the result.
                        act.setResult(Activity.RESULT_OK, PublishMentionActivity.intent(null, act.pickedList));
                        act.finish();
                    } else {
                        Toast toast = Toast.makeText(Utils.getApp(), null, Toast.LENGTH_SHORT);
                        toast.setText(Utils.getApp().getString(R.string.publish_atmost_fivefriends));
                        toast.show();
                    }
                }
            }
        }
    }

    /**
     * Pushes the trimmed text into searchText; only onTextChanged does any work.
     */
    static class MyTextWatcher implements TextWatcher {
        WeakReference<PublishMentionActivity> wrf;

        public MyTextWatcher(PublishMentionActivity act) {
            wrf = new WeakReference<>(act);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString().trim();
            PublishMentionActivity act = wrf == null ? null : wrf.get();
            if (act != null) {
                // Setting the text only on a change avoids a second filter. For example, typing a
                // trailing space after "ab" trims back to "ab" and triggers no search.
                if (!input.equals(act.searchText.get()))
                    act.searchText.set(input);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Clears the hint while the field has focus and restores it from the view tag on blur. The tag
     * is written only on focus, so a blur must come after a focus.
     */
    public static class MyOnFocusChangeListener implements View.OnFocusChangeListener{

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText inputEditLayout = (EditText) v;
            if(hasFocus){
                //防止hint内容在获取焦点的时候不消失
                inputEditLayout.setTag(inputEditLayout.getHint().toString());
                //让hint的内容在获取焦点的时候消失
                inputEditLayout.setHint("");
            }else{//重新获得hint的内容
                // Reads back the hint saved when focus was gained.
                inputEditLayout.setHint(inputEditLayout.getTag().toString());
            }
        }
    }
}
