/*
 * Shows a single search word as the text of one list row.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.diptok.arms.base.BaseHolder;
import com.bralatec.flo_app.R;

public class SearchWordHolder extends BaseHolder<String> {

  private static final String TAG = SearchWordHolder.class.getSimpleName();

  @BindView(R.id.tv_search_name)
  TextView mSearchNameTv;

  public SearchWordHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void setData(@NonNull String data, int position) {
    // Logs the word together with the bound view; a null view in this log means the view was not
    // bound before setData ran.
    Log.d(TAG,"data:"+data+" mSearchNameTv:"+mSearchNameTv);
    mSearchNameTv.setText(data);
  }

}
