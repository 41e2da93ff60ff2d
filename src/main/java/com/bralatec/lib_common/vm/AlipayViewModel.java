/*
 * Fetches Alipay account authorization metadata and delivers the result to observers registered
 * under one fixed string tag. observeAlipayAccountAuthorizationMeta only binds an observer to that
 * tag. requestAlipayAccountAuthorizationMeta can bind one too, and then starts the request, so the
 * result goes to whatever observer is bound to the tag at that moment. The two paging hooks return
 * null; the one request here is built straight from the model call.
 */
package com.bralatec.lib_common.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.AlipayAuthorizationMetaEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class AlipayViewModel extends BasePagedViewModel {
    private String mTagLoadAlipayMeta = "tag_alipay_meta";

    public void observeAlipayAccountAuthorizationMeta(LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, AlipayAuthorizationMetaEntity, BusinessErrorException>> observer) {
        final String tag = mTagLoadAlipayMeta;
        // Clearing the tag first keeps repeated calls from stacking observers on the same result.
        removeObservers(tag);
        if (lifecycleOwner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, lifecycleOwner, observer);
        }
    }

	public void requestAlipayAccountAuthorizationMeta(boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, AlipayAuthorizationMetaEntity, BusinessErrorException>> observer, boolean replaceObserver) {
		final String tag = mTagLoadAlipayMeta;
		// The auto-remove wrapper is applied only when the caller asks for it and supplies an
		// observer.
		if (replaceObserver && observer != null) {
			observer = AutoRemoveObserver.wrap(this, observer);
		}

		// A null observer skips registration, so an observer bound earlier through
		// observeAlipayAccountAuthorizationMeta still receives this request's result.
		if (observer != null) {
			removeObservers(tag);
			if (lifecycleOwner == null) {
				observeForever(tag, observer);
			} else {
				observe(tag, lifecycleOwner, observer);
			}
		}

		// The request takes no arguments, so the wrapper carries null.
		ArgsWrapper<Object> argsWrapper = new ArgsWrapper<>(null, false);
		requestDataInternal(getModel().getAlipayAccountAuthorizationMeta(),
				showLoading,
				tag,
				0,
				argsWrapper,
				false,
				null,
				true,
				null);
	}

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object arg) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object arg, int page, boolean isFromRefresh) {
        return null;
    }
}
