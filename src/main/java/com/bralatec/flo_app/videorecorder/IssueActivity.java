/*
 * Collects the publish details for a recorded video (title, topics, location and visibility) and
 * uploads the video and its cover in one multipart POST. The video and cover paths arrive as
 * intent extras in initData. The topic, location and visibility rows each open a picker activity
 * for a result, and onActivityResult checks the request code together with the result code to
 * update the labels and the poiItem, TYPE_ADDRESS and powerSelect state. releaseClick reads that
 * state, picks the address and coordinates, and hands everything to videoupload. The OkHttp
 * callback in videoupload closes the progress dialog and shows the server's message on the UI
 * thread; on code 200 it posts a bus event and returns to the main screen.
 */
package com.bralatec.flo_app.videorecorder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.MainActivity;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.EventBusCommon;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.flo_app.utils.PreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 发布视频
 */
public class IssueActivity extends BaseActivity {

    @BindView(R.id.top_bar_view)        TopBarView top_bar_view;
    @BindView(R.id.release_video_localtion)
    TextView release_video_localtion;       //定位地址
    @BindView(R.id.power_text)          TextView power_text;
    @BindView(R.id.release_video_title) EditText release_video_title;
    @BindView(R.id.img_cover)           ImageView img_cover;
    @BindView(R.id.tv_topics)           TextView tv_topics;

    private String mCoverPath;              //封面的路径
    private String mInVideoPath;            //视频的路径
    /**
     * Request codes that tell which picker answered; onActivityResult also matches the result code
     * against the static constants below.
     */
    private int TOPICS_CODE = 10;           //话题跳转
    private int LOCALTION_CODE = 11;
    private int POWER_CODE = 12;
    PoiItem poiItem = null;
    /**
     * Static, so the last location kind chosen is shared by every instance of this activity. It is
     * -1 until a location result arrives, and releaseClick only uses it to tell a detailed place
     * (2) from a city.
     */
    public static int TYPE_ADDRESS = -1;
    /**
     * Result codes the pickers send back through setResult: LocaltionActivity returns 0, 1 or 2,
     * and the topic and visibility results are matched against 3 and 4.
     */
    public static int city_address = 1;             //选择了城市
    public static int detail_address = 2;             //选择了具体地址
    public static int empty_address = 0;              //隐藏地址
    public static int topics_code = 3;
    public static int power_code = 4;

