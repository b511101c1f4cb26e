/*
 * Exit screen that lists promoted apps in a three-column grid and offers a rating dialog before
 * the app closes. The app list comes from AdManager.getAppList through refreshApps. An
 * S_NetworkChangeReceiver, registered in onResume and unregistered in onPause, calls refreshApps
 * on connectivity changes, and showApps stores any non-empty list in apps. Tapping the exit view
 * builds a dialog that features the first app in apps not yet installed and links to this app's
 * store page; its cancel button opens S_ThankyouActivity in a cleared task. onResume refreshes the
 * featured app while the dialog is open, and the back key is ignored.
 */
package com.quarotia.livevideocall.randomchat.videocall.SplashExit.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.livevideocall.randomchat.videocall.R;
import com.quarotia.livevideocall.randomchat.videocall.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

public class S_ExitActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Recreated by showApps for each non-empty list.
     */
    private w1.AppAdapter appAdapter;
    private LinearLayout noInternetLayout;
    private RecyclerView appList;
    private S_NetworkChangeReceiver networkReceiver;
    private Dialog rateDialog;
    private RelativeLayout adContainer;
    /**
     * Starts empty and is replaced only when showApps receives a non-empty list; the dialog reads
     * it to choose the featured app.
     */
    ArrayList<com.pesonal.adsdk.AppModel> apps=new ArrayList<>();
    /**
     * Index into apps of the app featured in the dialog. The install button reads it at click
     * time, so a later onResume pass changes which app opens.
     */
    int selectedIndex=0;
    TextView titleView;
    TextView ratingView;
    TextView descriptionView;
    Button installButton;
    ImageView iconView;
    private void setupViews() {

        TextView trending = findViewById(R.id.trending);
        Animation slideAnimation1 = AnimationUtils.loadAnimation(this, R.anim.s_name_left_to_right);
        trending.setAnimation(slideAnimation1);

        View exit = findViewById(R.id.iv_exit);
        Animation slideAnimation2 = AnimationUtils.loadAnimation(this, R.anim.s_exit_right_to_left);
        exit.startAnimation(slideAnimation2);

        noInternetLayout = findViewById(R.id.no_internet);
        appList = findViewById(R.id.rvApplist);
        appList.setHasFixedSize(true);
        // Three columns, scrolling vertically; showApps gives each item a quarter of the screen
        // width.
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        appList.setLayoutManager(manager);
    }

    /**
     * The body is empty, so back does nothing; this screen is closed only by the dialog's cancel
     * button.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_exit);
        setupViews();

    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not on the device, and
     * this becomes false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                // A new dialog is built on every tap, and the view fields are pointed at its views
                // so onResume updates the dialog currently shown.
                rateDialog = new Dialog(this, android.R.style.Theme_Translucent);
                rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rateDialog.setContentView(R.layout.s_rate_dialog);
                rateDialog.setCancelable(true);
                adContainer =rateDialog.findViewById(R.id.rl_ad) ;
                titleView = rateDialog.findViewById(R.id.tv_title);
                ratingView = rateDialog.findViewById(R.id.ratenumber);
                descriptionView = rateDialog.findViewById(R.id.tv_description);

                installButton = rateDialog.findViewById(R.id.btn_install);
                iconView = rateDialog.findViewById(R.id.iv_icon);

                TextView cancel = rateDialog.findViewById(R.id.cancel_rate);
                ImageView done = rateDialog.findViewById(R.id.done_rate);

                // With no apps, the featured block is hidden and the install button gets no
                // listener.
                if(apps.size()<1){
                    adContainer.setVisibility(View.GONE);
                }else {
                    adContainer.setVisibility(View.VISIBLE);
                    // show the first app that is not installed yet
                    if (isPackageInstalled(this,  apps.get(0).getPackageName())) {

                        // Example: if apps[0] and apps[1] are installed and apps[2] is not,
                        // selectedIndex becomes 2 and apps[2] is shown. If every app is installed,
                        // nothing is written: selectedIndex keeps its earlier value and the views
                        // keep what the layout set.
                        for (int i = 1; i < apps.size(); i++) {
                            if (!isPackageInstalled(this,  apps.get(i).getPackageName())) {
                                selectedIndex = i;
                                // A name may hold a link after a comma, so only the part before
                                // the first comma is shown; "Name,link" shows "Name".
                                titleView.setText( apps.get(i).getName().split(",")[0]);
                                ratingView.setText( apps.get(i).getRating() );
                                Glide.with(this).load( apps.get(i).getIcon()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iconView);
                                break;
                            }

                        }
                    } else {
                        selectedIndex =0;
                        titleView.setText( apps.get(0).getName().split(",")[0]);
                        ratingView.setText( apps.get(0).getRating());
                        Glide.with(this).load( apps.get(0).getIcon()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iconView);
                    }

                    titleView.setSelected(true);
                    installButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                String[] split =  apps.get(selectedIndex).getName().split(",");
                                // Uses the link after the comma when there is one. Otherwise the
                                // link is built from getPackageName() through
                                // v1.AppUtils.getMarketLink.
                                if(split.length>1){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(split[1])));
                                }else {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v1.AppUtils.getMarketLink( apps.get(selectedIndex).getPackageName()))));

                                }
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(S_ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                }

                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }

                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(S_ExitActivity.this, S_ThankyouActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                        // the thank-you screen stands alone and back cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                });

                // Exceptions from show are ignored, which leaves the screen without the dialog.
                try {
                    rateDialog.show();
                } catch (Exception e) {
                }
                break;

            case R.id.exit_more:
                // Opens the link only when v1.AppUtils.isNetworkAvailable returns true. Otherwise a
                // toast is shown.
                if (v1.AppUtils.isNetworkAvailable(this)) openExternalLink();
                else
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration at the end of onResume. Each resume registers a fresh
        // receiver, and this call removes it before the next one.
        unregisterReceiver(networkReceiver);
    }

    private void openExternalLink() {
        try {
            // Reads moreAppsLink from the AdManager singleton. A null or empty link, or any
            // failure while parsing or starting it, shows the same connection toast.
            if (com.pesonal.adsdk.AdManager.getInstance(this).moreAppsLink != null && !com.pesonal.adsdk.AdManager.getInstance(this).moreAppsLink.equals("")) {
                Uri uri = Uri.parse(com.pesonal.adsdk.AdManager.getInstance(this).moreAppsLink);
                Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchIntent);
            } else {
                Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

            try {
                // rateDialog is null until the exit view is first tapped. The exception this
                // raises is swallowed by the catch, so control still reaches the receiver
                // registration below.
                if (rateDialog.isShowing()) {

                    // Repeats the selection from onClick each time the screen returns while the
                    // dialog is open, for example after a visit to the store, so an app installed
                    // in the meantime is skipped. Unlike onClick, it also fills in the
                    // description.
                    if (apps.size() < 1) {
                        adContainer.setVisibility(View.GONE);
                    } else {
                        adContainer.setVisibility(View.VISIBLE);
                        if (isPackageInstalled(this, apps.get(0).getPackageName())) {
                            for (int i = 1; i < apps.size(); i++) {
                                if (!isPackageInstalled(this, apps.get(i).getPackageName())) {
                                    selectedIndex = i;
                                    titleView.setText(apps.get(i).getName().split(",")[0]);
                                    ratingView.setText(apps.get(i).getRating());
                                    descriptionView.setText(apps.get(i).getDescription());

                                    Glide.with(this).load(apps.get(i).getIcon()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iconView);
                                    break;
                                }

                            }
                        } else {
                            selectedIndex = 0;
                            titleView.setText(apps.get(0).getName().split(",")[0]);
                            ratingView.setText(apps.get(0).getRating());
                            descriptionView.setText(apps.get(0).getDescription());
                            Glide.with(this).load(apps.get(0).getIcon()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iconView);
                        }
                        titleView.setSelected(true);
                        installButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    String[] split = apps.get(selectedIndex).getName().split(",");
                                    if (split.length > 1) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(split[1])));
                                    } else {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v1.AppUtils.getMarketLink(apps.get(selectedIndex).getPackageName()))));

                                    }
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(S_ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }


                }
            } catch (Exception e) {
            }

        // Bound to this activity, so connectivity broadcasts call refreshApps while the screen is
        // in the foreground.
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }



    private void showApps(ArrayList< com.pesonal.adsdk.AppModel > applist) {
        // An empty list shows the no-internet layout and leaves apps and the adapter unchanged.
        if (applist.size() > 0) {
            appList.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            // Item width is a quarter of the screen width in pixels (for example, 1080 px gives
            // 270), with wrap-content height.
            appAdapter = new w1.AppAdapter(this, applist, getResources().getDisplayMetrics().widthPixels / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            appList.setAdapter(appAdapter);
            apps=applist;
        } else {
            appList.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by S_NetworkChangeReceiver; reads the current list from AdManager on every call.
     */
    public void refreshApps() {
        showApps(com.pesonal.adsdk.AdManager.getInstance(this).getAppList());
    }

}
