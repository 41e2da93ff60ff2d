/*
 * Customizes the gateway SDK's one-key login page after the SDK has built it. start() registers
 * activity lifecycle callbacks on the Application. When LoginAuthActivity is created, a task
 * posted 100 ms later walks the page's view tree by text and by type to find the login button,
 * masked number, slogan, logo, terms checkbox and an optional custom switch layout, adjusts some
 * of them, and stores them in a Views object in mViews. On success the login layout's existing
 * click listener is wrapped so OneKeyHandler.onLoginClick can consume the click, and
 * OneKeyHandler.handleUi receives the views; on failure onPageError is called. configUi,
 * createCustomSwitchView and the static search helpers can also be used on their own.
 */
package com.bralatec.module_login.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.OneKeyHelperInternal;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.bralatec.module_login.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class OneKeyFixerV1 {

    /**
     * Fixed ids looked up with findViewById on the page's RelativeLayout; this class never assigns
     * the logo, top slogan or bottom view ids itself, so those lookups give null unless views with
     * these ids were added to the page elsewhere.
     */
    public static final int ID_XML_BOTTOM_VIEW         = 0x00ff0082;
    public static final int ID_XML_LOGO                = 0x00ff0080;
    public static final int ID_XML_SLOGAN_TOP          = 0x00ff0081;
    public static final int ID_XML_SLOGAN_BOTTOM       = 0x00ff0083;
    /**
     * The three custom switch ids are assigned by createCustomSwitchView and searched for again
     * under the login button layout during the page scan.
     */
    public static final int ID_CUSTOM_SWITCH_LAYOUT    = 0x00ff0093;
    public static final int ID_CUSTOM_SWITCH_TEXTVIEW  = 0x00ff0094;
    public static final int ID_CUSTOM_SWITCH_HINT      = 0x00ff0095;

    /**
     * Has the same value as ID_XML_SLOGAN_BOTTOM, so a bottom slogan view created here and one
     * placed on the page with that id are found by the same lookup.
     */
    public static final int ID_MY_SLOGAN_BOTTOM        = 0x00ff0083;



    /**
     * Static, so the values outlive any one instance and page opening; -1 means no shift has been
     * recorded yet. Keeping the margin from before and after the 30 px shift lets a reopened page
     * whose layout params already carry the shift avoid being shifted twice.
     */
    static int sLoginButtonTopMarginNew = -1;
    static int sLoginButtonTopMarginOld = -1;

    public static void debugLP(RelativeLayout.LayoutParams lp, String prev) {
    }

    /**
     * Delegates with clear set to true.
     */
    public static void quiteAndClearOneKey(PhoneNumberAuthHelper mAuthHelper) {
        quiteAndClearOneKey(mAuthHelper, true);
    }

    /**
     * Passes straight through to the SDK helper; the meaning of clear is decided there.
     */
    public static void quiteAndClearOneKey(PhoneNumberAuthHelper mAuthHelper, boolean clear) {
        OneKeyHelperInternal.quiteAndClearOneKey(mAuthHelper, clear);
    }

    /**
     * mAddLoginSibling adds the last-login label next to the login text, mShowCustomLogoAndSlogan
     * turns on the bottom slogan and the custom logo and top slogan lookups, and
     * mAddSloganBottomByCode chooses between creating the bottom slogan view and finding it by id.
     */
    boolean mAddLoginSibling = true;
    boolean mShowCustomLogoAndSlogan = true;
    boolean mAddSloganBottomByCode = true;
    private Application mApplication;
    /**
     * Non-null only while registered; unregisterActivityLifecycleCallbacks sets it back to null.
     */
    private ActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    /**
     * Used by the replaceListener overload that wraps a view's existing click listener with an
     * interceptor.
     */
    public interface OnClickListenerInterceptor {

        /**
         * @return
         *  true: 消费事件， false: 不消费事件
         */
        boolean onClick(View v);
    }

    /**
     * Builds one AuthUIConfig and installs it on the helper; must run before the SDK shows the
     * page for the settings to apply. On API 26 exactly the page uses SCREEN_ORIENTATION_BEHIND,
     * following the activity beneath it, instead of sensor portrait. The SDK logo is hidden while
     * its slogan stays visible, and the terms checkbox is shown and starts unchecked.
     */
    public static void configUi(Context context, PhoneNumberAuthHelper mAuthHelper) {
        int color1 = ContextCompat.getColor(context, R.color.color_85969F);
        int color2 = ContextCompat.getColor(context, R.color.color_6989E8); // 蓝色

        // 自定义页面元素
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Agreement titles and links come from string resources, so they follow the app's locale.
        String privacyTitle1 = context.getString(R.string.user_agreement);
        String privacyUrl1 = context.getString(R.string.user_agreement_url);
        String privacyTitle2 = context.getString(R.string.privacy_agreement);
        String privacyUrl2 = context.getString(R.string.privacy_policy_url);

        // The login button background is given as a drawable name for the SDK to resolve, and
        // agreement links are routed to whatever activity answers the protocol action string.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(true)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                //导航
                .setNavHidden(true)
                .setWebViewStatusBarColor(0x00000000)
                .setWebNavTextSizeDp(20)
                //手机号码
                .setLogoHidden(true)
                .setSloganHidden(false)
                .setNumberSizeDp(20)
                .setNumberColor(Color.BLACK)
                //登录按钮
                .setLogBtnBackgroundPath("shape_btn_login_transparent")
                //隐私协议
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setAppPrivacyOne(privacyTitle1,
                        privacyUrl1)
                .setAppPrivacyTwo(privacyTitle2,
                        privacyUrl2)
                .setAppPrivacyColor(color1, color2)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                //自定义协议页面
                .setProtocolAction("com.bralatec.flo_app.protocolWeb")
                .setSwitchAccHidden(true)
                .setScreenOrientation(screenOrientation)
                .create());
    }

    /**
     * 找到 一键登录 TextView
     */
    private static TextView findLoginTextView(ViewGroup loginLayout, String loginText) {
        // A null or empty argument falls back to the default one-key login text.
        loginText = TextUtils.isEmpty(loginText) ? "一键登录" : loginText;
        ArrayList<View> outViews = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // several views can come back.
        loginLayout.findViewsWithText(outViews, loginText, View.FIND_VIEWS_WITH_TEXT);
        TextView loginTextView = null;
        // A single match is cast to TextView without a type check. With several matches the first
        // TextView whose whole text equals the string wins, and with none the result is null.
        if (outViews.size() == 1) {
            loginTextView = (TextView) outViews.get(0);
        } else {
            for (View v : outViews) {
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    if (textView.getText().toString().equals(loginText)) {
                        loginTextView = textView;
                        break;
                    }
                }
            }
        }
        return loginTextView;
    }

    /**
     * 创建一个用于切换到短信的自定义控件
     */
    public static View createCustomSwitchView(Context context) {
        // Builds a vertical LinearLayout holding a 50 dp high blue "Switch" bar with a hint line
        // below it. The ids let the page scan find the layout and both children again once the app
        // has added this view to the login page.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setId(ID_CUSTOM_SWITCH_LAYOUT);

        TextView hintTextView = new TextView(context);
        hintTextView.setText("切换到短信登录页面(自定义Code)");
        hintTextView.setTextColor(Color.BLACK);
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintTextView.setGravity(Gravity.CENTER);
        hintTextView.setId(ID_CUSTOM_SWITCH_HINT);

        TextView textView = new TextView(context);
        textView.setText("Switch");
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.BLUE);
        textView.setId(ID_CUSTOM_SWITCH_TEXTVIEW);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(context,50));
        linearLayout.addView(textView, lp1);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(hintTextView, lp2);

        // These are RelativeLayout params, so the margins and centering only take effect when the
        // view is added to a RelativeLayout parent.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is 350 dp despite the variable name; at density 3.0, dp2px gives 350 *
        // 3.0 + 0.5 = 1050.5, truncated to 1050 px.
        int dp_28 = dp2px(context, 28);
        int dp_300 = dp2px(context, 350);
        relativeLayoutParams.setMargins(dp_28, dp_300, dp_28, 0);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        linearLayout.setLayoutParams(relativeLayoutParams);
        return linearLayout;
    }


    /**
     * Holds the views found by one successful page scan. mRootView, mLoginTextView, mLoginLayout
     * and mNumberTextView are set whenever the scan succeeds; the other fields stay null when a
     * view is not found or its flag is off.
     */
    public static class Views {

        /**
         * The RelativeLayout three levels above the login text, not the window's decor view.
         */
        public View mRootView;

        /**
         * The first ImageView found depth-first under the login button layout.
         */
        public ImageView mOriginalLogoView;

        /**
         * The TextView whose text contains the authentication-service phrase.
         */
        public TextView mOriginalSloganTopView;

        // 自定义的Logo
        public ImageView mCustomLogoView;

        // 自定义切换按钮
        public ViewGroup mCustomSwitchLayout;
        public TextView mCustomSwitchTextView;
        public View mCustomSwitchHintView;

        // 上次登录提示
        public TextView mLoginTextSibling;

        // 一键登录text view
        public TextView mLoginTextView;

        /**
         * The login text's direct parent; its click listener is the one wrapped by
         * replaceListener.
         */
        public RelativeLayout mLoginLayout;

        /**
         * Looked up by ID_XML_SLOGAN_TOP only when mShowCustomLogoAndSlogan is true.
         */
        public TextView mCustomSloganTopView;

        public TextView mCustomSloganBottomView;

        /**
         * Looked up by ID_XML_BOTTOM_VIEW whatever the flags are.
         */
        public View mCustomBottomView;

        public CheckBox mTermCheckBox;

        /**
         * The first TextView containing the masked-digit marker "***".
         */
        public TextView mNumberTextView;

        /**
         * Found by its read-and-agree phrase or, failing that, as the second child beside the
         * checkbox.
         */
        public TextView mTermTextView;
    }

    /**
     * May be null; the page is then still scanned and adjusted, but no callback runs and login
     * clicks go to the SDK's own listener.
     */
    private OneKeyHandler mOneKeyHandler;

    /**
     * Replaced only by a successful scan and cleared by end(); handleUi, findSloganText and the
     * wrapped login listener all read it.
     */
    private Views mViews;

    /**
     * All three flags stay true.
     */
    public OneKeyFixerV1(Application application) {
        this(application, true, true);
    }

    /**
     * mAddLoginSibling keeps its default of true.
     */
    public OneKeyFixerV1(Application application, boolean isAddCustomSloganAndSloganBottomViewToXmlUI, boolean isAddCustomSloganBottomViewByCode) {
        mShowCustomLogoAndSlogan = isAddCustomSloganAndSloganBottomViewToXmlUI;
        mAddSloganBottomByCode = isAddCustomSloganBottomViewByCode;
        mApplication = application;
    }

    public OneKeyFixerV1(Application application, boolean isAddCustomSloganAndSloganBottomViewToXmlUI, boolean isAddCustomSloganBottomViewByCode, boolean addLoginSibling) {
        mApplication = application;
        mShowCustomLogoAndSlogan = isAddCustomSloganAndSloganBottomViewToXmlUI;
        mAddSloganBottomByCode = isAddCustomSloganBottomViewByCode;
        mAddLoginSibling = addLoginSibling;
    }

    /**
     * The handler in place when the posted scan task runs is the one wrapped into the login click
     * listener.
     */
    public void setOneKeyHandler(OneKeyHandler mOneKeyHandler) {
        this.mOneKeyHandler = mOneKeyHandler;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 50 dp at density 2.75 is
     * 137.5 + 0.5 = 138 px. If the resources cannot be read, the dp value is returned unscaled.
     */
    static int dp2px(Context context, float dipValue) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dipValue;
        }

        return (int)(dipValue * density + 0.5f);
    }

    class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Set once the login page is seen, so later LoginAuthActivity creations delivered to this
         * instance are ignored. Because the callback also unregisters itself, start() has to be
         * called again for each page opening.
         */
        boolean mTargetCreated = false;
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (mTargetCreated && activity.getClass().equals(LoginAuthActivity.class)) {
                return;
            }

            if (activity.getClass().equals(LoginAuthActivity.class)) {
                mTargetCreated = true;
                // The scan runs 100 ms later through the decor view's message queue, giving the
                // page time to build its views.
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the scan when the user has already left the page within the delay.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            Boolean handled = handleOnActivityCreated(activity);
                            // Null means the activity is not the login page, so neither success
                            // nor error is reported.
                            if (handled == null) {
                                return;
                            }

                            if (handled) {
                                handleUi();
                            } else {
                                if (mOneKeyHandler != null) {
                                    mOneKeyHandler.onPageError();
                                }
                            }
                        }
                    }
                }, 100);

                // Unregistered as soon as the task is posted, before the scan has run.
                unregisterActivityLifecycleCallbacks();
            }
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
     * Unregistering first keeps a repeated start() from leaving two registrations active; call
     * this before the login page opens.
     */
    public void start() {
        unregisterActivityLifecycleCallbacks();
        mActivityLifecycleCallbacks= new ActivityLifecycleCallbacks();
        mApplication.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * Also drops the found views; a login click after this passes null views to onLoginClick.
     */
    public void end() {
        unregisterActivityLifecycleCallbacks();
        mViews = null;
    }

    private void unregisterActivityLifecycleCallbacks() {
        if (mActivityLifecycleCallbacks != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            mActivityLifecycleCallbacks = null;
        }
    }

    /**
     * handleUi receives the scanned views to restyle them, onLoginClick returns true to consume a
     * login click and false to let the SDK's listener run, and onPageError reports a failed scan.
     */
    public interface OneKeyHandler {

        void handleUi(Views views);

        boolean onLoginClick(View v, Views views);

        void onPageError();
    }

    /**
     * The click listener is wrapped before the handler is called, so interception is in place by
     * the time the handler sees the views.
     */
    private void handleUi() {
        replaceListener(mViews.mLoginLayout, mOneKeyHandler);

        if (mOneKeyHandler != null) {
            mOneKeyHandler.handleUi(mViews);
        }
    }

    /**
     * Returns null for any other activity, false when the decor view, the login text or the masked
     * number is missing, and true once mViews is filled. The do/while(false) lets each check break
     * out to the shared return of false.
     */
    private Boolean handleOnActivityCreated(Activity activity) {
        if (!activity.getClass().equals(LoginAuthActivity.class)) {
            return null;
        }

        boolean result = false;
        do {
            result = false;
            if (!activity.getClass().equals(LoginAuthActivity.class)) {
                break;
            }

            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            if (rootView == null) {
                break;
            }

            // Searches the whole decor view using the default login text.
            TextView loginTextView = findLoginTextView(rootView, null);
            if (loginTextView == null) {
                break;
            }

            loginTextView.setGravity(Gravity.CENTER);
            loginTextView.setText("一键登录\nLogin");
            // Requires the text's parent, grandparent and great-grandparent to be RelativeLayouts;
            // otherwise the cast throws out of the posted task.
            RelativeLayout loginTextLayout = (RelativeLayout) loginTextView.getParent();
            RelativeLayout loginButtonLayout = (RelativeLayout) loginTextLayout.getParent();
            RelativeLayout rootViewGroup = (RelativeLayout) loginButtonLayout.getParent();

            RelativeLayout.LayoutParams rootviewGroupLP = (RelativeLayout.LayoutParams) loginButtonLayout.getLayoutParams();
            RelativeLayout.LayoutParams loginTextLayoutLP = (RelativeLayout.LayoutParams) loginTextLayout.getLayoutParams();

            TextView sibling = null;
            if (mAddLoginSibling) {
                // 添加一个兄弟控件,展示上次登录提示
                sibling = addViewRight(loginTextLayout, loginTextView, "(上次登录)");
                RelativeLayout.LayoutParams loginTextLayoutLPNew = (RelativeLayout.LayoutParams) loginTextLayout.getLayoutParams();
                // Example: a first-ever margin of 600 px records old = 600 and new = 630. On a
                // later page, params that still show 630 are left alone, params back at 600 are
                // shifted to 630 again, and any other value is only logged. The shift is 30 raw
                // pixels, not dp.
                if (sLoginButtonTopMarginNew == -1) {
                    sLoginButtonTopMarginOld = loginTextLayoutLPNew.topMargin;
                    loginTextLayoutLPNew.topMargin +=30;
                    sLoginButtonTopMarginNew = loginTextLayoutLPNew.topMargin;
                    Log.d("CustomXmlConfig","loginButton add 1");
                } else if (sLoginButtonTopMarginNew == loginTextLayoutLPNew.topMargin) {
                    Log.d("CustomXmlConfig","loginButton equal");
                } else if (sLoginButtonTopMarginOld == loginTextLayoutLPNew.topMargin) {
                    sLoginButtonTopMarginOld = loginTextLayoutLPNew.topMargin;
                    loginTextLayoutLPNew.topMargin +=30;
                    sLoginButtonTopMarginNew = loginTextLayoutLPNew.topMargin;
                    Log.d("CustomXmlConfig","loginButton add 2");
                } else {
                    Log.d("CustomXmlConfig", "loginButton not equal " + loginTextLayoutLPNew.topMargin + " " + sLoginButtonTopMarginOld + " " + sLoginButtonTopMarginNew);
                }

                // Marks the layout dirty and requests a pass so the changed margin is applied.
                loginTextLayout.forceLayout();

                loginTextLayout.requestLayout();
            }

            // The number search is limited to the login button layout and matches the masked
            // digits by substring.
            TextView numberTextView = findFirstTextViewWithText(loginButtonLayout, "***");
            if (numberTextView == null) {
                break;
            }

            TextView customSloganBottomView = null;
            TextView customSloganTopView = null;
            ImageView customLogoView = null;
            if (mShowCustomLogoAndSlogan) {
                // The number's parent is the anchor for the new slogan; the BELOW rule only places
                // the view relative to a sibling in the same RelativeLayout.
                ViewGroup currentLayout = (ViewGroup)numberTextView.getParent();
                if (mAddSloganBottomByCode) {
                    // The placeholder text is overwritten just below when slogan text can be
                    // found.
                    customSloganBottomView = addViewBelow(loginButtonLayout, currentLayout, "customSloganBottom");
                    customSloganBottomView.setId(ID_MY_SLOGAN_BOTTOM);
                } else {
                    customSloganBottomView = (TextView) rootViewGroup.findViewById(ID_MY_SLOGAN_BOTTOM);
                }

                if (customSloganBottomView != null) {
                    // Takes the text of the existing slogan view, or builds it from the carrier
                    // named in the terms text. When both fail it logs an error and leaves the
                    // placeholder.
                    String sloganText = findSloganText(loginButtonLayout,null);
                    if (sloganText != null) {
                        customSloganBottomView.setText(sloganText);
                    } else {
                        Log.e("CustomXmlConfig", "CustomXmlConfig sloganText为null， sloganText=" + sloganText);
                    }
                }

                // The custom top slogan and logo are only looked up here, never created.
                customSloganTopView = (TextView) rootViewGroup.findViewById(ID_XML_SLOGAN_TOP);
                customLogoView = (ImageView) rootViewGroup.findViewById(ID_XML_LOGO);
            }
            // Original logo, slogan, bottom view, checkbox and terms text are collected whatever
            // the flags are.
            ImageView originalLogo = findFirstViewByType(loginButtonLayout, ImageView.class);
            TextView originalSlogan = findSloganTextView(loginButtonLayout,null);

            View customBottomView = rootViewGroup.findViewById(ID_XML_BOTTOM_VIEW);

            CheckBox termCheckBox = findFirstViewByType(loginButtonLayout,CheckBox.class);
            TextView termTextView = findTermsTextView(loginButtonLayout,null);
            if (termTextView == null) {
                // Fallback: when the checkbox's parent has exactly two children, the second is
                // cast to TextView and taken as the terms text.
                if (termCheckBox != null) {
                    ViewGroup parent = (ViewGroup)termCheckBox.getParent();
                    if (parent.getChildCount() == 2) {
                        termTextView = (TextView) parent.getChildAt(1);
                    }
                }
            }

            View termTextParent = null;
            if (termTextView != null) {
                termTextParent = (View) termTextView.getParent();
            }

            // 注意事项
            ViewGroup customSwitchLayout = loginButtonLayout.findViewById(ID_CUSTOM_SWITCH_LAYOUT);
            TextView customSwitchTextView = null;
            View customSwitchHintView = null;
            if (customSwitchLayout != null) {
                customSwitchTextView = customSwitchLayout.findViewById(ID_CUSTOM_SWITCH_TEXTVIEW);
                customSwitchHintView = customSwitchLayout.findViewById(ID_CUSTOM_SWITCH_HINT);

                int childCount = customSwitchLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Setting a listener also makes each child clickable, so taps on the children
                    // are taken by these empty handlers and do not reach a listener on the layout.
                    customSwitchLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

                // The terms container is the checkbox's parent, or the terms text's parent when
                // there is no checkbox. This block requires it to exist and to use RelativeLayout
                // params.
                View tipsView = findTermsTextParentView(loginButtonLayout);
                // 注意事项下移
                if (customSwitchLayout != null) {
                    // Places the terms container 90 dp below the switch's top margin; with the 350
                    // dp default at density 3.0 that is 1050 + 270 = 1320 px from the top.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) customSwitchLayout.getLayoutParams();
                    int topMargin = lp.topMargin;

                    RelativeLayout.LayoutParams lpForSwitch = (RelativeLayout.LayoutParams) tipsView.getLayoutParams();
                    // The old bottom and centre rules are removed first; otherwise they would
                    // still decide the container's vertical position.
                    lpForSwitch.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lpForSwitch.removeRule(RelativeLayout.CENTER_IN_PARENT);

                    lpForSwitch.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    lpForSwitch.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    topMargin += dp2px(mApplication, 90);
                    lpForSwitch.topMargin = topMargin;
                    tipsView.forceLayout();
                    tipsView.requestLayout();
                }
            }

            // Built only after every required view is found, so a failed scan leaves the previous
            // mViews in place.
            mViews = new Views();
            mViews.mRootView = rootViewGroup;
            mViews.mCustomBottomView = customBottomView;
            mViews.mCustomLogoView = customLogoView;
            mViews.mOriginalLogoView = originalLogo;
            mViews.mLoginTextView = loginTextView;
            mViews.mLoginLayout = loginTextLayout;
            mViews.mLoginTextSibling = sibling;
            mViews.mCustomSloganBottomView = customSloganBottomView;
            mViews.mCustomSloganTopView = customSloganTopView;
            mViews.mOriginalSloganTopView = originalSlogan;

            mViews.mCustomSwitchLayout = customSwitchLayout;
            mViews.mCustomSwitchTextView = customSwitchTextView;
            mViews.mCustomSwitchHintView = customSwitchHintView;
            mViews.mTermCheckBox = termCheckBox;
            mViews.mTermTextView = termTextView;
            mViews.mNumberTextView = numberTextView;

            result = true;
        } while (false);
        return result;
    }

    /**
     * Searches the stored root for the slogan; requires a successful scan first, since mViews is
     * null before one and after end().
     */
    public String findSloganText(String keyword) {
        if (mViews.mRootView == null) {
            return null;
        }
        return findSloganText((ViewGroup) mViews.mRootView, keyword);
    }

    /**
     * Uses three default keywords to find the terms text when no slogan view has text.
     */
    private static String findSloganText(ViewGroup loginLayout, String sloganRegex) {
        return findSloganText(loginLayout, sloganRegex, new String[]{"百度", "隐私协议", "用户协议"});
    }

    /**
     * A slogan view with non-empty text wins; otherwise the slogan is derived from the terms text,
     * which may also give null.
     */
    private static String findSloganText(ViewGroup loginLayout, String sloganRegex, String[] termsRegex) {
        String sloganText = null;
        TextView sloganTextView = findSloganTextView(loginLayout, sloganRegex);
        if (sloganTextView != null) {
            sloganText = sloganTextView.getText().toString();
            if (!TextUtils.isEmpty(sloganText)) {
                return sloganText;
            }
        }

        sloganText = findSloganFromTerms(loginLayout, termsRegex);
        return sloganText;
    }

    /**
     * 中国*提供认证服务
     */
    static String convertTermsToSlogan(String termsText) {
        String cmName = null;
        if (!TextUtils.isEmpty(termsText)) {
            if (termsText.contains("联通")) {
                cmName = "联通";
            }
            if (termsText.contains("移动")) {
                cmName = "移动";
            }
            if (termsText.contains("电信") || termsText.contains("天翼")) {
                cmName = "电信";
            }
        }
        if (cmName != null) {
            return String.format("中国%s提供认证服务", cmName);
        } else {
            return null;
        }
    }

    private static TextView findSloganTextView(ViewGroup loginLayout, String sloganRegex) {
        // After the recursive search, the fallback checks only the direct children for a shorter
        // phrase, which matters when a custom regex was passed.
        sloganRegex = TextUtils.isEmpty(sloganRegex) ? "提供认证服务" : sloganRegex;
        TextView sloganTextView = findFirstTextViewWithText(loginLayout, sloganRegex);

        int childCount = loginLayout.getChildCount();
        if (sloganTextView == null) {
            for (int i = 0; i < childCount; i++) {
                View view = loginLayout.getChildAt(i);
                if (view instanceof TextView) {
                    TextView v1 = (TextView) view;
                    String text = v1.getText().toString();
                    if (text.contains("提供认证")) {
                        sloganTextView = v1;
                        break;
                    }
                }
            }
        }
        if (sloganTextView != null) {
            Log.d("CustomXmlConfig", "findSloganTextView"
                    + " 2 " + sloganTextView.getText().toString() + " " + sloganTextView.getId());
        }

        return sloganTextView;
    }

    private static TextView findTermsTextView(ViewGroup loginLayout, String[] termsRegex) {
        // A null or empty keyword list falls back to the read-and-agree phrase.
        if (termsRegex == null || termsRegex.length == 0) {
            termsRegex = new String[]{"阅读并同意"};
        }
        TextView termsTextView = findFirstTextViewWithTexts(loginLayout, termsRegex);
        return termsTextView;
    }

    private static String findSloganFromTerms(ViewGroup loginLayout, String[] termsRegex) {
        String termsText = findTermsText(loginLayout, termsRegex);
        String convertSloganText = convertTermsToSlogan(termsText);
        return convertSloganText;
    }

    private static String findTermsText(ViewGroup loginLayout, String[] termsRegex) {
        TextView termsTextView = findTermsTextView(loginLayout, termsRegex);
        String termsText = null;
        if (termsTextView != null) {
            termsText = termsTextView.getText().toString();
        }
        return termsText;
    }

    //注意事项所在的父控件
    private static View findTermsTextParentView(ViewGroup loginLayout) {
        View parentView = null;

        CheckBox termsCheckBox = findFirstViewByType(loginLayout, CheckBox.class);
        if (termsCheckBox != null) {
            parentView = (View) termsCheckBox.getParent();
        } else {
            TextView termTextView = findTermsTextView(loginLayout, null);
            if (termTextView != null) {
                parentView = (View) termTextView.getParent();
            }
        }
        return parentView;
    }

    /**
     * Views without an id (NO_ID is -1, and 0 is also treated as none) get a generated one so the
     * RIGHT_OF rule can reference them. The label is vertically centered with a 10 dp left margin.
     */
    private TextView addViewRight(RelativeLayout rootLayout, View rightView, String sibling) {
        int id = rightView.getId();
        TextView siblingView = new TextView(rootLayout.getContext());
        siblingView.setText(sibling);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        if (rightView.getId() == -1 || rightView.getId() == 0) {
            rightView.setId(View.generateViewId());
        }

        if (rightView.getId() != 0 && rightView.getId() != -1) {
            lp.addRule(RelativeLayout.RIGHT_OF, rightView.getId());
            lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    rootLayout.getContext().getResources().getDisplayMetrics());
        }
        rootLayout.addView(siblingView, lp);
        return siblingView;
    }

    /**
     * Like addViewRight, the anchor is given an id if it lacks one. The new text is horizontally
     * centered 10 dp below the anchor, which must be a sibling in rootLayout for BELOW to apply.
     */
    private TextView addViewBelow(RelativeLayout rootLayout, View belowView, String below) {
        TextView belowTextView = new TextView(rootLayout.getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                rootLayout.getContext().getResources().getDisplayMetrics());
        belowTextView.setText(below);
        if (belowView.getId() == 0 || belowView.getId() == -1) {
            belowView.setId(View.generateViewId());
        }
        lp.addRule(RelativeLayout.BELOW, belowView.getId());
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        rootLayout.addView(belowTextView, lp);
        return belowTextView;
    }

    /**
     * Depth-first pre-order search: tests the view itself, then each child's subtree in index
     * order, returning the first TextView whose text contains the given string, or null.
     */
    private static TextView findFirstTextViewWithText(View loginLayout, String text) {
        View currentLayout = loginLayout;
        boolean first = currentLayout instanceof TextView;
        if (first) {
            TextView textView1 = (TextView) loginLayout;
            String text1 = textView1.getText().toString();
            if (text1.contains(text)) {
                return textView1;
            }
        }
        if (currentLayout instanceof ViewGroup) {
            ViewGroup loginViewGroup = (ViewGroup) currentLayout;
            int childCount = loginViewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = loginViewGroup.getChildAt(i);

                if (first) {
                    TextView textView1 = (TextView) loginLayout;
                    String text1 = textView1.getText().toString();

                    if (text1.contains(text)) {
                        return textView1;
                    }
                }

                TextView target = findFirstTextViewWithText(view, text);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    /**
     * True if the text contains any one of the keywords; an empty array gives false.
     */
    private static boolean containsText(@NonNull TextView textView, @NonNull String[] condition) {
        String text = textView.getText().toString();
        boolean result = false;
        for (String t : condition) {
            if (text.contains(t)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Same traversal as findFirstTextViewWithText, but a view matches when its text contains any
     * of the keywords.
     */
    private static TextView findFirstTextViewWithTexts(View loginLayout, String[] texts) {
        View currentLayout = loginLayout;
        boolean isTarget = currentLayout instanceof TextView;
        if (isTarget) {
            TextView textView1 = (TextView) loginLayout;
            if (containsText(textView1, texts)) {
                return textView1;
            }
        }
        if (currentLayout != null && currentLayout instanceof ViewGroup) {
            ViewGroup loginViewGroup = (ViewGroup) currentLayout;
            int childCount = loginViewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = loginViewGroup.getChildAt(i);

                if (isTarget) {
                    TextView textView1 = (TextView) loginLayout;
                    if (containsText(textView1, texts)) {
                        return textView1;
                    }
                }

                TextView target = findFirstTextViewWithTexts(view, texts);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    /**
     * Tests each child's type before descending into it, so child i and its whole subtree are
     * searched before child i+1. The starting view is tested only when it is not a ViewGroup, so a
     * ViewGroup never matches itself.
     */
    private static <T extends View> T findFirstViewByType(View loginLayout, Class<T> clazz) {
        if (!(loginLayout instanceof ViewGroup)) {
            if (clazz.isInstance(loginLayout)) {
                return (T) loginLayout;
            }
        } else {
            ViewGroup loginViewGroup = (ViewGroup) loginLayout;
            int childCount = loginViewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View target = loginViewGroup.getChildAt(i);
                if (target != null) {
                    if (clazz.isInstance(target)) {
                        return (T) target;
                    }
                }

                target = findFirstViewByType(target, clazz);
                if (target != null) {
                    return (T) target;
                }
            }
        }
        return null;
    }

    /**
     * Reads CompoundButton's private listener field by reflection; any exception is logged and
     * null is returned.
     */
    public static  CompoundButton.OnCheckedChangeListener getCompoundButtonOnCheckedChangeListener(CompoundButton compoundButton) {
        try {
            Class<CompoundButton> compoundButtonClass = CompoundButton.class;
            Field field = compoundButtonClass.getDeclaredField("mOnCheckedChangeListener");
            field.setAccessible(true);
            CompoundButton.OnCheckedChangeListener o = (CompoundButton.OnCheckedChangeListener) field.get(compoundButton);
            return o;
        } catch (Exception e) {
            Log.e("CustomXmlConfig", "replaceListener", e);
        }
        return null;
    }

    /**
     * Reads the view's current click listener through View's hidden getListenerInfo, then installs
     * a wrapper that calls the interceptor first and the old listener only if the click was not
     * consumed. The old listener is captured once, and on any reflection failure the view's
     * listener is left unchanged.
     */
    private void replaceListener(View targetView, OnClickListenerInterceptor clickListenerInterceptor) {
        try {
            Method getOnClickListener = View.class.getDeclaredMethod("getListenerInfo");
            getOnClickListener.setAccessible(true);
            Object listenerInfo = getOnClickListener.invoke(targetView);

            Field mOnClickListener = listenerInfo.getClass().getDeclaredField("mOnClickListener");

            View.OnClickListener onClickListener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
            targetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickListenerInterceptor.onClick(v)) {
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }
                    }
                }
            });
        } catch (Exception e) {
          Log.e("CustomXmlConfig", "replaceListener", e);
        }
    }

    /**
     * Same wrapping as the interceptor version, but the decision comes from
     * oneKeyHandler.onLoginClick and a null handler always lets the old listener run. mViews is
     * read at click time, not at wrapping time.
     */
    private void replaceListener(View targetView, OneKeyHandler oneKeyHandler) {
        try {
            Method getOnClickListener = View.class.getDeclaredMethod("getListenerInfo");
            getOnClickListener.setAccessible(true);
            Object listenerInfo = getOnClickListener.invoke(targetView);

            Field mOnClickListener = listenerInfo.getClass().getDeclaredField("mOnClickListener");

            View.OnClickListener onClickListener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
            targetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean consume = oneKeyHandler != null && oneKeyHandler.onLoginClick(v, mViews);
                    if (!consume) {
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }
                    }
                }
            });
        } catch (Exception e) {
           Log.e("CustomXmlConfig", "replaceListener", e);
        }
    }
}