    /**
     * Passed to PowerActivity under "selected" and sent to the server as text, e.g. "1".
     */
    private int powerSelect = 0;                      //0.公开1.好友可见 2.私密
    private ProgressDialog progressDialog;

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The String events delivered here on the main thread are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String logout_200) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_issue;
    }

    /**
     * Expects extras holding INVIDEO_PATH and IMAGE_PATH. The cover preview is set only when the
     * cover path is non-empty, but both paths are used later by releaseClick.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        top_bar_view.config("发布");
        Bundle bundleExtra = getIntent().getExtras();
        mInVideoPath = bundleExtra.getString("INVIDEO_PATH");
        mCoverPath = bundleExtra.getString("IMAGE_PATH");
        if (!Check.isEmpty(mCoverPath)) {
            img_cover.setImageURI(Uri.parse(mCoverPath));
        }
    }

    //话题选择点击事件
    @OnClick(R.id.label_linear)
    void topicsClick() {
        Intent topics_intent = new Intent(this, TopicsActivity.class);
        startActivityForResult(topics_intent, TOPICS_CODE);
    }

    //点击地址
    @OnClick(R.id.localtion_linear)
    void localtionClick() {
        Intent localtion_intent = new Intent(this, LocaltionActivity.class);
        startActivityForResult(localtion_intent, LOCALTION_CODE);
    }

    //可见权限
    @OnClick(R.id.power_linear)
    void powerClick() {
        Intent power_intent = new Intent(this, PowerActivity.class);
        // Sends the current choice under the same "selected" key the result is read back from.
        power_intent.putExtra("selected",powerSelect);
        startActivityForResult(power_intent, POWER_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every picker returns its data inside a Bundle extra named "bundle"; data is null when a
        // picker closes without setting a result.
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = null;
        if (data != null) {
            bundle = data.getBundleExtra("bundle");
        }
        if (TOPICS_CODE == requestCode && topics_code == resultCode) {              //话题标签
            List<String> topicsList = bundle.getStringArrayList("topicsList");
            try {
                // Joins the topics with commas and no trailing comma: [a, b, c] becomes "a,b,c",
                // with the last item appended after the loop. An empty list makes get(-1) throw,
                // the catch swallows it, and the label stays as it was.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < topicsList.size() - 1; i++) {
                    stringBuilder.append(topicsList.get(i) + ",");
                }
                stringBuilder.append(topicsList.get(topicsList.size() - 1));
                tv_topics.setText(stringBuilder.toString());
            } catch (Exception e) {

            }
        } else if (LOCALTION_CODE == requestCode && empty_address == resultCode) {                        //隐藏位置
            // Clearing poiItem makes releaseClick send an empty address and empty coordinates.
            TYPE_ADDRESS = empty_address;
            poiItem = null;
            release_video_localtion.setText("添加位置");
        } else if (LOCALTION_CODE == requestCode && city_address == resultCode) {         //城市地址
            // Only the city name is shown, and releaseClick will pair it with the device's current
            // coordinates rather than the item's.
            poiItem = bundle.getParcelable("bean");
            TYPE_ADDRESS = city_address;
            release_video_localtion.setText(poiItem.getCityName());
        } else if (LOCALTION_CODE == requestCode && detail_address == resultCode) {      //具体地点
            poiItem = bundle.getParcelable("bean");
            TYPE_ADDRESS = detail_address;
            release_video_localtion.setText(poiItem.getTitle());
        }else if (POWER_CODE == requestCode && power_code == resultCode) {      //权限
            // Defaults to -1 when the key is missing. Values outside 0 to 2 leave the label
            // unchanged while powerSelect still takes the value.
            powerSelect = bundle.getInt("selected",-1);
            if(powerSelect==0){
                power_text.setText("公开");
            }else if(powerSelect==1){
                power_text.setText("好友可见");
            }else if(powerSelect==2){
                power_text.setText("私密");
            }
        }
    }
    //发布
    @OnClick(R.id.btn_release)
    void releaseClick() {
        String title = release_video_title.getText().toString();
        // The title must hold something other than whitespace; "   " is rejected with a toast
        // before anything is uploaded.
        if(title == null || (title!=null&&title.trim().length()==0) ){
            //为null或者内容为空
            ToastHelper.showToast("标题不能为空，请您输入标题");
            return;
        }
        File video = new File(mInVideoPath);
        File file = new File(mCoverPath);
        String topics = tv_topics.getText().toString();

        // With a location chosen, the address defaults to the city name and the coordinates to the
        // app's current position. Only a detailed place that has a LatLonPoint replaces both with
        // the place's title and its own latitude and longitude.
        if (poiItem != null) {
            String[] latitudeAndLongitude = App.context().getLatitudeAndLongitude();
            String address = poiItem.getCityName();
            if (TYPE_ADDRESS == detail_address && poiItem.getLatLonPoint() != null) {
                address = poiItem.getTitle();
                latitudeAndLongitude = new String[]{String.valueOf(poiItem.getLatLonPoint().getLatitude()),
                        String.valueOf(poiItem.getLatLonPoint().getLongitude())};
            }
            // The stored "uid" preference is passed as accessToken and becomes the uuid query
            // parameter of the upload URL.
            videoupload(PreferenceUtil.getInstance().getString("uid"),App.context().getAccountId(), address,latitudeAndLongitude[0],latitudeAndLongitude[1],topics,
                    title, String.valueOf(powerSelect),"",video,file);
        } else {
            // Without a location, the address, latitude and longitude are all sent as empty
            // strings.
            videoupload(PreferenceUtil.getInstance().getString("uid"),App.context().getAccountId(), "","","", topics,
                    title,  String.valueOf(powerSelect), "",video,file);
        }
    }

    /**
     * 上传视频文件和封面图片，并附带发布参数
     */
    private void videoupload(String accessToken,String accountId, String address,String lat, String longitude,
                             String labels, String description, String secrecylevel, String categorys,File videoFile, File file) {
        // subtitle, level and category are always empty. "at" receives categorys, which both
        // callers pass as "".
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("subtitle", "");
        params.put("level", "");
        params.put("address", address);
        params.put("latitude", lat);
        params.put("longitude", longitude);
        params.put("category", "");
        params.put("labels", labels);
        params.put("content", description);
        params.put("power", secrecylevel);
        params.put("at", categorys);

        try {
            URL url = new URL("https://203.0.113.10:8760/fileupload/videoupload?uuid=" + accessToken);
            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            //文件使用addFormDataPart会自动设置Content-Disposition为file
            if (file != null && videoFile != null) {
                RequestBody filebody = RequestBody.create(MediaType.parse("video/*"), videoFile);
                multipartBodyBuilder.addFormDataPart("videofile", videoFile.getName(), filebody);
                RequestBody filebody2 = RequestBody.create(MediaType.parse("image/*"), file);
                multipartBodyBuilder.addFormDataPart("imagefile", file.getName(), filebody2);
            }
            Set<Map.Entry<String, String>> sets = params.entrySet();
            //参数使用addFormDataPart会自动设置Content-Disposition为form-data; name="xxx"
            for (Map.Entry<String, String> entry : sets) {
                // String.valueOf turns a null value into the text "null" instead of failing.
                multipartBodyBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            Request request = new Request.Builder().url(url).post(multipartBodyBuilder.build()).tag(this).build();

            // The dialog is shown just before enqueueing and dismissed at the start of both
            // callbacks. It is cancelable, so the user can close it while the upload goes on.
            buildProgressDialog();
            // newBuilder makes a copy of the client with a 5 second read timeout. enqueue returns
            // at once and the callbacks run on a background thread, which is why each toast and
            // the navigation go through runOnUiThread.
            client.newBuilder().readTimeout(5000, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    cancelProgressDialog();
                    Log.i("IssueActivity", "onFailure");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.showToast("视频上传失败，请稍后重试");
                        }
                    });
                }

                //请求成功执行的方法
                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    cancelProgressDialog();
                    if (response.isSuccessful()) {//回调的方法执行在子线程。
                        // The body can be read only once. code arrives as a string and is parsed
                        // to an int, so a missing or non-numeric code throws into the catch below,
                        // which shows the generic failure toast.
                        String json = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int errCode = Integer.parseInt(jsonObject.optString("code"));
                            String errMsg = jsonObject.optString("msg");
                            if (errCode == 200) {//成功

                                runOnUiThread(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      ToastHelper.showToast(errMsg);
                                                      // Other subscribers hear VIDEO_INSSUE. MainActivity
                                                      // is then asked for the "main_activity_mine" page,
                                                      // and this screen finishes.
                                                      EventBus.getDefault().post(EventBusCommon.VIDEO_INSSUE);
                                                      Intent intent = new Intent(IssueActivity.this,MainActivity.class);
                                                      intent.putExtra("default_click_page","main_activity_mine");
                                                      startActivity(intent);
                                                      finish();
                                                  }
                                              }
                                );
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastHelper.showToast(errMsg);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastHelper.showToast("视频发布失败，请稍后重试");
                                }
                            });
                        }
                    } else {
                        // message() is the HTTP status reason held by the Response itself, so it
                        // can still be read after the body is closed.
                        response.close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.showToast(response.message());
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Creates the dialog once and reuses it; the message and cancelable flag are set again on
     * every call.
     */
    public void buildProgressDialog() {
        if(progressDialog == null){
            progressDialog = new ProgressDialog(IssueActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("视频上传中，请稍等");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog was built or it is no longer showing, so both callbacks can call
     * it unconditionally.
     */
    public void cancelProgressDialog(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
