/*
 * Initializes the Five ad SDK through a lazily created singleton. initPlatforSDK builds a
 * FiveAdConfig from FIRSTID with test mode off, applies the child-directed flag from
 * AgeRestrictionState, starts the SDK and then reports success with an empty string straight away.
 */
package com.jh.adapters;

import android.content.Context;

import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.NeedChildDirectedTreatment;

import util.AgeRestrictionState;

public class FiveAdInitManager extends BaseInitManager {
	
	public static FiveAdInitManager instance;
	private FiveAdInitManager(){
		TAG = "LineInitManager ";
	}
	
	/**
	 * Double-checked locking: the unlocked check skips synchronization once the instance exists,
	 * and the second check inside the lock stops two racing first callers from each building one.
	 */
	public static FiveAdInitManager getInstance(){
		if(instance == null){
			synchronized (FiveAdInitManager.class) {
				if(instance == null){
					instance = new FiveAdInitManager();
				}
			}
		}
		return instance;
	}
	
	@Override
	public void initPlatforSDK(Context context) {
		FiveAdConfig cfg = new FiveAdConfig(FIRSTID);
		cfg.isTest = false;
		//设置是否是儿童
		cfg = updatePrivacyStates(cfg);
		FiveAd.initialize(context, cfg);
		OnInitSuccess("");
	}
	
	 public FiveAdConfig setChildDirected(boolean isChildDirected,FiveAdConfig cfg){
		 cfg.needChildDirectedTreatment = isChildDirected?NeedChildDirectedTreatment.TRUE:NeedChildDirectedTreatment.FALSE;

		 return cfg;
	 }

	/**
	 * When AgeRestrictionState cannot return an age, the config is returned untouched, so
	 * needChildDirectedTreatment keeps whatever value the new FiveAdConfig had.
	 */
	public FiveAdConfig updatePrivacyStates(FiveAdConfig cfg) {
			if (AgeRestrictionState.canReturnAge()) {
				boolean restrictedUser = AgeRestrictionState.isAgeRestrictedUser();
				cfg = setChildDirected(restrictedUser, cfg);
			}
		return cfg;
	}

}
