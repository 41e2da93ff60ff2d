/*
 * Shows a searchable country-code list grouped under letter headers and reports the row the user
 * taps. init reads the preselected code from the arguments, wires the views, then asks
 * CountryViewModel to load countries. The loaded list is flattened into header rows (type 1) and
 * country rows (type 2), stored in mDataAll, and drawn for the first time by populateData, which
 * also scrolls to the preselected entry. Later typing runs DataFilter over mDataAll and swaps its
 * result into mData, the list handed to the adapter, and each such change is followed by
 * setSectionIndex and notifyDataSetChanged. Scrolling highlights the current letter in
 * LetterIndexView, and touching a letter scrolls the list to that section.
 */
package com.bralatec.lib_common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FixLeakDialogFragmentV2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dialog.BaseDialogFragment;
import com.bralatec.lib_base.bean.address.CountryCodeEntity;
import com.bralatec.lib_base.bean.common.SectionDataEntity;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.common.adapter.CountryCodeAdapter;
import com.bralatec.lib_common.listener.OnRecyclerViewItemClickListener;
import com.bralatec.lib_common.vm.CountryViewModel;
import com.bralatec.lib_common.widget.FilterEx;
import com.bralatec.lib_common.widget.LetterIndexView;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeCircleDialog extends BaseDialogFragment {

    private CountryViewModel mCountryViewModel = null;
    private CountryCodeAdapter mCountryCodeAdapter = null;
    /**
     * Rows currently shown; passed to the adapter at construction and only ever cleared and
     * refilled in place, never reassigned.
     */
    private List<SectionDataEntity<CountryCodeEntity>> mData = new ArrayList<>();
    /**
     * Full flattened list of header and country rows; the source for every filter pass.
     */
    private List<SectionDataEntity<CountryCodeEntity>> mDataAll = new ArrayList<>();
    /**
     * Starts as the "code" argument and is replaced by the code of the tapped row.
     */
    private String mCheckedCountryCode;
    private OnSelectItemListener mItemSelectedListener = null;
    private View mView = null;
    /**
     * True until populateData has run once; selects the initial layout and scroll and suppresses
     * clear-button handling on that first call.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Created on the first text change and quit in onDetach.
     */
    private DataFilter mFilter;
    private String TAG = getClass().getName();

    /**
     * The code is stored under the "code" argument key, which init reads back.
     */
    public static CountryCodeCircleDialog newInstance(View view, String countryCode){
        CountryCodeCircleDialog dialog = new CountryCodeCircleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("code",countryCode);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Example of the flattening: entities with first letters A, A, B give [header A, A row, A row,
     * header B, B row]. A letter gets a header only the first time it is seen, so the loaded list
     * is expected to be ordered by first letter.
     */
    private void initData(){
        mCountryViewModel = new ViewModelProvider(this).get(CountryViewModel.class);
        mCountryViewModel.countryList.observe(this, countryCodeBeans -> {
            mData.clear();
            List<SectionDataEntity<CountryCodeEntity>> list = new ArrayList<>();
            List<String> sectionList = new ArrayList<>();//区域
            for (CountryCodeEntity entity : countryCodeBeans) {
                String firstLetter =entity.getFirstLetter();
                if (!sectionList.contains(firstLetter)) {
                    sectionList.add(firstLetter);
                    SectionDataEntity<CountryCodeEntity> sectionEntity = new SectionDataEntity<>();
                    sectionEntity.setType(1);
                    sectionEntity.setIndex(firstLetter);
                    list.add(sectionEntity);
                }
                SectionDataEntity<CountryCodeEntity> sectionEntity = new SectionDataEntity<>();
                sectionEntity.setType(2);
                sectionEntity.setIndex(firstLetter);
                sectionEntity.setData(entity);
                list.add(sectionEntity);
            }
            mData.addAll(list);
            mDataAll.addAll(list);
            // For "86" the fixed name string is passed as the search text, so populateData pins
            // the rows matching it above the full list; for any other code the code itself is
            // passed.
            if("86".equals(mCheckedCountryCode)) {
                populateData("中国",mView);
            }else {
                populateData(mCheckedCountryCode,mView);
            }
        });

        // The observer is registered before the load starts, and the loaded list reaches it
        // through countryList.
        mCountryViewModel.loadCountries();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_country_code;
    }

    @Override
    protected void init(View view) {
        // Kept so populateData and the filter callback, which run later, can reach the views.
        mView = view;
        // Arguments are set by newInstance; the stored code decides the first layout and scroll.
        mCheckedCountryCode = getArguments().getString("code");
        // initView must run first so mCountryCodeAdapter exists before the observer calls
        // populateData.
        initView(view);
        initData();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return FixLeakDialogFragmentV2.onCreateDialogFix(requireContext(), getTheme());
    }

    private void initView(View rootView) {
        // Emptying the text fires afterTextChanged with "", which also refilters back to the full
        // list.
        rootView.findViewById(R.id.btnClear).setOnClickListener(view -> {
            EditText code = rootView.findViewById(R.id.txtCode);
            code.setText("");
            rootView.findViewById(R.id.btnClear).setVisibility(View.GONE);
        });
        mCountryCodeAdapter = new CountryCodeAdapter(getContext(), mData);
        mCountryCodeAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ((TextView)view.findViewById(R.id.name)).setTextColor(getResources().getColor(R.color.color_ffff7385));
                ((TextView)view.findViewById(R.id.code)).setTextColor(getResources().getColor(R.color.color_ffff7385));
                // position indexes mData, so it follows whatever the last filter or populate call
                // put there.
                CountryCodeEntity data = mData.get(position).getData();
                // The choice is recorded, the listener is told, and then the dialog closes.
                mCheckedCountryCode = data.getCode();
                if (mItemSelectedListener != null) {
                    mItemSelectedListener.onSelectItem(data);
                }
                dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        });
        ((RecyclerView) (rootView.findViewById(R.id.recyclerView))).setLayoutManager(new LinearLayoutManager(getActivity()));
        ((RecyclerView) (rootView.findViewById(R.id.recyclerView))).setAdapter(mCountryCodeAdapter);
        ((RecyclerView) (rootView.findViewById(R.id.recyclerView))).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition gives -1 when the list has no items.
                int firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                if (firstVisibleItemPosition == -1){
                    return;
                }

                int firstCompletelyVisiblePos = firstVisibleItemPosition + 1;
                // The second lookup runs past the end when the top row is the last one; the empty
                // catch keeps that from stopping the scroll handler.
                try {
                    Log.d("CountryCodeCircleDialog","firstVisibleItem="+firstVisibleItemPosition+" "+mData.get(firstVisibleItemPosition));
                    Log.d("CountryCodeCircleDialog","firstVisibleItem="+firstCompletelyVisiblePos+" "+mData.get(firstCompletelyVisiblePos));
                } catch (Exception e) {
                }

                if (firstCompletelyVisiblePos < 0) {
                    return;
                }

                // Header and country rows both carry their section letter, so whichever row is on
                // top drives the index-bar highlight.
                String index = mData.get(firstVisibleItemPosition).getIndex();
                ((LetterIndexView) rootView.findViewById(R.id.letterIndexView)).updateLetterIndexView(index);
            }
        });
        ((LetterIndexView) rootView.findViewById(R.id.letterIndexView)).setOnUpdateViewListener(curChar -> {
            // -1 means no section for that letter, so the list is left where it is.
            int position = mCountryCodeAdapter.getPositionForSection(curChar);
            if (position == -1) {
                return;
            }
            ((RecyclerView) (rootView.findViewById(R.id.recyclerView))).scrollToPosition(position);
        });
        ((EditText) (rootView.findViewById(R.id.txtCode))).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit toggles the clear button and refilters the whole list.
                String string = editable.toString();
                rootView.findViewById(R.id.btnClear).setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE);
                filterAndPopulateData(string);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stopping and dropping the filter here means a later filter call builds a fresh one.
        if(mFilter != null){
            mFilter.quit();
            mFilter = null;
        }
    }

    private void filterAndPopulateData(CharSequence string) {
        if(mFilter == null){
            // The filter keeps the mDataAll reference and reads it on each pass.
            mFilter = new DataFilter(mDataAll);
        }

        mFilter.filter(string, new FilterEx.FilterListener() {
            @Override
            public void onFilterComplete(CharSequence constraint, int count, FilterEx.FilterResults results) {
                // The result list is new for each pass, so the additions below leave mDataAll
                // unchanged.
                List<SectionDataEntity<CountryCodeEntity>> list = (List<SectionDataEntity<CountryCodeEntity>>)results.values;
                int index = -1;
                // With a query, index is the checked code's position in the filtered list, or -1
                // when it was filtered out.
                if(null != constraint && !TextUtils.isEmpty(constraint)) {
                    index = getIndexFix(list, mCheckedCountryCode);
                } else {
                    // With an empty query and code "86", the rows matching the fixed name are
                    // prepended and index stays -1, so the list stays at the top.
                    if("86".equals(mCheckedCountryCode)){
                        list.addAll(0, filterList(mDataAll, "中国"));
                    }else{
                        index = getIndexFix(list, mCheckedCountryCode);
                    }
                }

                mData.clear();
                mData.addAll(list);
                mCountryCodeAdapter.setSectionIndex();
                mCountryCodeAdapter.notifyDataSetChanged();

                // A non-empty query keeps every header row, so a query matching no country still
                // returns headers; itemsCount counting zero country rows shows the empty view
                // instead.
                if (list.isEmpty() || itemsCount(list) == 0) {
                    mView.findViewById(R.id.view_empty).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.layout_container).setVisibility(View.INVISIBLE);
                } else {
                    mView.findViewById(R.id.view_empty).setVisibility(View.INVISIBLE);
                    mView.findViewById(R.id.layout_container).setVisibility(View.VISIBLE);
                    // Scrolling to 0 and then to index with offset 0 puts the checked row at the
                    // top of the viewport.
                    if(index != -1) {
                        ((RecyclerView) (mView.findViewById(R.id.recyclerView))).scrollToPosition(0);
                        ((LinearLayoutManager) ((RecyclerView) (mView.findViewById(R.id.recyclerView))).getLayoutManager()).scrollToPositionWithOffset(index, 0);
                    }
                }
            }
        });
    }

    /**
     * Returns country rows only, with headers skipped, whose Chinese name, English name or code
     * contains the text as a case-sensitive substring; e.g. "86" matches any code containing "86".
     */
    private List< SectionDataEntity<CountryCodeEntity>> filterList(List < SectionDataEntity < CountryCodeEntity >> beans, String string){
        List< SectionDataEntity<CountryCodeEntity>>  datas = new ArrayList<>();
        SectionDataEntity<CountryCodeEntity> entity;
        CountryCodeEntity bean;
        for(int i = 0; i < beans.size(); i++){
            entity = beans.get(i);
            if(entity.getType() == 1){
                continue;
            }
            bean = entity.getData();
            if(bean.getNameCn().contains(string) || bean.getNameEn().contains(string) || bean.getCode().contains(string)){
                datas.add(entity);
            }
        }
        return datas;
    }

    /**
     * Counts country rows only; header rows are excluded.
     */
    int itemsCount(List<SectionDataEntity<CountryCodeEntity>> list) {
        int count = 0;
        for (SectionDataEntity<CountryCodeEntity> entity : list) {
            if (entity.getType() == 2) {
                count++;
            }
        }
        return count;
    }

    /**
     * Rebuilds mData from mDataAll keeping every header and the country rows that contain string;
     * on the first call that result is replaced by the first-load layout below.
     */
    private void populateData(CharSequence string,View view) {
        mCountryCodeAdapter.setCheckWord(mCheckedCountryCode);
        if (!mIsFirstLoad) {
            if (TextUtils.isEmpty(string)) {
                view.findViewById(R.id.btnClear).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.btnClear).setVisibility(View.VISIBLE);
            }
        }
        mData.clear();
        mData.addAll(mDataAll);
        List<SectionDataEntity<CountryCodeEntity>> needDatas = new ArrayList<>();
        for (SectionDataEntity<CountryCodeEntity> datas : mData) {
            if (datas.getType() == 1) {
                needDatas.add(datas);
            } else {
                CountryCodeEntity contact = datas.getData();
                if (contact.getNameCn().contains(string) || contact.getNameEn().contains(string) || contact.getCode().contains(string)){
                    needDatas.add(datas);
                }
            }
        }
        mData.clear();
        mData.addAll(needDatas);
        if (mIsFirstLoad) {
            // For "86", rows matching the fixed name come first and the full list follows, so
            // those rows appear twice.
            if ( "86".equals(mCheckedCountryCode)) {
                mData.clear();
                mData.addAll(filterList(mDataAll, string.toString()));
                mData.addAll(mDataAll); //全部数据
            } else {
                mData.clear();
                mData.addAll(mDataAll); //全部数据
            }

        }
        mCountryCodeAdapter.setSectionIndex();
        mCountryCodeAdapter.notifyDataSetChanged();
        //滚动到当前 选中code 这里有几种情况
        if (mIsFirstLoad) {
            if ("86".equals(mCheckedCountryCode)) {
            } else {
                // On first load mData equals mDataAll here, so the index from getIndex lines up
                // with the adapter's rows.
                int index = getIndex(mCheckedCountryCode);
                if (index != -1) {
                    ((RecyclerView) (view.findViewById(R.id.recyclerView))).scrollToPosition(index);
                }
            }
            // Later calls skip the first-load layout and scroll.
            mIsFirstLoad = false;
        }
    }


    public void setOnSelectItemListener(OnSelectItemListener itemSelectedListener) {
        mItemSelectedListener = itemSelectedListener;
    }

    public interface OnSelectItemListener {
        void onSelectItem(CountryCodeEntity item);
    }

    /**
     * First row in mDataAll whose Chinese name, English name or code equals the value exactly;
     * header rows built in initData carry no data and are skipped. Returns -1 if none.
     */
    private int getIndex(String code) {
        int index = -1;
        for (int i = 0; i < mDataAll.size(); i++) {
            if (mDataAll.get(i) == null) {
                continue;
            }
            CountryCodeEntity addressData = mDataAll.get(i).getData();
            if (addressData == null) {
                continue;
            }
            if (addressData.getNameCn().equals(code) || addressData.getNameEn().equals(code) || addressData.getCode().equals(code)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Like getIndex but searches the given list and compares the code only.
     */
    private int getIndexFix(List<SectionDataEntity<CountryCodeEntity>>  beans, String code) {
        int index = -1;
        SectionDataEntity<CountryCodeEntity> bean;
        CountryCodeEntity addressData;
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) == null) {
                continue;
            }
            bean = beans.get(i);
            addressData = bean.getData();
            if (addressData == null) {
                continue;
            }
            if (addressData.getCode().equals(code)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * First row in mDataAll whose name or code contains the value, or null.
     */
    private SectionDataEntity<CountryCodeEntity> getSectionData(String code) {
        for (int i = 0; i < mDataAll.size(); i++) {
            if (mDataAll.get(i) == null) {
                continue;
            }
            CountryCodeEntity addressData = mDataAll.get(i).getData();
            if (addressData == null) {
                continue;
            }
            if (addressData.getNameCn().contains(code) || addressData.getNameEn().contains(code) || addressData.getCode().contains(code)) {
                return mDataAll.get(i);
            }
        }
        return null;
    }


    /**
     * 过滤
     */
    class DataFilter extends FilterEx {
        /**
         * Full list used when the constraint is empty; built from mDataAll in
         * filterAndPopulateData.
         */
        private List<SectionDataEntity<CountryCodeEntity>> mAllData;

        public DataFilter(List<SectionDataEntity<CountryCodeEntity> > contacts) {
            this.mAllData = contacts;
        }

        /**
         * Results reach the dialog through the FilterListener passed to filter, not through this
         * method.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

        }

        public void filter(CharSequence constraint, FilterListener listener){
            super.filter(constraint, listener, 150);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Non-empty query: every header row is kept and only country rows containing the text
            // in a name or the code are added. Example: "Ch" keeps all headers plus rows such as
            // one named "China".
            if (constraint != null && constraint.length() != 0) {
                String str = constraint.toString();
                List<SectionDataEntity<CountryCodeEntity>> filterDatas = new ArrayList<>();
                SectionDataEntity<CountryCodeEntity> entity;
                for(int i = 0; i < mDataAll.size(); i++){
                    entity = mDataAll.get(i);
                    if (entity.getType() == 1) {
                        filterDatas.add(entity);
                    } else {
                        CountryCodeEntity contact = entity.getData();
                        if (contact.getNameCn().contains(str) || contact.getNameEn().contains(str) || contact.getCode().contains(str)){
                            filterDatas.add(entity);
                        }
                    }
                }

                results.values = filterDatas;
                results.count = filterDatas.size();
            } else {
                // Empty query returns a copy, so the callback may add to it without touching
                // mAllData.
                results.values = new ArrayList<>(mAllData);
                results.count = mAllData.size();
            }
            return results;
        }
    }
}
