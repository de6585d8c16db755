/*
 * Exercises the SDK from a single activity's onCreate. It initializes the core, then starts a
 * login, a share and a rewarded ad, and finally tracks a user-create event and prints the event's
 * default name and values. Results come back through callbacks. The Printer base class prints
 * errors and cancels with a name prefix, and each anonymous subclass adds only its own success
 * line. The ad component is looked up by platform and module name and cast to WAIAdMob before use.
 */
package com.wa.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.wa.sdk.admob.WAIAdMob;
import com.wa.sdk.admob.model.WAAdMobAdsCallback;
import com.wa.sdk.admob.model.WAAdMobRewardListener;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.social.WASocialProxy;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.track.model.WAUserCreateEvent;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WALoginResultV2;

/**
 * A game's activity: starts the SDK, then logs in, shares, shows a rewarded ad and reports an
 * event, printing what comes back and what the event holds.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first, so the SDK is set up before any of the calls below.
        WACoreProxy.initialize(this);

        // Login, share and the ad are only started here; their callbacks may print after onCreate
        // returns, and in any order.
        WAUserProxy.loginV2(this, "WINGA", new Printer<WALoginResultV2>("login") {
            @Override
            public void onSuccess(int code, String msg, WALoginResultV2 result) {
                System.out.println("login: " + code + ", platform " + result.getPlatform() + ", user " + result.getUserId());
            }
        }, "player-1");

        WASocialProxy.share(this, "FACEBOOK", new WAShareContent("I reached level 10!"), "share-1", new Printer<WAShareResult>("share") {
            @Override
            public void onSuccess(int code, String msg, WAShareResult result) {
                System.out.println("share: " + code + ", \"" + result.getContent().getContent() + "\", extra " + result.getExtra());
            }
        });

        // The cast throws ClassCastException if the returned component is not a WAIAdMob, and a
        // null result fails on the next line.
        WAIAdMob adMob = (WAIAdMob) WAComponentFactory.createComponent("ADMOB", "ADS");
        adMob.showRewardedAd(this, "player-1", "chest-7", new WAAdMobAdsCallback() {
            // Clicks are received but not printed; impressions below are handled the same way.
            public void onAdClicked() {
            }

            public void onAdDismissed() {
                System.out.println("rewarded ad: dismissed");
            }

            public void onAdFailedToShow(String message) {
                System.out.println("rewarded ad: failed, " + message);
            }

            public void onAdImpression() {
            }

            public void onAdShowed() {
                System.out.println("rewarded ad: showed");
            }
        }, new WAAdMobRewardListener() {
            // Prints the amount before the type, so a reward of 5 of type coins prints as "earned
            // 5 coins".
            public void onUserEarnedReward(String type, int amount) {
                System.out.println("rewarded ad: earned " + amount + " " + type);
            }
        });

        // The last argument is the current time in milliseconds.
        WAUserCreateEvent event = new WAUserCreateEvent("server-1", "role-1", "Hero", System.currentTimeMillis());
        event.track(this);
        // Reads the event's default name and values after track has been called on it.
        System.out.println("event: " + event.getDefaultEventName() + " " + event.getDefaultEventValues());
    }

    /**
     * Abstract so that each use must supply onSuccess; mName labels the error and cancel lines, as
     * in "share cancelled".
     */
    private abstract static class Printer<T> implements WACallback<T> {
        private final String mName;

        Printer(String name) {
            mName = name;
        }

        @Override
        public void onError(int code, String msg, T data, Throwable e) {
            System.out.println(mName + " error: " + code + ", " + msg);
        }

        @Override
        public void onCancel() {
            System.out.println(mName + " cancelled");
        }
    }
}
