/*
 * Swaps a registered content view for loading, error and empty state pages through the LoadSir
 * library, and back again. A caller registers a content view with one of the inject methods and
 * keeps the returned LoadService. It then passes that service to the show methods. Each show
 * method except showContent first gives LoadSir a Transport that fills the page's views (image
 * ivBg, tip tvTip, button tvBtn) and then shows that page, while showContent brings back the
 * original view. The inject variants differ in which callback classes they register, so each show
 * method needs a service whose LoadSir registered the callback class it uses.
 * CommonLoadServiceProvider wraps a LoadService for the Kotlin page-state helpers.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.base.ErrorOrEmptyView;
import com.bralatec.lib_common.base.ErrorOrEmptyViewCallback;
import com.bralatec.lib_common.base.LoadServiceProvider;
import com.bralatec.lib_common.base.LoadStatusHelperKt;
import com.bralatec.lib_common.base.LoadingView;
import com.bralatec.lib_common.base.LoadingViewCallback;
import com.bralatec.lib_common.listener.BaseStateCallback;
import com.bralatec.lib_common.listener.ChatmateEmptyCallback;
import com.bralatec.lib_common.listener.CustomCallback;
import com.bralatec.lib_common.listener.CustomChatmateEmptyStyleCallback;
import com.bralatec.lib_common.listener.CustomImStyleCallback;
import com.bralatec.lib_common.listener.CustomImStyleV2Callback;
import com.bralatec.lib_common.listener.EmptyCallback;
import com.bralatec.lib_common.listener.ErrorCallback;
import com.bralatec.lib_common.listener.LoadingCallback;

public class LoadSirHelper {

    /**
     * Uses the shared default LoadSir, so the state pages available are whatever callbacks were
     * set on that default instance, not the ones listed in this class.
     */
    public static LoadService injectV3(View movieDetailContent) {
        return LoadSir.getDefault().register(movieDetailContent);
    }

    /**
     * Registers only ErrorCallback, EmptyCallback and LoadingCallback. The showLoading overloads
     * are the only helpers below that use one of these classes; the error and empty helpers need
     * the custom callbacks that inject registers.
     */
    public static LoadService injectV2(View movieDetailContent) {
        return new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(movieDetailContent);
    }

    /**
     * Same callbacks as the overload above, with a state listener passed on to register together
     * with the view.
     */
    public static LoadService injectV2(View movieDetailContent, BaseStateCallback.StateCallbackListener stateCallbackListener) {
        return new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(movieDetailContent, stateCallbackListener);
    }

    /**
     * Registers every callback class that the error, empty and loading helpers below rely on, so a
     * service from this method works with all of them.
     */
    public static LoadService inject(View movieDetailContent) {
        return new LoadSir.Builder()
                .addCallback(new CustomCallback())
                .addCallback(new ChatmateEmptyCallback())
                .addCallback(new CustomImStyleCallback())
                .addCallback(new CustomImStyleV2Callback())
                .addCallback(new CustomChatmateEmptyStyleCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(movieDetailContent);
    }


    /**
     * @Description 显示内容, 恢复Callback
     */
    public static void showContent(LoadService loadService) {
        loadService.showSuccess();
    }

    /**
     * @Description 显示加载中状态
     */
    public static void showLoading(LoadService loadService) {
        loadService.setCallBack(LoadingCallback.class, (context, view) -> {

        });
        loadService.showCallback(LoadingCallback.class);
    }




    /**
     * @Description 显示加载中状态
     */
    public static void showLoading(LoadService loadService,int titleColor) {
        // titleColor must be a color resource id, since it is resolved through the application's
        // resources rather than used as an ARGB value. The null check lets loading layouts without
        // tv_loading_title still be shown.
        loadService.setCallBack(LoadingCallback.class, (context, view) -> {
            TextView tvTitle = view.findViewById(R.id.tv_loading_title);
            if (tvTitle != null) {
                LogUtils.e("LoadSirUtils", "设置颜色");
                tvTitle.setTextColor(Utils.getApp().getResources().getColor(titleColor));
            }
        });
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * @Description 显示数据加载失败重试按钮
     */
    public static void showError(LoadService loadService, View.OnClickListener listener) {
        // Only the retry button is shown and its listener set. Tip, image and button text are not
        // touched here. The layout must contain tvBtn, since the lookup result is used without a
        // null check.
        loadService.setCallBack(CustomCallback.class, (context, view) -> {
            View textView = view.findViewById(R.id.tvBtn);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(listener);
        });
        loadService.showCallback(CustomCallback.class);
    }

    /**
     * @Description 显示数据加载失败重试按钮
     */
    public static void showError(LoadService loadService, String msgTips, View.OnClickListener listener) {
        // The CustomCallback layout must hold tvTip and an RTextView with id tvBtn, because both
        // lookups are used unchecked and the second is assigned to RTextView. The image is left as
        // it is.
        loadService.setCallBack(CustomCallback.class, (context, view) -> {
            TextView tvTitle = view.findViewById(R.id.tvTip);
            tvTitle.setText(msgTips);
            RTextView textView = view.findViewById(R.id.tvBtn);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(listener);
        });
        loadService.showCallback(CustomCallback.class);
    }

    /**
     * @Description 显示数据加载失败重试按钮
     */
    public static void showError(LoadService loadService, String msgTips, String btnText, View.OnClickListener listener) {
        // Same as the two-text overload plus the button label. The button is made visible here
        // because showEmpty sets it to GONE on the same CustomCallback page.
        loadService.setCallBack(CustomCallback.class, (context, view) -> {
            TextView tvTitle = view.findViewById(R.id.tvTip);
            tvTitle.setText(msgTips);
            RTextView textView = view.findViewById(R.id.tvBtn);
            textView.setText(btnText);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(listener);
        });
        loadService.showCallback(CustomCallback.class);
    }

    /**
     * @Description 显示数据加载失败重试按钮
     * @Param msgTips:  提示信息
     * @Param btnText:  按钮文字
     * @Param picRes:  背景图片资源;
     * @Param listener:  点击事件;
     */
    public static void showError(LoadService loadService, String msgTips, String btnText, int picRes, View.OnClickListener listener) {
        // Fills all three views of the CustomCallback page: picRes is an image resource id for
        // ivBg, msgTips goes to tvTip and btnText to tvBtn.
        loadService.setCallBack(CustomCallback.class, (context, view) -> {
            ImageView imageView = view.findViewById(R.id.ivBg);
            imageView.setImageResource(picRes);
            TextView tvTitle = view.findViewById(R.id.tvTip);
            tvTitle.setText(msgTips);
            RTextView textView = view.findViewById(R.id.tvBtn);
            textView.setText(btnText);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(listener);
        });
        loadService.showCallback(CustomCallback.class);
    }


    /**
     * @Description 显示数据加载失败重试按钮
     * @Param msgTips:  提示信息
     * @Param btnText:  按钮文字
     * @Param picRes:  背景图片资源;
     * @Param extra:  额外的视图处理, 可为空;
     * @Param listener:  点击事件;
     */
    public static void showError(LoadService loadService, String msgTips, String btnText, int picRes, final Transport extra, View.OnClickListener listener) {
        // The standard setup runs first and extra runs last on the same context and view, so extra
        // can override the image, tip or button set above. A null extra is skipped.
        Transport transport = (context, view) -> {
            ImageView imageView = view.findViewById(R.id.ivBg);
            imageView.setImageResource(picRes);
            TextView tvTitle = view.findViewById(R.id.tvTip);
            tvTitle.setText(msgTips);
            RTextView textView = view.findViewById(R.id.tvBtn);
            textView.setText(btnText);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(listener);

            if (extra != null) {
                extra.order(context, view);
            }
        };
        loadService.setCallBack(CustomCallback.class, transport);
        loadService.showCallback(CustomCallback.class);
    }

    /**
     * @Description 显示数据加载失败重试按钮
     */
    public static void showErrorImStyle(LoadService loadService, View.OnClickListener listener) {
        // Only the click listener is set. The visibility of tvBtn and the page's texts and image
        // stay as the CustomImStyleCallback layout or an earlier transport left them.
        loadService.setCallBack(CustomImStyleCallback.class, (context, view) -> {
            View textView = view.findViewById(R.id.tvBtn);
            textView.setOnClickListener(listener);
        });
        loadService.showCallback(CustomImStyleCallback.class);
    }

    /**
     * @Description 显示数据加载失败重试按钮
     */
    public static void showErrorImStyleV2(LoadService loadService, View.OnClickListener listener) {
        // Same as showErrorImStyle but on the CustomImStyleV2Callback page.
        loadService.setCallBack(CustomImStyleV2Callback.class, (context, view) -> {
            View textView = view.findViewById(R.id.tvBtn);
            textView.setOnClickListener(listener);
        });
        loadService.showCallback(CustomImStyleV2Callback.class);
    }

    /**
     * @Description 显示数据加载失败重试按钮
     */
    public static void showErrorChatmate(LoadService loadService, String msgTips, String btnText, int picRes, View.OnClickListener listener) {
        // Unlike the CustomCallback helpers, this one does not change the visibility of tvBtn. The
        // ChatmateEmptyCallback layout must contain ivBg, tvTip and an RTextView tvBtn.
        loadService.setCallBack(ChatmateEmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ImageView imageView = view.findViewById(R.id.ivBg);
                imageView.setImageResource(picRes);
                TextView tvTitle = view.findViewById(R.id.tvTip);
                tvTitle.setText(msgTips);
                RTextView textView = view.findViewById(R.id.tvBtn);
                textView.setText(btnText);
                textView.setOnClickListener(listener);
            }
        });
        loadService.showCallback(ChatmateEmptyCallback.class);

    }


    /**
     * @Description 显示空页面
     * @Param btnText:  按钮文字
     * @Param picRes:  背景图片资源;
     * @Param listener:  点击事件;
     */
    public static void showEmptyImStyle(LoadService loadService, String btnText, int picRes, View.OnClickListener listener) {
        // Shares CustomImStyleCallback with showErrorImStyle, so the empty and error pages of this
        // style are one layout filled in differently. The tip is a fixed text, and only the button
        // label, image and listener come from the caller.
        loadService.setCallBack(CustomImStyleCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ImageView imageView = view.findViewById(R.id.ivBg);
                imageView.setImageResource(picRes);
                TextView tvTitle = view.findViewById(R.id.tvTip);
                tvTitle.setText("空荡荡，空荡荡，真的很空诶");
                RTextView textView = view.findViewById(R.id.tvBtn);
                textView.setText(btnText);
                textView.setOnClickListener(listener);
            }
        });
        loadService.showCallback(CustomImStyleCallback.class);

    }


    /**
     * @Description 显示空页面
     * @Param btnText:  按钮文字
     * @Param picRes:  背景图片资源;
     * @Param listener:  点击事件;
     */
    public static void showEmptyImStyleV2(LoadService loadService, String btnText, int picRes, View.OnClickListener listener) {
        // V2 counterpart of showEmptyImStyle, writing the same fixed tip into the
        // CustomImStyleV2Callback page.
        loadService.setCallBack(CustomImStyleV2Callback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ImageView imageView = view.findViewById(R.id.ivBg);
                imageView.setImageResource(picRes);
                TextView tvTitle = view.findViewById(R.id.tvTip);
                tvTitle.setText("空荡荡，空荡荡，真的很空诶");
                RTextView textView = view.findViewById(R.id.tvBtn);
                textView.setText(btnText);
                textView.setOnClickListener(listener);
            }
        });
        loadService.showCallback(CustomImStyleV2Callback.class);

    }


    /**
     * @Description 显示空页面
     */
    public static void showEmptyChatmate(LoadService loadService, View.OnClickListener listener) {
        // Sets only the listener on ChatmateEmptyCallback, leaving the texts and image as the
        // layout or an earlier showErrorChatmate call set them.
        loadService.setCallBack(ChatmateEmptyCallback.class, (context, view) -> {
            View textView = view.findViewById(R.id.tvBtn);
            textView.setOnClickListener(listener);
        });
        loadService.showCallback(ChatmateEmptyCallback.class);
    }


    /**
     * @Description 显示空页面
     */
    public static void showEmpty(LoadService loadService) {
        // Fills the CustomCallback page with the bundled empty image and a fixed tip, and hides
        // the button with GONE so it takes no space. The showError helpers make the button visible
        // again.
        loadService.setCallBack(CustomCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ImageView imageView = view.findViewById(R.id.ivBg);
                imageView.setImageResource(R.mipmap.common_layout_empty);
                TextView tvTitle = view.findViewById(R.id.tvTip);
                tvTitle.setText("空荡荡，空荡荡，真的很空诶");
                RTextView textView = view.findViewById(R.id.tvBtn);
                textView.setVisibility(View.GONE);
            }
        });
        loadService.showCallback(CustomCallback.class);
    }


    /**
     * @Description 显示空页面
     * @Param msgTips:  提示信息
     */
    public static void showEmpty(LoadService loadService, String msgTips) {
        // Same as the no-argument showEmpty but with the caller's tip text.
        loadService.setCallBack(CustomCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ImageView imageView = view.findViewById(R.id.ivBg);
                imageView.setImageResource(R.mipmap.common_layout_empty);
                TextView tvTitle = view.findViewById(R.id.tvTip);
                tvTitle.setText(msgTips);
                RTextView textView = view.findViewById(R.id.tvBtn);
                textView.setVisibility(View.GONE);
            }
        });
        loadService.showCallback(CustomCallback.class);
    }


    /**
     * @Description 显示空页面
     * @Param msgTips:  提示信息
     * @Param btnText:  按钮文字
     * @Param picRes:  背景图片资源;
     * @Param listener:  点击事件;
     */
    public static void showWhiteEmpty(LoadService loadService, String msgTips, String btnText, int picRes, View.OnClickListener listener) {
        // Uses the CustomChatmateEmptyStyleCallback page and leaves the button's visibility
        // unchanged.
        loadService.setCallBack(CustomChatmateEmptyStyleCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ImageView imageView = view.findViewById(R.id.ivBg);
                imageView.setImageResource(picRes);
                TextView tvTitle = view.findViewById(R.id.tvTip);
                tvTitle.setText(msgTips);
                RTextView textView = view.findViewById(R.id.tvBtn);
                textView.setText(btnText);
                textView.setOnClickListener(listener);
            }
        });
        loadService.showCallback(CustomChatmateEmptyStyleCallback.class);

    }

    /**
     * Loaded 页面默认的处理，例如空页面加载空页面
     */
    public static  abstract class CommonLoadServiceProvider implements LoadServiceProvider, ErrorOrEmptyViewCallback, LoadingViewCallback {
        /**
         * Holds the LoadService given at construction, which obtainLoadService returns. The
         * showPage methods pass this object to the LoadStatusHelperKt functions both as the
         * provider and as the listener for shown views and root clicks.
         */
        private LoadService mSearchLoadService;

        public CommonLoadServiceProvider(LoadService loadService) {
            this.mSearchLoadService = loadService;
        }

        @Override
        public LoadService<?> obtainLoadService() {
            return this.mSearchLoadService;
        }


        public void showPageEmpty(String tip, int drawableId) {
            // Only tip and drawableId come from the caller. Every other argument is fixed, and
            // this object is passed again further down the list to receive the view callbacks.
            LoadStatusHelperKt.showPageEmptyExt(this,
                    tip,
                    false,
                    drawableId,
                    false,
                    false,
                    null,
                    false,
                    null,
                    this,
                    false,
                    null);
        }

        public void showPageLoading() {
            // Passes this object first as the provider and last as the loading-view listener.
            LoadStatusHelperKt.showPageLoadingExt(this, null, false, true, this);
        }

        public void showPageContent() {
            LoadStatusHelperKt.showPageContentExt(this);
        }

        /**
         * Passes no caller data, and this object serves as both provider and listener.
         */
        public void showPageError() {
            LoadStatusHelperKt.showPageErrorExt(this, null, false, 0, false, true, null, false, null, this, false, null);
        }



        /**
         * All four listener methods are empty, so the class reacts to no view events unless a
         * subclass overrides them.
         */
        @Override
        public void onLoadingViewShown(LoadingView loadingView){

        }

        @Override
        public void onStatueViewShown(Class<?> status, View view) {

        }

        @Override
        public void onPageErrorOrEmptyRootViewClick(boolean isErrorPage) {

        }

        @Override
        public void onStatusViewShown(ErrorOrEmptyView errorOrEmptyView) {

        }
    }


}
