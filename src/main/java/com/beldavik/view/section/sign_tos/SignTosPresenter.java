/*
 * Loads the terms of service HTML for a building into the view and turns accept and reject into
 * event bus posts. Accepting records the signature through dataManager first, showing the loading
 * view until the callback arrives.
 */
package com.beldavik.view.section.sign_tos;

import android.content.Context;

import com.beldavik.events.Events;
import com.beldavik.model.data.model.Suscription;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;

public class SignTosPresenter extends BasePresenter<SignTosView> {
	private final String branchBuildingId;

	public SignTosPresenter(Context context, String branchBuildingId) {
		super(context);
		// A null id falls back to the current branch building.
		this.branchBuildingId = branchBuildingId == null ? dataManager.getCurrentBranchBuildingId() : branchBuildingId;
	}

	@Override
	protected void setupData() {
		dataManager.getTos(branchBuildingId, new DefaultCallback.SingleCache<String>() {
			@Override
			public void onData(String object) {
				if(getView() != null){
					getView().setHtmlText(object);
				}
			}
		});
	}

	public void onAcceptSignTos() {
		showLoadingView();
		dataManager.setSuscriptionSignTos(new DefaultCallback.SingleCache<Suscription>() {
			@Override
			public void onData(Suscription object) {
				hideLoadingView();
				eventBus.post(new Events.Tos.UserAccept());
			}
		});
	}

	public void onRejectSignTos() {
		eventBus.post(new Events.Tos.UserReject());
	}
}
