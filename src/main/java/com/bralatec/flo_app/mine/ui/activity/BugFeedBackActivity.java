/*
 * Collects a bug report made of typed text and up to three uploaded images. A watcher updates a
 * character counter out of 200, and each gallery pick is uploaded at once by multipart POST; its
 * returned URL is added to uploadList and shown in the grid, and the add button hides at three.
 * Submitting requires non-empty text. post then builds a map of image URLs plus device and screen
 * details and passes it, with the account id and text, to AccountPresenter.feedback. The presenter
 * answers through modificationSuccess or modificationFailure, which toast the server message and
 * close the screen on code 200.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.AccountContract;
import com.bralatec.flo_app.home.model.AccountModel;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.presenter.AccountPresenter;
import com.bralatec.flo_app.utils.dialog.DialogBuilder;
import com.bralatec.flo_app.utils.dialog.DialogViewHolder;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.flo_app.utils.ImageUtil;
import com.bralatec.flo_app.utils.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @used: bug与反馈
 */
public class BugFeedBackActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {
    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    @BindView(R.id.et_resume_value)
    EditText et_resume_value;
    @BindView(R.id.tv_name_number)
    TextView tv_name_number;

    @BindView(R.id.gv_upload)
    GridView gv_upload;

    @BindView(R.id.img_upload)
    ImageView img_upload;

    private UserInfoBean bean;
    private Bundle bundle;
    /**
     * Latest editor text; the watcher and submitClick both overwrite it, and post sends it.
     */
    private String etSingn;
    /**
     * Server image URLs in upload order. The grid adapter is built on this same list object, and
     * post numbers the URLs img1, img2 and so on.
     */
    private List<String> uploadList = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to recognise a gallery pick result.
     */
    private static final int ACTION_CHOOSE_IMAGE = 0x201;

    private GridImgAdapter adapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires a "bundle" extra holding a serializable UserInfoBean under "bean".
        bundle = getIntent().getBundleExtra("bundle");
        bean = (UserInfoBean) bundle.getSerializable("bean");

        top_bar_view.config("BUG与反馈");

        // The adapter gets the same list that the upload callback later appends to.
        adapter = new GridImgAdapter(this, uploadList);
        gv_upload.setAdapter(adapter);

