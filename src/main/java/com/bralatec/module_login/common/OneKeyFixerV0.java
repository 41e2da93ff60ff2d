/*
 * Adjusts the one-key login authorization screen of the phone-number auth SDK by finding its views
 * at runtime, searching by text and by type. start() registers lifecycle callbacks on the host's
 * Application. When a LoginAuthActivity is created, a delayed task walks its decor view for the
 * login button, the masked number, slogan, logo, checkbox and custom switch. It moves some of them
 * and caches them in fields. handleUi() then copies those fields into a Views holder, wraps the
 * login button's click listener, and passes the holder to the registered OneKeyHandler. end()
 * unregisters the callbacks that start() stored.
 */
package com.bralatec.module_login.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.OneKeyHelperInternal;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.bralatec.module_login.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 通过查找一键登录授权页中的控件来修改界面，必须找到控件才能修改。
 */
public class OneKeyFixerV0 {

    /**
     * Views found or added by handleOnActivityCreated. Each stays null when its lookup fails and
     * keeps its earlier value when that method returns before reaching it. They reach the handler
     * only through the mViews copy made in handleUi.
     */
    private ImageView mCustomLogoView;
    private TextView mCustomSloganBottomView;
    private TextView mCustomSloganTopView;
    private View mCustomBottomView;
    private CheckBox mTermCheckBox;

    private RelativeLayout mLoginLayout;
    private TextView mLoginTextView;
    private TextView mLoginTextSibling;

    private TextView mNumberTextView;

    /**
     * Static, so they are shared by every fixer and every auth screen in the process. -1 means the
     * login button has not been shifted yet. Otherwise they hold the button's top margin in px
     * before and after the 30 px shift.
     */
    static int sLoginButtonTopMarginNew = -1;
    static int sLoginButtonTopMarginOld = -1;

    /**
     * Fixed ids read with findViewById under the auth page hierarchy. This class only looks these
     * views up, so they must come from the page's own custom layout.
     */
    public static final int ID_XML_LOGO = 0x00ff0080;
    public static final int ID_XML_SLOGAN_TOP = 0x00ff0081;

    /**
     * Set on the bottom slogan TextView that handleOnActivityCreated adds below the phone number.
     */
    public static final int ID_MY_SLOGAN_BOTTOM = 0x00ff0092;

    public static final int ID_XML_BOTTOM_VIEW = 0x00ff0082;

    private OneKeyHandler mOneKeyHandler;

    /**
     * Set by createCustomSwitchView on the container, the blue label and the hint.
     * handleOnActivityCreated finds the container by the first id and its two children by the
     * other two.
     */
    public static final int ID_CUSTOM_SWITCH_LAYOUT = 0x00ff0093;
    public static final int ID_CUSTOM_SWITCH_TEXTVIEW = 0x00ff0094;
    public static final int ID_CUSTOM_SWITCH_HINT = 0x00ff0095;

    private Activity mActivity;
    private ActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    private ImageView mOriginalLogoView;
    private TextView mOriginalSloganTopView;
    private Views mViews;
    private View mCustomSwitchHintView;
    private TextView mCustomSwitchTextView;
    private ViewGroup mCustomSwitchLayout;

    /**
     * The host activity serves to reach the Application for callback registration and as the
     * Context for toasts and dp conversion.
     */
    public OneKeyFixerV0(Activity host) {
        this.mActivity = host;
    }

    public void setOneKeyHandler(OneKeyHandler oneKeyHandler) {
        this.mOneKeyHandler = oneKeyHandler;
    }

    /**
     * Static pass-through to the SDK's internal helper, with the finish flag forwarded unchanged.
     */
    public static void quiteAndClearOneKey(PhoneNumberAuthHelper phoneNumberAuthHelper, boolean finishAuthActivity) {

        OneKeyHelperInternal.quiteAndClearOneKey(phoneNumberAuthHelper, finishAuthActivity);
    }

