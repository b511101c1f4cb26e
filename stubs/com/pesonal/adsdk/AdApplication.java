/*
 * Stand-in for the ad SDK's Application base class (com.pesonal.adsdk). With no ad server there
 * is nothing to set up.
 */
package com.pesonal.adsdk;

import android.app.Application;

public class AdApplication extends Application {
}
