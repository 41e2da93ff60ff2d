/*
 * Screen for viewing and editing a user profile, one row per field. initData copies the profile
 * passed in the launching intent into an EditInformationBean, the shared state that every handler
 * reads, and setData2Ui paints it into the rows. Name, ID, school and bio open sub-screens for a
 * result and come back through onActivityResult with a replacement bean. Gender, birthday, region,
 * job and language level use in-place pickers that send the full field set through the presenter,
 * whose modificationSuccess swaps in the server's bean. The avatar goes from gallery pick to a
 * square crop to a multipart upload whose reply sets the head URL and redraws.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.EventBusCommon;
import com.bralatec.flo_app.home.contract.EditInformationContract;
import com.bralatec.flo_app.home.contract.ImageuploadContract;
import com.bralatec.flo_app.home.model.EditInformationModel;
import com.bralatec.flo_app.home.model.ImageuploadModel;
import com.bralatec.flo_app.home.model.entity.EditInformationBean;
import com.bralatec.flo_app.home.model.entity.ImageuploadBean;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.presenter.EditInformationPresenter;
import com.bralatec.flo_app.home.presenter.ImageuploadPresenter;
import com.bralatec.flo_app.home.view.EnglishGradePickerDialog;
import com.bralatec.flo_app.home.view.JobPickerDialog;
import com.bralatec.flo_app.home.view.RegionPickerDialog;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.home.view.wheel.DatePickerDialog;
import com.bralatec.flo_app.mine.ui.activity.editinformation.EditAbstractActivity;
import com.bralatec.flo_app.mine.ui.activity.editinformation.EditIdActivity;
import com.bralatec.flo_app.mine.ui.activity.editinformation.EditNameActivity;
import com.bralatec.flo_app.mine.ui.activity.editinformation.EditSchoolActivity;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.flo_app.utils.DateUtil;
import com.bralatec.flo_app.utils.GlideCircleTransform;
import com.bralatec.flo_app.utils.ImageUtil;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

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

public class EditInformationActivity extends BaseActivity<EditInformationPresenter> implements
        View.OnClickListener, EditInformationContract.View, App.LocaltionListener {
    /**
     * Folder on external storage that holds the crop output; startUCrop and deleteTempPhotoFile
     * build the same path and file name from it, so both must change together.
     */
    private static final String CROPIMAGEROOT = Environment.getExternalStorageDirectory() + "/diptok/";
    @BindView(R.id.fl_basic_info_head)
    RelativeLayout fl_basic_info_head;
    @BindView(R.id.img_basic_info_head)
    ImageView img_basic_info_head;
    @BindView(R.id.fl_name)
    FrameLayout fl_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.fl_id)
    FrameLayout fl_id;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.fl_gender)
    FrameLayout fl_gender;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.fl_birthday)
    FrameLayout fl_birthday;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.fl_region)
    FrameLayout fl_region;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.fl_school)
    FrameLayout fl_school;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.fl_profession)
    FrameLayout fl_profession;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.fl_level)
    FrameLayout fl_level;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.fl_abstract)
    FrameLayout fl_abstract;
    @BindView(R.id.tv_abstract)
    TextView tv_abstract;
    /**
     * Fallback used by showDateDialog when the bean has no birthday; it must stay in
     * dash-separated year-month-day form because it is split on '-' and each part parsed as an
     * int.
     */
    public static String bri = "1970-01-01";

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    /**
     * Current profile state. Sub-screen results and server responses replace it wholesale, and
     * every picker reads it to fill in the fields it is not changing.
     */
    private EditInformationBean bean;

    /**
     * Request code for the gallery pick, matched in onActivityResult to hand the picked image to
     * the cropper.
     */
    private final static int ACTION_CHOOSE_IMAGE = 0x201;

    /**
     * Region in province-city-district form; seeded from the bean when the region dialog opens and
     * overwritten with the picked triple before it is sent.
     */
    private String city;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The launcher must supply a Bundle extra under "bundle" holding a UserInfoBean under
        // "bean".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        UserInfoBean infoBean = (UserInfoBean) bundle.getSerializable("bean");
        // Built here directly; every click handler calls mPresenter, so it must exist before the
        // listeners below are attached.
        mPresenter =new EditInformationPresenter(new EditInformationModel(),this);
        top_bar_view.config("编辑资料");
        // Without a passed profile the bean stays null and the rows keep their layout defaults.
        if (infoBean != null) {
            // Field-by-field copy into the editable bean type, which is the type the sub-screens
            // and the presenter exchange.
            bean = new EditInformationBean();
            bean.setAccountId(infoBean.getAccountId());
            bean.setHeadUrl(infoBean.getHeadUrl());
            bean.setName(infoBean.getName());
            bean.setAccount(infoBean.getAccount());
            bean.setSex(infoBean.getSex());
            bean.setBirthday(infoBean.getBirthday());
            bean.setCity(infoBean.getCity());
            bean.setSchool(infoBean.getSchool());
            bean.setJob(infoBean.getJob());
            bean.setLanguageLevel(infoBean.getLanguageLevel());
            bean.setSign(infoBean.getSign());
            setData2Ui();
        }
        fl_basic_info_head.setOnClickListener(this);
        fl_name.setOnClickListener(this);
        fl_id.setOnClickListener(this);
        fl_gender.setOnClickListener(this);
        fl_birthday.setOnClickListener(this);
        fl_region.setOnClickListener(this);
        fl_school.setOnClickListener(this);
        fl_profession.setOnClickListener(this);
        fl_level.setOnClickListener(this);
        fl_abstract.setOnClickListener(this);
        top_bar_view.configLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void setData2Ui() {
        // The avatar load is wrapped so that an exception while building the Glide request is only
        // logged and the text rows below are still filled.
        try {
            Glide.with(this)
                    .asBitmap()
                    .load(bean.getHeadUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .transform(new GlideCircleTransform(this, 0, Color.parseColor("#333333")))
                    .into(img_basic_info_head);
        } catch (Exception e) {
            Log.i("e.getMessage= ", e.getMessage());
        }
        tv_name.setText(bean.getName());
        tv_id.setText(bean.getAccount());
        // Sex is stored as a number and turned into its display label by getSexChange; language
        // level gets the same treatment below.
        tv_gender.setText(bean.getSexChange(bean.getSex()));
        tv_birthday.setText(bean.getBirthday());
        tv_region.setText(bean.getCity());
        tv_school.setText(bean.getSchool());
        tv_profession.setText(bean.getJob());
        tv_level.setText(bean.getLanguageLevelChange(bean.getLanguageLevel()));
        tv_abstract.setText(bean.getSign());
        // Pushes the current ID, name and avatar into RongIM's user cache so chat views show the
        // edited values; runs on every redraw, including after an avatar upload.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(bean.getAccountId(), bean.getName(), Uri.parse(bean.getHeadUrl())));
    }

    @Override
    public void onClick(View v) {
        // Each text-field row hands the current bean to its sub-screen; the request codes 2, 3, 7
        // and 10 are the ones onActivityResult accepts back.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.fl_basic_info_head:
                chooseLocalImage();
                break;
            case R.id.fl_name:
                bundle.putSerializable("bean", bean);
                jump2Activity(EditNameActivity.class, bundle, 2);
                break;
            case R.id.fl_id:
                bundle.putSerializable("bean", bean);
                jump2Activity(EditIdActivity.class, bundle, 3);
                break;
            case R.id.fl_school:
                bundle.putSerializable("bean", bean);
                jump2Activity(EditSchoolActivity.class, bundle, 7);
                break;
            case R.id.fl_abstract:
                bundle.putSerializable("bean", bean);
                jump2Activity(EditAbstractActivity.class, bundle, 10);
                break;
            case R.id.fl_gender:
                show();
                break;
            case R.id.fl_region:
                // Without location permission, asks for it under request code 200, handled in
                // onRequestPermissionsResult; with it, starts location at once with this screen as
                // the listener.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
                } else {
                    App.context().startLocaion(this);
                }
                // The region picker opens right away in both branches, without waiting for the
                // permission answer or a location fix.
                showRegionDialog();
                break;

            case R.id.fl_profession:
                showJobDialog();
                break;

            case R.id.fl_level:
                showGradeDialog();
                break;

            case R.id.fl_birthday:
                showDateDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //定位权限
        if (requestCode == 200){
            // An empty grantResults array (the request was interrupted) is treated the same as a
            // denial and shows the toast.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                App.context().startLocaion(this);
            }else{
                ToastHelper.showToast("未开启定位权限,请手动到设置去开启权限");
            }
        }
    }

    /**
     * 选择地区
     */
    private void showRegionDialog() {
        try {

            city = bean.getCity();
            // The placeholder city value is expanded to three dash-joined copies so the split
            // below yields one entry for each picker column.
            if(city.equals("未知")){
                city = "未知-未知-未知";
            }
            // 默认选中的省市区
            String[] selectedRegion = city.split("-");

            RegionPickerDialog.Builder regionDialogBuilder = new RegionPickerDialog.Builder(EditInformationActivity.this);
            regionDialogBuilder.setRegionSelectedListener(new RegionPickerDialog.OnRegionSelectedListener() {
                @Override
                public void onRegionSelected(String[] region) {
                    // Joins the three picked parts back with dashes; for {"A", "B", "C"} this
                    // gives "A-B-C".
                    city = region[0]+"-"+region[1]+"-"+region[2];
                    // Sends every field from the bean with only the city replaced; the bean itself
                    // is not updated here, and the saved value arrives through
                    // modificationSuccess. The three arguments that the other pickers fill with
                    // two empty strings and the stored appid are null here.
                    mPresenter.editInformation(bean.getAccountId(), bean.getName(), bean.getBirthday(), bean.getAccount(), String.valueOf(bean.getLanguageLevel()), String.valueOf(bean.getSex()), null, null, null,bean.getHeadUrl(),city,bean.getSchool(),bean.getSign(),bean.getJob());
                }
                @Override
                public void onCancel() {
                }
            });

            // Preselects only as many levels as the split produced: one part sets the province,
            // two add the city, three add the district.
            if (!Check.isEmpty(selectedRegion) && selectedRegion.length >= 1) {
                regionDialogBuilder.setSelectProvince(selectedRegion[0]); //省
                if (selectedRegion.length >= 2) {
                    regionDialogBuilder.setSelectCity(selectedRegion[1]); //市
                    if (selectedRegion.length >= 3) {
                        regionDialogBuilder.setSelectRegion(selectedRegion[2]); //区
                    }
                }
            }

            RegionPickerDialog pickerDialog = regionDialogBuilder.create();
            if (!pickerDialog.isShowing()) {
                pickerDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGradeDialog() {
        EnglishGradePickerDialog.Builder departmentDialogBuilder = new EnglishGradePickerDialog.Builder(this);
        departmentDialogBuilder.setOnDepartmentSelectedListener(new EnglishGradePickerDialog.OnDepartmentSelectedListener() {
            @Override
            public void onDepartmentSelected(String department) {
                // The picked label passes through getLanguageLevelChange before it is sent; the
                // preselection below uses the same method on the stored level. All other fields
                // come from the bean.
                mPresenter.editInformation(bean.getAccountId(), bean.getName(), bean.getBirthday(), bean.getAccount(), String.valueOf(bean.getLanguageLevelChange(department)), String.valueOf(bean.getSex()), "", "", PreferenceUtil.getInstance().getString("appid"),bean.getHeadUrl(),bean.getCity(),bean.getSchool(),bean.getSign(),bean.getJob());
            }

            @Override
            public void onCancel() {
            }
        });
        // Preselects the level shown for the bean's stored language level.
        departmentDialogBuilder.setSelectDepartment(String.valueOf(bean.getLanguageLevelChange(bean.getLanguageLevel())));
        EnglishGradePickerDialog departmentPickerDialog = departmentDialogBuilder.create();
        if (!departmentPickerDialog.isShowing()) {
            departmentPickerDialog.show();
        }
    }

    /**
     * 选择工作
     */
    private void showJobDialog() {
        JobPickerDialog.Builder jobDialogBuilder = new JobPickerDialog.Builder(this);
        jobDialogBuilder.setOnJobSelectedListener(new JobPickerDialog.OnJobSelectedListener() {
            @Override
            public void onJobSelected(String job) {
                // Only the job changes; every other argument is taken from the bean as it stands.
                mPresenter.editInformation(bean.getAccountId(), bean.getName(), bean.getBirthday(), bean.getAccount(), String.valueOf(bean.getLanguageLevel()), String.valueOf(bean.getSex()), "", "", PreferenceUtil.getInstance().getString("appid"),bean.getHeadUrl(),bean.getCity(),bean.getSchool(),bean.getSign(),job);
            }

            @Override
            public void onCancel() {
            }
        });
        // Preselects the bean's current job in the wheel.
        jobDialogBuilder.setSelectJob(bean.getJob());
        JobPickerDialog jobPickerDialog = jobDialogBuilder.create();
        if (!jobPickerDialog.isShowing()) {
            jobPickerDialog.show();
        }
    }


    /**
     * 生日
     */

    private void showDateDialog() {
        String[] date;
        // The stored birthday is expected in dash-separated year-month-day form, because its three
        // parts are parsed as ints below.
        if(!Check.isEmpty(bean.getBirthday())){
            date = bean.getBirthday().split("-");
        }else{
            date = bri.split("-");
        }
        DatePickerDialog.Builder dateDialogBuilder = new DatePickerDialog.Builder(this);
        dateDialogBuilder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Zero-pads month and day to two digits: {1995, 3, 7} becomes "1995-03-07" and
                // {1995, 11, 20} becomes "1995-11-20".
                String birthday = (date[0]) + "-" + (date[1]>9?date[1]:("0"+date[1])) + "-" + (date[2]>9?date[2]:("0"+date[2]));
                mPresenter.editInformation(bean.getAccountId(), bean.getName(), birthday, bean.getAccount(), String.valueOf(bean.getLanguageLevel()), String.valueOf(bean.getSex()), "", "", PreferenceUtil.getInstance().getString("appid"),bean.getHeadUrl(),bean.getCity(),bean.getSchool(),bean.getSign(),bean.getJob());
            }

            @Override
            public void onCancel() {
            }
        });
        // Each preselected part is passed minus one, so the fallback "1970-01-01" sets year 1969,
        // month 0 and day 0 on the builder.
        dateDialogBuilder.setSelectYear(Integer.parseInt(date[0])-1);
        dateDialogBuilder.setSelectMonth(Integer.parseInt(date[1])-1);
        dateDialogBuilder.setSelectDay(Integer.parseInt(date[2])-1);
        // Caps the picker at today's year, month and day, which DateUtil reads from today's date
        // string.
        dateDialogBuilder.setMaxYear(DateUtil.getYear());
        dateDialogBuilder.setMaxMonth((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(1));
        dateDialogBuilder.setMaxDay((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(2));
        DatePickerDialog datePickerDialog = dateDialogBuilder.create();
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }


    /**
     * 性别选择
     */
    int[] sex_items = {R.id.dialog_tv_male, R.id.dialog_tv_female, R.id.dialog_tv_unshow};
    /**
     * Index of the highlighted row; starts at 2 and is reset to the bean's value each time the
     * dialog opens.
     */
    int select_sex_num = 2;

    private void show() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        final View sexView = LayoutInflater.from(this).inflate(R.layout.sex_dialog, null);
        sexView.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_circlecorner));
        TextView tvSex;
        for (int i = 0; i < sex_items.length; i++) {
            tvSex = sexView.findViewById(sex_items[i]);
            // The row's index is stored as a string tag and parsed back in the click handler to
            // record the selection.
            tvSex.setTag("" + i);
            tvSex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every row to black before the tapped row is turned blue, so exactly
                    // one row is highlighted.
                    for (int j = 0; j < sex_items.length; j++) {
                        ((TextView) sexView.findViewById(sex_items[j])).setTextColor(Color.BLACK);
                    }
                    int tag = Integer.parseInt(String.valueOf(v.getTag()));
                    select_sex_num = tag;
                    ((TextView) v).setTextColor(getResources().getColor(R.color.oneBlue));
                }
            });
        }
        select_sex_num = bean.getSex();
        ((TextView) sexView.findViewById(sex_items[bean.getSex()])).setTextColor(getResources().getColor(R.color.oneBlue));
        sexView.findViewById(R.id.dialog_sex_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before sending; the request goes out whether or not the
                // selection changed.
                dialog.cancel();
                // Reads the label text of the selected row, and getSexChange turns that label back
                // into the value that is sent.
                TextView tx_sex = sexView.findViewById(sex_items[select_sex_num]);
                mPresenter.editInformation(bean.getAccountId(), bean.getName(), bean.getBirthday(), bean.getAccount(), String.valueOf(bean.getLanguageLevel()), String.valueOf(bean.getSexChange(tx_sex.getText().toString())), "", "", PreferenceUtil.getInstance().getString("appid"),bean.getHeadUrl(),bean.getCity(),bean.getSchool(),bean.getSign(),bean.getJob());
            }
        });

        sexView.findViewById(R.id.dialog_sex_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.setContentView(sexView);
        ViewGroup.LayoutParams layoutParams = sexView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Dialog height is four tenths of the screen, with integer division first: 2340 / 10 * 4 =
        // 936 pixels.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 10 * 4;
        sexView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Wraps the extras under "bundle", the same key that onActivityResult reads from the returned
     * intent.
     */
    private void jump2Activity(Class c, Bundle mBundle, int reqCode) {
        Intent intent = new Intent();
        intent.putExtra("bundle", mBundle);
        intent.setClass(this, c);
        startActivityForResult(intent, reqCode);
    }
    //回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 5 marks a sub-screen returning an edited bean; with that code, only the
        // four edit request codes are handled and anything else is ignored.
        if (resultCode == 5) {
            if (requestCode == 2 || requestCode == 3 ||
                    requestCode == 7 || requestCode == 10) {
                // Replaces the bean wholesale with the sub-screen's copy, then redraws everything,
                // including the avatar and the chat cache.
                bean = (EditInformationBean) data.getBundleExtra("bundle").getSerializable("bean");
                setData2Ui();
            }
        }else if(requestCode == ACTION_CHOOSE_IMAGE){
            if (resultCode == RESULT_OK) {
                // A successful gallery pick goes straight to the cropper; a cancelled pick does
                // nothing.
                startUCrop(data.getData());
            }
        }
        else if(requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK){
             // Decodes the cropped output into a bitmap and closes the stream in finally whether
             // or not decoding succeeds.
             final Uri resultUri = UCrop.getOutput(data);
            Bitmap bitmap = null;
            try {
                InputStream in = getContentResolver().openInputStream(resultUri);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        try { in.close(); } catch (IOException ignored) { }
                    }
                }
                if(bitmap!=null){
                    new ImageuploadPresenter(new ImageuploadModel(), new ImageuploadContract.View() {
                        @Override
                        public void modificationSuccess(BaseResponse<ImageuploadBean> bean) {
                            if(bean!=null && bean.getData()!=null){
                                    EditInformationActivity.this.bean.setHeadUrl(bean.getData().getImageurl());
                                    setData2Ui();
                            }
                            ToastHelper.showToast(bean.getMsg());
                        }
                        @Override
                        public void modificationFailure(BaseResponse<ImageuploadBean> bean) {
                            if (bean != null) {
                                ToastHelper.showToast(bean.getMsg());
                            }
                        }
                    });
                    // The bitmap is re-saved through ImageUtil to get a URI; its string form is
                    // what the upload converts into a file path.
                    Uri uri = ImageUtil.bitmap2uri(this,bitmap);
                    if (uri != null) {
                        postDataUploadImage(uri.toString());
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        else if(requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR){
            // On a crop error, shows a toast, then handleCropError deletes the temp crop file and
            // shows the library's error message.
            ToastHelper.showToast("头像编辑失败");
            final Throwable cropError = UCrop.getError(data);
            handleCropError(cropError);
        }

    }

    public void postDataUploadImage(String imageUrl) {
        final File file = new File(imageUrl.replace("file:///data/user/0/", "/data/data/"));
        Log.e("xxxxxxxxxxxxxxxxx", file.getName());
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // Form parts: the image under "imagefile", the stored "uid" preference as "uuid", a fixed
        // "type" of "3", and the account ID from App.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        multipartBodyBuilder.addFormDataPart("imagefile", file.getName(), fileBody);
        multipartBodyBuilder.addFormDataPart("uuid", PreferenceUtil.getInstance().getString("uid"));
        multipartBodyBuilder.addFormDataPart("type", "3");
        multipartBodyBuilder.addFormDataPart("accountid", App.context().getAccountId());
        RequestBody requestBody = multipartBodyBuilder.build();
        Request request = new Request.Builder()
                .url("https://203.0.113.10:8760/fileupload/imageupload")     //图片上传
                .post(requestBody)
                .build();

        // OkHttp runs these callbacks off the main thread, so toasts and view updates are posted
        // through runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("lfq", "onFailure");
                System.out.println("状态="+e.getLocalizedMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.showToast("头像上传失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, so it is kept in a string and reused for
                    // both parsing and logging.
                    final String jsonString = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // "code" arrives as a string and is parsed to an int; 200 applies the new
                        // image URL, 500 is only logged, and any parse or JSON error lands in the
                        // catch below.
                        int statusCode =  Integer.parseInt(jsonObject.getString("code"));
                        final String message = jsonObject.getString("msg");
                        if (statusCode == 200) {
                            String data = jsonObject.getString("data");
                            // "data" holds a nested JSON object whose "imageurl" becomes the
                            // bean's head URL; the redraw then runs on the main thread.
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject json1 = new JSONObject(data);
                                String value = json1.getString("imageurl");
                                bean.setHeadUrl(value);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setData2Ui();
                                    }
                                });
                            }
                            Log.e("上传头像=", message + " ,"+ " body " + jsonString);

                        } else if (statusCode == 500) {
                            Log.e("上传头像=", message + " ,"+ " body " + jsonString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unsuccessful responses only have their body closed; the user sees no message
                    // in that case.
                    response.body().close();
                }
            }
        });
    }

    /**
     * 打开系统图库
     */
    public void chooseLocalImage() {
        // Opens the system picker on external images; the chosen URI comes back to
        // onActivityResult under ACTION_CHOOSE_IMAGE.
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ACTION_CHOOSE_IMAGE);
    }
    private void startUCrop(Uri sourceUri) {
        final UCrop.Options options = new UCrop.Options();
        // Crops into a fixed file in CROPIMAGEROOT at a 1:1 aspect ratio, so each crop overwrites
        // the previous one.
        final UCrop ucrop = UCrop.of(sourceUri, Uri.fromFile(new File(CROPIMAGEROOT, "uCrop.jpg")));
         ucrop.withAspectRatio(1, 1);
        // Gestures are set per tab in the order scale, rotate, aspect ratio: everything is allowed
        // on scale and aspect ratio, and nothing on rotate.
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        options.setToolbarTitle("头像裁剪");
        options.setCropGridStrokeWidth(2);
        // The user can zoom up to three times the fitted size.
        options.setMaxScaleMultiplier(3);
        options.setShowCropGrid(true);
        options.setShowCropFrame(true);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        options.setCropGridColor(Color.parseColor("#ffffff"));
        options.setCropFrameColor(Color.parseColor("#ffffff"));
        ucrop.withOptions(options);
        ucrop.start(this);
    }

    /**
     * Removes the partial crop output first, then shows the error's message or a generic text when
     * no error object was returned.
     */
    private void handleCropError(Throwable cropError) {
        deleteTempPhotoFile();
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }
    private void deleteTempPhotoFile() {
        // Builds the same path that startUCrop writes to, and deletes it only when it exists and
        // is a regular file.
        final File tempFile = new File(
               CROPIMAGEROOT, "uCrop.jpg");
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }



    @Override
    public void onLocaltionListener(AMapLocation amapLocation) {

    }
    // 网络请求回调
    @Override
    public void modificationSuccess(BaseResponse<EditInformationBean> bean) {
        // Swaps in the server's copy of the profile and refreshes the text rows; unlike
        // setData2Ui, it does not reload the avatar or update the chat cache.
        if (bean != null && bean.getData() != null) {
            this.bean=bean.getData();
            tv_name.setText(this.bean.getName());
            tv_id.setText(this.bean.getAccount());
            tv_gender.setText(this.bean.getSexChange(this.bean.getSex()));
            tv_birthday.setText(this.bean.getBirthday());
            tv_region.setText(this.bean.getCity());
            tv_school.setText(this.bean.getSchool());
            tv_profession.setText(this.bean.getJob());
            tv_level.setText(this.bean.getLanguageLevelChange(this.bean.getLanguageLevel()));
            tv_abstract.setText(this.bean.getSign());

        }else{
            ToastHelper.showToast(bean.getMsg());
        }

    }

    @Override
    public void modificationFailure(BaseResponse<EditInformationBean> bean) {
        if (bean != null) {
            ToastHelper.showToast(bean.getMsg());
        }
    }
    @Override
    public void onBackPressed() {
        // Posts the refresh event before finishing so the profile fragment reloads with the edits;
        // the top bar's back button also ends up here.
        EventBus.getDefault().post(EventBusCommon.REFRESH_MINE_FRAGMENT);
        super.onBackPressed();
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_information;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }
    /**
     * Receives String events on the main thread while this screen is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {

    }
}