    /**
     * Pair with end(). end() unregisters whichever callback object this field holds at that time.
     */
    public void start() {
        mActivityLifecycleCallbacks = new ActivityLifecycleCallbacks();

        mActivity.getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }


    public void end() {

        mActivity.getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        mActivityLifecycleCallbacks = null;
    }

    /**
     * Builds the SDK auth page config and installs it on the helper. It sets three privacy links,
     * hides the nav bar, logo and switch-account entry, and shows the privacy checkbox unchecked.
     * It also gives a fullscreen-layout status bar with color 0, and sets the number's text size
     * and color.
     */
    public static void configUi(Context context, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        int titleNameColor = ContextCompat.getColor(context, R.color.color_85969F);

        int colorLight = ContextCompat.getColor(context, R.color.color_6989E8);

        int screenOrientation;
        // The orientation value passed to the SDK differs only on API level 26; every other level
        // gets the second value.
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = 3;
        } else {
            screenOrientation = 7;
        }

        AuthUIConfig.Builder config = new AuthUIConfig.Builder()
                .setAppPrivacyOne("《自定义隐私协议》", "https://h5.app.example/user")
                .setAppPrivacyTwo("《百度1》", "https://www.baidu.com")
                .setAppPrivacyThree("《百度2》", "https://www.baidu.com")

                //三个协议
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSwitchAccHidden(true)



                .setPrivacyState(false)
                .setCheckboxHidden(false)

                .setLightColor(true)

                .setWebViewStatusBarColor(0)
                .setStatusBarColor(0)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(20)

                .setNumberColor(Color.BLACK)


                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(screenOrientation);

