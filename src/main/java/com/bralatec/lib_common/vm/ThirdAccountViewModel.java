/*
 * Binds and unbinds the current user's third-party social accounts. Each operation goes through
 * requestDataInternal under its own tag, with the account type as the request argument. Callers
 * read the outcome from the notifier returned for that tag. Binding also composes the user refresh
 * transformer from UserRefreshHelperKt into the request, with this view model as its UserLoader.
 */
package com.bralatec.lib_common.vm;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.helper.UserLoader;
import com.bralatec.lib_base.helper.UserRefreshHelperKt;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BaseUserViewModel;

/**
 * 第三方账号的相关操作封装
 */
public class ThirdAccountViewModel extends BaseUserViewModel implements UserLoader {
	String mTagDisconnectSocialMedia = "tag_disconnect";
	String mTagConnectSocialMedia = "tag_connect";

	public void disconnectSocialMedia(String type, boolean showLoading) {
		// Passing the type as the argument lets observers tell which account the result belongs
		// to.
		requestDataInternal(getModel().unbindAccount(type),
				showLoading,
				mTagDisconnectSocialMedia,
				type,
				false,
				true);
	}

	/**
	 * Returns the notifier for the unbind tag; results appear only after disconnectSocialMedia
	 * runs.
	 */
	public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getDisconnectSocialMediaNotifier() {
		return getNotifier(mTagDisconnectSocialMedia);
	}

	public void connectSocialMedia(String accessToken, String type, String openid, boolean showLoading) {
		// The bind request is composed with the user refresh step before it reaches
		// requestDataInternal.
		requestDataInternal(getModel().bindThirdAccountForUpdate(accessToken, type, openid)
						.compose(UserRefreshHelperKt.nextRefreshUserCommonV2(this, true, true)),
				showLoading,
				mTagConnectSocialMedia,
				type,
				false,
				true);
	}

	/**
	 * Returns the notifier for the bind tag, which connectSocialMedia fills.
	 */
	public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getConnectSocialMediaNotifier() {
		return getNotifier(mTagConnectSocialMedia);
	}
}