        et_resume_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s; both hold the new text here. For example,
                // typing "hello" shows 5/200.
                etSingn = et_resume_value.getText().toString();
                if (!Check.isEmpty(etSingn)) {
                    int length = etSingn.length();
                    tv_name_number.setText(length + "/200");
                } else {
                    tv_name_number.setText("0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.img_upload)
    void uploadClick() {
        chooseLocalImage();
    }


    /**
     * Rereads the editor instead of trusting etSingn, and refuses empty text with a toast before
     * anything is sent.
     */
    @OnClick(2131296367)
    void submitClick() {
        etSingn = et_resume_value.getText().toString();
        if (Check.isEmpty(etSingn)) {
            ToastHelper.showToast("内容不能为空");
            return;
        }

        post();
    }

    /**
     * Builds a confirm-save dialog. The left button dismisses it and closes the screen without
     * sending; the right button dismisses it and sends through post.
     */
    private void showDialog() {
        DialogBuilder.getBuilder(this, R.layout.normal_dialog).setLayoutDialog(new DialogBuilder.LayoutDialog() {
            @Override
            public void convert(DialogViewHolder holder, Dialog dialog) {
                holder.setText(R.id.tv_content, "是否保存修改？");
                holder.setText(R.id.tv_left_btn, "取消");
                holder.setText(R.id.tv_right_btn, "确定");
                holder.setOnClickListener(R.id.tv_left_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                holder.setOnClickListener(R.id.tv_right_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        post();
                    }
                });
            }
        })
                .build();
    }

    private void post() {
        // Each post creates a new presenter that reports back to this activity as the View,
        // replacing the mPresenter field.
        mPresenter = new AccountPresenter(new AccountModel(), this);
        Map<String, String> stringMap = new HashMap<>();
        // Keys start at 1, so three uploads give img1, img2 and img3 in upload order; with no
        // uploads, no img key is added.
        int index = 1;
        for (String url : uploadList) {
            stringMap.put("img" + index, url);
            index++;
        }
        Point outSize = new Point();
        // getRealSize measures the full display including system bars, for example 1080 x 2340.
        // The same x and y are then sent as both screen and window size.
        getWindowManager().getDefaultDisplay().getRealSize(outSize);
        int y = outSize.y;
        int x = outSize.x;

        DisplayMetrics metrics = new DisplayMetrics();
        // density is the scale factor over 160 dpi; for example, a 440 dpi screen gives 2.75,
        // which is sent as pixelRatio.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // userModel and model both carry Build.MODEL.
        stringMap.put("userModel", Build.MODEL);
        stringMap.put("brand", Build.BRAND);
        stringMap.put("model", Build.MODEL);
        stringMap.put("pixelRatio", String.valueOf(metrics.density));
        stringMap.put("screenWidth", String.valueOf(x));
        stringMap.put("screenHeight", String.valueOf(y));
        stringMap.put("windowWidth", String.valueOf(x));
        stringMap.put("windowHeight", String.valueOf(y));
        stringMap.put("system", "android");
        stringMap.put("language", Locale.getDefault().getLanguage());


        ((AccountPresenter) mPresenter).feedback(App.context().getAccountId(), null,
                etSingn, stringMap);
    }

    @Override
    public void modificationSuccess(BaseResponse response) {
        if ("200".equals(response.getCode())) {
            ToastHelper.showToast(response.getMsg());
            finish();
        } else if ("500".equals(response.getCode())) {
            ToastHelper.showToast(response.getMsg());
        }
    }

    @Override
    public void modificationFailure(BaseResponse response) {
        if (response != null) {
            ToastHelper.showToast(response.getMsg());
        }
    }


    public void chooseLocalImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ACTION_CHOOSE_IMAGE);
    }

    /**
     * String form of the uri that ImageUtil.bitmap2uri returned for the last picked image.
     */
    String imagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, and a pick that does not return RESULT_OK
        // shows a failure toast.
        if (requestCode == ACTION_CHOOSE_IMAGE) {
            if (resultCode == RESULT_OK) {
                //获取返回的结果
                Uri uri = data.getData();
                // try-with-resources closes the picked image's stream even when decoding or
                // conversion throws; an IOException is only printed.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    Uri uri_bitmap2uri = ImageUtil.bitmap2uri(this, bitmap);
                    // A null uri from bitmap2uri ends handling silently, with no upload and no
                    // toast.
                    if (uri_bitmap2uri == null) {
                        return;
                    }
                    imagePath = uri_bitmap2uri.toString();
                    if (bitmap != null) {
                        File file = new File(imagePath.replace("file:///data/user/0/",
                                "/data/data/"));

                        postDataUploadImage(file);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ToastHelper.showToast("头像编辑失败");
            }

        }
    }

    /**
     * Sends the file as form part imagefile, together with the stored uid, a fixed type of 4 and
     * the account id. enqueue runs the request on OkHttp's worker threads, so this method returns
     * at once and the callback handles the result.
     */
    public void postDataUploadImage(File f) {
        Log.e("xxxxxxxxxxxxxxxxx", f.getName());
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //MediaType.parse() 里面是上传的文件类型。
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), f);
        String filename = f.getName();
        //imagefile 是请求的形参，后面的是文件名字
        multipartBodyBuilder.addFormDataPart("imagefile", filename, body);
        multipartBodyBuilder.addFormDataPart("uuid", PreferenceUtil.getInstance().getString("uid"));
        multipartBodyBuilder.addFormDataPart("type", "4");
        multipartBodyBuilder.addFormDataPart("accountid", App.context().getAccountId());
        Request request = new Request.Builder().url("https://203.0.113.10:8760/fileupload/imageupload").post(multipartBodyBuilder.build()).build();
        //创建一个Call
        final Call call = okHttpClient.newCall(request);
        //加入调度 重写回调方法
        call.enqueue(new Callback() {
            // Runs off the main thread, so the failure toast is posted through runOnUiThread.
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                Log.i("lfq", "onFailure");
                System.out.println("状态=" + e.getLocalizedMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.showToast("上传失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful HTTP status only closes the response, with no toast.
                if (response.isSuccessful()) {
                    // string() reads the whole body once and closes it, so the text is kept for
                    // parsing and for the log lines.
                    String body = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // code arrives as a string and is parsed; a non-numeric value throws
                        // NumberFormatException, which the catch below turns into a failure toast.
                        if (Integer.parseInt(code) == 200) {


                            String data = jsonObject.getString("data");
                            // The image URL sits in data.imageurl; an empty data field leaves the
                            // list unchanged and shows no toast.
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject jsonObjectData = new JSONObject(data);
                                String uploadImageUrl = jsonObjectData.getString(
                                        "imageurl");

                                // views may only be touched on the main thread
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Appending only on the main thread keeps the list in step
                                        // with the adapter that renders it. After the third URL
                                        // the size is 3 and the add button hides; with fewer it
                                        // stays visible.
                                        uploadList.add(uploadImageUrl);
                                        adapter.setData(uploadList);
                                        if (!Check.isEmpty(uploadList) && uploadList.size() == 3) {
                                            img_upload.setVisibility(View.GONE);
                                        } else {
                                            img_upload.setVisibility(View.VISIBLE);
                                        }
                                        adapter.notifyDataSetChanged();

                                        ToastHelper.showToast(msg);
                                    }
                                });

                            }
                            Log.e("上传头像=", msg + " , body " + body);
                        } else if (Integer.parseInt(code) == 500) {
                            Log.e("上传头像=", msg + " , body " + body);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.showToast("上传失败");
                            }
                        });
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bug_feedback;
    }
}