        phoneNumberAuthHelper.setAuthUIConfig(config.create());

    }

    /**
     * Finds the one-key login label through findViewsWithText, which matches substrings ignoring
     * case. With exactly one hit, that view is returned directly. With zero or several hits, only
     * a TextView whose text equals the label exactly is returned; otherwise the result is null.
     */
    private TextView findLoginTextView(ViewGroup decorView) {
        final ArrayList<View> outViews = new ArrayList<>();
        decorView.findViewsWithText(outViews, "一键登录", View.FIND_VIEWS_WITH_TEXT);

        if (outViews.size() != 1) {
            for (View view : outViews) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if (textView.getText().toString().equals("一键登录")) {
                        return textView;
                    }
                }
            }

            return null;
        } else {
            View findByText = outViews.get(0);
            TextView textView = (TextView) findByText;
            return textView;
        }
    }


    /**
     * Builds the switch block: a vertical LinearLayout with a 50 dp blue label on top and a
     * centered 13 sp hint below. Each view gets an id so handleOnActivityCreated can find them
     * later.
     */
    public static View createCustomSwitchView(Context context) {
        LinearLayout result = new LinearLayout(context);
        result.setOrientation(LinearLayout.VERTICAL);
        result.setId(ID_CUSTOM_SWITCH_LAYOUT);

        TextView customSwitchFullTextView = new TextView(context);
        customSwitchFullTextView.setText("切换到短信登录页面(自定义Code)");
        customSwitchFullTextView.setTextColor(0xff000000);
        customSwitchFullTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        customSwitchFullTextView.setGravity(Gravity.CENTER);
        customSwitchFullTextView.setId(ID_CUSTOM_SWITCH_HINT);

        TextView customSwitchTextView = new TextView(context);
        customSwitchTextView.setText("Switch");
        customSwitchTextView.setGravity(Gravity.CENTER);
        customSwitchTextView.setBackgroundColor(0xff0000ff);
        customSwitchTextView.setId(ID_CUSTOM_SWITCH_TEXTVIEW);

        LinearLayout.LayoutParams customSwitchTextViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(context, 50));
        LinearLayout.LayoutParams customSwitchFullTextViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        result.addView(customSwitchTextView, customSwitchTextViewLP);
        result.addView(customSwitchFullTextView, customSwitchFullTextViewLP);


        // RelativeLayout params place the block 350 dp down with 28 dp side margins.
        // handleOnActivityCreated casts these params back to RelativeLayout params and reads this
        // top margin to place the privacy area.
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = dp2px(context, 28);
        int topMargin = dp2px(context, 350);
        relativeLayout.setMargins(margin, topMargin, margin, 0);
        relativeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        result.setLayoutParams(relativeLayout);
        return result;
    }

    /**
     * Must run after handleOnActivityCreated, because it snapshots the cached fields into a new
     * Views holder. Any view that was not found therefore reaches the handler as null.
     */
    private void handleUi() {
        mViews = new Views();
        mViews.mCustomBottomView = mCustomBottomView;
        mViews.mCustomLogoView = mCustomLogoView;
        mViews.mOriginalLogoView = mOriginalLogoView;
        mViews.mLoginTextView = mLoginTextView;
        mViews.mLoginLayout = mLoginLayout;
        mViews.mLoginTextSibling = mLoginTextSibling;
        mViews.mCustomSloganBottomView = mCustomSloganBottomView;
        mViews.mCustomSloganTopView = mCustomSloganTopView;
        mViews.mOriginalSloganTopView = mOriginalSloganTopView;
        mViews.mCustomSwitchLayout = mCustomSwitchLayout;
        mViews.mCustomSwitchTextView = mCustomSwitchTextView;
        mViews.mCustomSwitchHintView = mCustomSwitchHintView;
        mViews.mTermCheckBox = mTermCheckBox;
        mViews.mNumberTextView = mNumberTextView;

        // The wrapped listener reads mViews when clicked, so the holder built above is what
        // onLoginClick receives. If mLoginLayout is null, the reflective invoke throws and the
        // failure is only logged.
        replaceListener(mLoginLayout, mOneKeyHandler);

        if (mOneKeyHandler != null) {
            mOneKeyHandler.handleUi(mViews);
        }
    }

    /**
     * Acts only when the activity's class is exactly LoginAuthActivity. The order matters: the
     * button is found first, and its parent chain anchors every later search. It returns early
     * when the label, the switch block or the privacy container is missing, which skips the steps
     * after that point.
     */
    private void handleOnActivityCreated(Activity activity) {
        Class<? extends Activity> aClass = activity.getClass();
        if (aClass.equals(LoginAuthActivity.class)) {
            Window window = activity.getWindow();
            final ViewGroup decorView = (ViewGroup) window.getDecorView();

            TextView loginTextView = findLoginTextView(decorView);
            if (loginTextView == null) {
                return;
            }

            loginTextView.setGravity(Gravity.CENTER);
            loginTextView.setText("一键登录\nLogin");

            mLoginTextView = loginTextView;

            // Requires the label's parent, grandparent and great-grandparent to be
            // RelativeLayouts; any other hierarchy throws ClassCastException here. The grandparent
            // is the root for the checkbox, number, slogan and switch searches.
            RelativeLayout loginLayout = (RelativeLayout) loginTextView.getParent();
            RelativeLayout loginLayoutParent = (RelativeLayout) loginLayout.getParent();
            RelativeLayout loginLayoutParentParent = (RelativeLayout) loginLayoutParent.getParent();
            mLoginLayout = loginLayout;

            debugLP((RelativeLayout.LayoutParams) loginLayoutParent.getLayoutParams(), "loginTextGrand");
            debugLP((RelativeLayout.LayoutParams) loginLayout.getLayoutParams(), "loginTextParent");
            // Adds a note to the right of the label, inside the button's own RelativeLayout, so it
            // moves with the button.
            mLoginTextSibling = addViewRight(loginLayout, loginTextView, "(上次登录)");

            // 登录按钮下移，只在原始位置上调整一次
            RelativeLayout.LayoutParams loginLayoutLayoutParams = (RelativeLayout.LayoutParams) loginLayout.getLayoutParams();
            // Shifts the button 30 px down at most once per layout. The first run records the old
            // and new margins. Later, a margin equal to the recorded new value is left alone. One
            // equal to the recorded old value, as on a freshly inflated page, is shifted again.
            // Any other value is left unchanged. Example: old 600 becomes new 630; a later page
            // reporting 600 becomes 630, and one reporting 630 stays as it is.
            if (sLoginButtonTopMarginNew == -1) {
                sLoginButtonTopMarginOld = loginLayoutLayoutParams.topMargin;
                loginLayoutLayoutParams.topMargin += 30;
                sLoginButtonTopMarginNew = loginLayoutLayoutParams.topMargin;
            } else if (sLoginButtonTopMarginNew != loginLayoutLayoutParams.topMargin) {
                if(sLoginButtonTopMarginOld == loginLayoutLayoutParams.topMargin) {
                    sLoginButtonTopMarginOld = loginLayoutLayoutParams.topMargin;
                    loginLayoutLayoutParams.topMargin += 30;
                    sLoginButtonTopMarginNew = loginLayoutLayoutParams.topMargin;
                }
            }
            // forceLayout marks the view dirty and requestLayout schedules a pass, so the changed
            // margin applies to a hierarchy that is already laid out.
            loginLayout.forceLayout();
            loginLayout.requestLayout();

            // In custom mode, the SDK slogan text is copied into a new view below the masked
            // number, and the custom logo and top slogan are fetched by id. Otherwise the SDK's
            // own slogan TextView and first ImageView are kept instead.
            if(mShowCustomLogoAndSlogan) {
                // The masked number is taken to be the first TextView containing three asterisks.
                // Its parent becomes the anchor for the new bottom slogan.
                mNumberTextView = findFirstTextViewWithText(loginLayoutParent, "***");
                if (mNumberTextView != null) {
                    ViewGroup numberParentLayout = (ViewGroup) mNumberTextView.getParent();
                    debugLP((RelativeLayout.LayoutParams) numberParentLayout.getLayoutParams(), "numberParent");

                    TextView customSloganBottom = addViewBelow(loginLayoutParent, numberParentLayout, "customSloganBottom");
                    customSloganBottom.setId(ID_MY_SLOGAN_BOTTOM);
                    mCustomSloganBottomView = customSloganBottom;

                    // Null selects the slogan search's default text. If no text is found, the new
                    // view keeps its placeholder text.
                    String priText1 = findSloganText(loginLayoutParent, null);
                    if (priText1 != null) {
                        customSloganBottom.setText(priText1);

                    }
                }

                mCustomSloganTopView = loginLayoutParentParent.findViewById(ID_XML_SLOGAN_TOP);
                mCustomLogoView = loginLayoutParentParent.findViewById(ID_XML_LOGO);
            } else {
                mOriginalSloganTopView = findSloganTextView(loginLayoutParent, null);
                mOriginalLogoView = findFirstViewByType(loginLayoutParent, ImageView.class);
            }
            mCustomBottomView = loginLayoutParentParent.findViewById(ID_XML_BOTTOM_VIEW);

            // Takes the first CheckBox in depth-first order under the button's grandparent as the
            // terms checkbox.
            CheckBox checkBox = findFirstViewByType(loginLayoutParent, CheckBox.class);

            if (checkBox != null) {
                View checkBoxViewParent = (View) checkBox.getParent();
                debugLP((RelativeLayout.LayoutParams) checkBoxViewParent.getLayoutParams(), "checkBoxParent");
                mTermCheckBox = checkBox;
            } else {
                Log.e("CustomXmlConfig", "checkBox是null，checkBox=" + checkBox);
            }

            // The block from createCustomSwitchView must already sit under the button's
            // grandparent. Without it, the click toasts and the privacy move below are skipped.
            ViewGroup mySwitchView = (ViewGroup) loginLayoutParent.findViewById(ID_CUSTOM_SWITCH_LAYOUT);
            if(mySwitchView == null) {
                Log.e("CustomXmlConfig", "mySwitchView=" + mySwitchView);
                return;
            }

            mCustomSwitchLayout = mySwitchView;
            mCustomSwitchTextView = mySwitchView.findViewById(ID_CUSTOM_SWITCH_TEXTVIEW);
            mCustomSwitchHintView = mySwitchView.findViewById(ID_CUSTOM_SWITCH_HINT);

            int childCount = mySwitchView.getChildCount();
            // Each child of the block gets a listener that toasts its index: 0 for the blue label
            // and 1 for the hint.
            for (int index = 0; index < childCount; index++) {
                mySwitchView.getChildAt(index).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mActivity, "Click " + mySwitchView.indexOfChild(v), Toast.LENGTH_SHORT).show();
                    }
                });
            }


            // The privacy area's container is the checkbox's parent, or the agreement text's
            // parent when there is no checkbox.
            View priParentView = findPriParent(loginLayoutParent);
            if(priParentView == null) {
                Log.e("CustomXmlConfig", "priParentView=" + priParentView);
                return;
            }

            // 协议区域放到切换控件下方
            int switchViewMarginTop = ((RelativeLayout.LayoutParams) mySwitchView.getLayoutParams()).topMargin;

            // Drops the bottom and center anchoring and pins the area to the top, centered
            // horizontally, 90 dp below the switch's top margin. Example at density 3: 1050 px +
            // 270 px = 1320 px.
            RelativeLayout.LayoutParams priParentViewLayoutParams = (RelativeLayout.LayoutParams) priParentView.getLayoutParams();
            priParentViewLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            priParentViewLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            priParentViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            priParentViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            priParentViewLayoutParams.topMargin = switchViewMarginTop + dp2px(mActivity, 90);
            priParentView.forceLayout();
            priParentView.requestLayout();
        }
    }

    /**
     * Package-private switch between the custom logo and slogan path and the SDK originals. It is
     * read each time an auth activity is handled.
     */
    boolean mShowCustomLogoAndSlogan = true;

    private void debugLP(RelativeLayout.LayoutParams leftParentParentParentLP, String name) {
    }

    /**
     * Returns the slogan TextView's text when it is non-empty. Otherwise it returns findPriText's
     * short label, searched with a fixed keyword, or null. The string argument only overrides the
     * search text; null or empty means the default.
     */
    private String findSloganText(ViewGroup loginLayoutParent, String password) {
        TextView priTextView1 = findSloganTextView(loginLayoutParent, password);

        if(priTextView1 != null) {
            String priText1;
            priText1 = priTextView1.getText().toString();
            if (!TextUtils.isEmpty(priText1)) {
                return priText1;
            }
        }

        return findPriText(loginLayoutParent, "百度");
    }

    /**
     * First searches every descendant for text containing the given string, or a default provider
     * phrase. Only if that fails does it scan the direct children for a TextView containing a
     * shorter form of that phrase. Returns null when both fail.
     */
    private TextView findSloganTextView(ViewGroup loginLayoutParent, String password) {
        TextView priTextView1;
        priTextView1 = findFirstTextViewWithText(loginLayoutParent, TextUtils.isEmpty(password)?"提供认证服务" : password);

        int childCount = loginLayoutParent.getChildCount();
        if(priTextView1 == null) {
            for (int index = 0; index < childCount; index++) {
                View childAt = loginLayoutParent.getChildAt(index);
                if(childAt instanceof TextView) {
                    TextView childTextAt = (TextView)childAt;
                    if(childTextAt.getText().toString().contains("提供认证")) {
                        priTextView1 = childTextAt;
                        break;
                    }
                }
            }
        }
        return priTextView1;
    }

    /**
     * Returns the first descendant TextView containing the given text, or the agreement-prefix
     * phrase when the text is null or empty.
     */
    private TextView findPriTextView(ViewGroup loginLayoutParent, String password) {
        TextView priTextView1;
        priTextView1 = findFirstTextViewWithText(loginLayoutParent, TextUtils.isEmpty(password)?"阅读并同意" : password);
        return priTextView1;
    }

    /**
     * Reduces the matched text to one of three fixed short labels. The checks run in order, so the
     * first match wins, and the third label covers two keywords. A text matching none of them, or
     * no view at all, yields null.
     */
    private String findPriText(ViewGroup loginLayoutParent, String password) {
        String priText1;
        TextView priTextView1 = findPriTextView(loginLayoutParent, password);
        if(priTextView1 != null) {
            priText1 = priTextView1.getText().toString();
            if (priText1.contains("联通")) {
                priText1 = "联通";
            } else if (priText1.contains("移动")) {
                priText1 = "移动";
            } else if (priText1.contains("电信") || priText1.contains("天翼")) {
                priText1 = "电信";
            } else {
                priText1 = null;
            }
        } else {
            priText1 = null;
        }

        return priText1;
    }

    View findPriParent(ViewGroup loginLayoutParent) {
        CheckBox checkBox = findFirstViewByType(loginLayoutParent, CheckBox.class);
        View checkBoxViewParent2 = null;
        if (checkBox != null) {
            checkBoxViewParent2 = ((View) checkBox.getParent());
        } else {
            TextView priTextView = findPriTextView(loginLayoutParent, null);

            if(priTextView != null) {
                checkBoxViewParent2 = (View) priTextView.getParent();
            }
        }
        return checkBoxViewParent2;
    }

    /**
     * Adds a wrap-content TextView to the same layout, vertically centered and 10 dp to the right
     * of toView. RIGHT_OF needs an id, so toView gets a generated one when it has none; after
     * that, the second check always holds.
     */
    TextView addViewRight(RelativeLayout relativeLayout, View toView, String text) {
        int id = toView.getId();

        TextView relativeText = new TextView(relativeLayout.getContext());
        relativeText.setText(text);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        if(toView.getId() == View.NO_ID) {
            toView.setId(View.generateViewId());
        }

        if(toView.getId() != View.NO_ID) {
            layoutParams1.addRule(RelativeLayout.RIGHT_OF, toView.getId());
            layoutParams1.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, relativeLayout.getContext().getResources().getDisplayMetrics());
        }

        relativeLayout.addView(relativeText, layoutParams1);

        return relativeText;
    }

    /**
     * Adds a TextView 10 dp below toViewGroup and centered horizontally. BELOW resolves only
     * against a sibling in the same RelativeLayout. toViewGroup gets a generated id if it has
     * none.
     */
    TextView addViewBelow(RelativeLayout relativeLayout, View toViewGroup, String text) {
        final TextView relativeText;
        relativeText = new TextView(relativeLayout.getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, relativeLayout.getContext().getResources().getDisplayMetrics());

        relativeText.setText(text);

        if(toViewGroup.getId() == View.NO_ID) {
            toViewGroup.setId(View.generateViewId());
        }

        layoutParams.addRule(RelativeLayout.BELOW, toViewGroup.getId());
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        relativeLayout.addView(relativeText, layoutParams);

        return relativeText;
    }

    /**
     * Pre-order depth-first search. It returns the view itself if it is a TextView whose text
     * contains the target. Otherwise it recurses into the children in index order and returns the
     * first hit, or null. Buttons and CheckBoxes are TextViews, so they can match too.
     */
    private TextView findFirstTextViewWithText(View parent, String text) {
        if(parent instanceof TextView && ((TextView)parent).getText().toString().contains(text)) {
            return (TextView) parent;
        }

        if(parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childView = viewGroup.getChildAt(index);

                if(parent instanceof TextView && ((TextView)parent).getText().toString().contains(text)) {
                    return (TextView) parent;
                }

                TextView viewByType = findFirstTextViewWithText(childView, text);
                if(viewByType != null) {
                    return viewByType;
                }
            }
        }

        return null;
    }

    /**
     * Depth-first search that tests each child before descending into it. An earlier child's whole
     * subtree is searched before any later sibling. A group root is never returned itself; a
     * non-group root can match only itself. isInstance guards the unchecked cast.
     */
    private <T extends View> T findFirstViewByType(View parent, Class<T> clazz) {
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childView = viewGroup.getChildAt(index);
                if (childView != null && clazz.isInstance(childView)) {
                    return (T) childView;
                }

                T viewByType = findFirstViewByType(childView, clazz);
                if (viewByType != null) {
                    return viewByType;
                }
            }
        } else if (clazz.isInstance(parent)) {
            return (T) parent;
        }

        return null;
    }

    /**
     * Reads the view's current click listener through the hidden getListenerInfo method and the
     * mOnClickListener field. It then installs a wrapper: onLoginClick runs first, and returning
     * true consumes the click; otherwise the original listener runs, if there was one. Any
     * reflection failure is logged, and the view's listener is left as it was.
     */
    private void replaceListener(View toView, final OneKeyHandler newListener) {
        try {

            // 通过反射取出原有的点击事件 mOnClickListener
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(toView);

            Class<?> listenerInfoClz = listenerInfo.getClass();
            Field mOnClickListener = listenerInfoClz.getDeclaredField("mOnClickListener");
            View.OnClickListener onClickListener = (View.OnClickListener) mOnClickListener.get(listenerInfo);

            // 偷梁换柱，把原本的点击事件换成自己的
            toView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newListener != null && newListener.onLoginClick(v, mViews)) {
                        return;
                    }

                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });

        } catch (Exception e) {
            Log.e("CustomXmlConfig", "replaceListener", e);
        }
    }

    /**
     * Supplied by the host. handleUi receives the located views once per handled auth screen.
     * onLoginClick returns true to stop the button's original click action.
     */
    public interface OneKeyHandler {
        boolean onLoginClick(View view, Views views);
        void handleUi(Views views);
    }

    /**
     * Only onActivityCreated does any work; all other lifecycle events are ignored.
     */
    class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
            // Waits 100 ms on the current thread's looper before searching the views. The task
            // then re-checks that the activity is still alive and is exactly the auth class before
            // touching it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity.isFinishing() || activity.isDestroyed()
                            || !activity.getClass().equals(LoginAuthActivity.class)) {
                        return;
                    }
                    handleOnActivityCreated(activity);
                    handleUi();
                }
            }, 100);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Converts dp to px by the screen density, adding 0.5 to round positive values. Example: 50 dp
     * at density 2.75 gives 137.5 + 0.5, which truncates to 138. If the resources cannot be read,
     * the dp value is returned unscaled.
     */
    static int dp2px(Context context, float dpValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5F);
        } catch (Exception e) {
            return (int) dpValue;
        }
    }

    /**
     * Plain holder passed to OneKeyHandler, mirroring the fixer's cached views. Any field may be
     * null when its view was not found or belongs to the logo and slogan mode not in use.
     */
    public static class Views {
        public ImageView mCustomLogoView;
        public TextView mCustomSloganBottomView;
        public TextView mCustomSloganTopView;
        public TextView mLoginTextView;
        public TextView mLoginTextSibling;
        public CheckBox mTermCheckBox;

        public RelativeLayout mLoginLayout;
        public View mCustomBottomView;
        public ImageView mOriginalLogoView;
        public TextView mOriginalSloganTopView;
        public View mCustomSwitchHintView;
        public TextView mCustomSwitchTextView;
        public ViewGroup mCustomSwitchLayout;
        public TextView mNumberTextView;
    }
}
