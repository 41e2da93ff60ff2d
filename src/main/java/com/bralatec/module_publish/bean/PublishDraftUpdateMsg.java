/*
 * Carries a draft id and whether its update succeeded; the package-private no-argument constructor
 * leaves them at 0 and false.
 */
package com.bralatec.module_publish.bean;

public class PublishDraftUpdateMsg {

	long draftId;
	boolean updateSuccess;

	PublishDraftUpdateMsg() {
	}

	public PublishDraftUpdateMsg(long draftId, boolean updateSuccess) {
		super();
		this.draftId = draftId;
		this.updateSuccess = updateSuccess;
	}
	public long getDraftId() {
		return draftId;
	}
	public void setDraftId(long draftId) {
		this.draftId = draftId;
	}
	public boolean isUpdateSuccess() {
		return updateSuccess;
	}
	public void setUpdateSuccess(boolean updateSuccess) {
		this.updateSuccess = updateSuccess;
	}
	
}
