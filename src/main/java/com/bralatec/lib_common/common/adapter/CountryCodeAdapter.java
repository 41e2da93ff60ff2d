/*
 * Binds a sectioned list of country dial codes. It inflates a header layout for view type 1 and an
 * item layout for every other type, and fills in only the item rows. The adapter holds one
 * selection word, and setData compares each row's code and Chinese name against it. After
 * setCheckWord and a refresh, matching rows show the highlight color and the check icon, and the
 * rest show the plain color. Section positions and view types come from SectionAdapter.
 */
package com.bralatec.lib_common.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bralatec.lib_base.bean.address.CountryCodeEntity;
import com.bralatec.lib_base.bean.common.SectionDataEntity;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.databinding.LoginAdapterCountryHeaderBinding;
import com.bralatec.lib_common.databinding.LoginAdapterCountryItemBinding;

import java.util.List;

public class CountryCodeAdapter extends SectionAdapter<CountryCodeEntity> {

    /**
     * Compared with each row's code and Chinese name; a null value matches no row, because
     * equals(null) returns false.
     */
    private String checkWord;

    public String getCheckWord() {
        return checkWord;
    }

    public void setCheckWord(String searchWord) {
        checkWord = searchWord;
    }

    private Context context;

    /**
     * The context is kept here as well as passed up, because setData resolves color resources
     * through it.
     */
    public CountryCodeAdapter(Context context, List<SectionDataEntity<CountryCodeEntity>> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected ViewBinding getViewBinding(int viewType, LayoutInflater inflater, ViewGroup root) {
        // SectionAdapter returns type 1 for header entries, and every other type gets the item
        // binding.
        return viewType == 1
                ? LoginAdapterCountryHeaderBinding.inflate(inflater, root, false)
                : LoginAdapterCountryItemBinding.inflate(inflater, root, false);
    }

    @Override
    protected void setData(
            ViewBinding viewBinding,
            int position,
            SectionDataEntity<CountryCodeEntity> sectionData
    ) {
        // Header rows are not filled in here, so they show whatever their layout shows by itself.
        if (viewBinding instanceof LoginAdapterCountryItemBinding) {
            LoginAdapterCountryItemBinding itemBinding = (LoginAdapterCountryItemBinding) viewBinding;

            CountryCodeEntity data = sectionData.getData();
            if (data != null) {
                // A row matches when either field equals the selection word exactly; with
                // checkWord "86", an entity whose code is "86" is highlighted whatever its name.
                if (data.getCode().equals(checkWord) ||
                        (data.getNameCn().equals(checkWord))) {
                    itemBinding.name.setText(data.getNameCn());
                    itemBinding.name.setTextColor(context.getResources().getColor(R.color.color_FF7385));
                    itemBinding.code.setTextColor(context.getResources().getColor(R.color.color_FF7385));

                    // The code is shown with a leading plus, so code "86" displays as "+86".
                    itemBinding.code.setText("+" + data.getCode());
                    itemBinding.ivGou.setVisibility(View.VISIBLE);
                } else {
                    // Both branches set color, text and icon visibility, because a recycled item
                    // view may still carry the state of a row that was highlighted before.
                    itemBinding.name.setTextColor(context.getResources().getColor(R.color.c66));
                    itemBinding.code.setTextColor(context.getResources().getColor(R.color.c66));
                    itemBinding.name.setText(data.getNameCn());
                    itemBinding.code.setText("+" + data.getCode());
                    itemBinding.ivGou.setVisibility(View.GONE);
                }
            }
        }
    }
}
