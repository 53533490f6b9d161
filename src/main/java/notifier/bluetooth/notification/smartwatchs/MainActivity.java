/*
 * Runs the app's single main screen, which gets the phone ready to forward notifications and
 * mirrors incoming notifications and log lines into an on-screen text log. Buttons that enable
 * Bluetooth, request permissions, open notification-listener access and send a test text each pass
 * through an ad step first. The ad provider is picked by the value of App.adscontrole. When that
 * value is "admob", each button's action runs in the callback after the interstitial ends. For
 * every other value, the action runs at once and InterAds is called after it. Two receivers,
 * registered on the notification tap and removed in unregisterReceivers, feed writeLine.
 */
package notifier.bluetooth.notification.smartwatchs;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.vimalcvs.materialrating.util.RateDialogManager;

import java.util.ArrayList;
import java.util.List;

import notifier.bluetooth.notification.smartwatchs.Ads.AdsAdmob;
import notifier.bluetooth.notification.smartwatchs.Ads.AdsFacebook;
import notifier.bluetooth.notification.smartwatchs.Ads.CPads;
import notifier.bluetooth.notification.smartwatchs.Ads.MaxAds;

public class MainActivity extends AppCompatActivity {
    /**
     * One request code is shared by the Bluetooth enable prompt and the runtime permission
     * request.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x1;
    private AnimationDrawable anim;
    private AnimationDrawable anim2;
    private TextView labelLog;
    private ImageView log;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Action matched by logBroadcastReceiver's filter. Its "str" extra becomes one log line.
     */
    public static final String STR_LOGLISTENER = "notifier.bluetooth.notifications.smartwatch.notificationListener.log";

    /**
     * These two receivers are created and registered as a pair on each notification tap. They stay
     * non-null until unregisterReceivers runs.
     */
    private newNotificationBroadcastReceiver notificationBroadcastReceiver;
    private newLogBroadcastReceiver logBroadcastReceiver;

    Bundle rating;
    Button btnhowtouse;
    /**
     * Action matched by notificationBroadcastReceiver's filter. Its "appTitle" and "appText"
     * extras are written as two log lines.
     */
    public static final String STR_NLISTENER = "notifier.bluetooth.notifications.smartwatch.notificationListener";

    /**
     * MODE_PRIVATE keeps the named preferences file readable only by this app.
     */
    SharedPreferences getPref(String name)
    {
        return getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Posts the append to the UI thread, so any thread may call this method. Each call adds the
     * text and then a newline, so one call produces one log line.
     */
    private void writeLine(final CharSequence log)
    {
        this.runOnUiThread(new Runnable()
        {
            public void run()
            {
                labelLog.append(log);
                labelLog.append("\n");
            }
        });
    }



    int flag=0;

    // adds Section
    static RelativeLayout container;
    static CPads cPads;
    static AdsAdmob adsAdmob;
    static AdsFacebook adsFacebook;
    static MaxAdView adView;
    static MaxAds maxAds;
    /**
     * Counts the interstitials shown on the "facebook" path of InterAds. Because it is static, the
     * count is shared by every instance of this screen.
     */
    public static int interFlag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cPads = new CPads(this);

        container = findViewById(R.id.container1);
        adsAdmob = new AdsAdmob(MainActivity.this);
        adsFacebook = new AdsFacebook(MainActivity.this);

        labelLog = findViewById(R.id.labelLog);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Both interstitials start loading here, so one may be ready by the time a button is
        // tapped.
        adsAdmob.loadInterAd();
        maxAds = new MaxAds(this);

        maxAds.createInterstitialAd();
        // The banner is added on the main looper 5000 ms after creation, through bannersAds.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bannersAds(container,adsAdmob,cPads,adsFacebook,maxAds);
            }
        }, 5000);

        Button rateButton = findViewById(R.id.rate_ok);
        final Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bounce);
        // Amplitude 1 and frequency 20 make the rate button overshoot and settle quickly.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(1, 20);
        myAnim.setInterpolator(interpolator);
        rateButton.startAnimation(myAnim);
        rateButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               RateDialogManager.showRateDialog(MainActivity.this, rating);
           }
       });
        btnhowtouse = findViewById(R.id.btnhowtouse);
        btnhowtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HowToUse.class);
                startActivity(intent);
            }
        });



    }

    /**
     * Picks the action by the tapped view's id. For "admob", the action waits in the
     * interstitial's finish callback. For other values, the action runs first and then InterAds is
     * called.
     */
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.bluethoot) {
            if (App.adscontrole.equalsIgnoreCase("admob")) {
                adsAdmob.interShow(new AdsAdmob.FinishAd() {
                    @Override
                    public void finishedAd() {
                        // A null adapter means the device has no Bluetooth, so there is
                        // nothing to enable and no prompt is launched.
                        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, REQUEST_ID_MULTIPLE_PERMISSIONS);
                        }
                    }
                });
            } else {
                if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ID_MULTIPLE_PERMISSIONS);
                }
                InterAds(container, adsAdmob, cPads, adsFacebook, maxAds, MainActivity.this);
            }
        } else if (id == R.id.permission) {
            // runtime permissions
            if (App.adscontrole.equalsIgnoreCase("admob")) {
                adsAdmob.interShow(new AdsAdmob.FinishAd() {
                    @Override
                    public void finishedAd() {
                        // Runtime permission requests exist only from API 23 (M). Below that,
                        // permissions are granted at install, so nothing is asked.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            checkAndRequestPermissions();
                        }
                    }
                });
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkAndRequestPermissions();
                }
                InterAds(container, adsAdmob, cPads, adsFacebook, maxAds, MainActivity.this);
            }
        } else if (id == R.id.notification) {
            if (App.adscontrole.equalsIgnoreCase("admob")) {
                adsAdmob.interShow(new AdsAdmob.FinishAd() {
                    @Override
                    public void finishedAd() {
                        // Opens the system access screen only when this package is missing from
                        // the enabled listener list; the receivers are registered either way,
                        // replacing any pair registered by an earlier tap.
                        if (!isNotificationServiceEnabled()) {
                            Intent i = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                            startActivity(i);
                        }
                        // Any pair of receivers from an earlier tap is removed first. Without
                        // this, repeated taps would register duplicates and each line would be
                        // logged more than once.
                        unregisterReceivers();
                        notificationBroadcastReceiver = new newNotificationBroadcastReceiver();
                        logBroadcastReceiver = new newLogBroadcastReceiver();

                        IntentFilter intentFilter = new IntentFilter();
                        IntentFilter intentFilter2 = new IntentFilter();

                        intentFilter.addAction(STR_NLISTENER);
                        intentFilter2.addAction(STR_LOGLISTENER);
                        ContextCompat.registerReceiver(MainActivity.this, notificationBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                        ContextCompat.registerReceiver(MainActivity.this, logBroadcastReceiver, intentFilter2, ContextCompat.RECEIVER_NOT_EXPORTED);
                    }
                });
            } else {
                if (!isNotificationServiceEnabled()) {
                    Intent i = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    startActivity(i);
                }


                // Same steps as the callback above: open the access screen if needed, then replace
                // the registered receiver pair.
                unregisterReceivers();
                notificationBroadcastReceiver = new newNotificationBroadcastReceiver();
                logBroadcastReceiver = new newLogBroadcastReceiver();

                IntentFilter intentFilter = new IntentFilter();
                IntentFilter intentFilter2 = new IntentFilter();

                intentFilter.addAction(STR_NLISTENER);
                intentFilter2.addAction(STR_LOGLISTENER);
                ContextCompat.registerReceiver(MainActivity.this, notificationBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                ContextCompat.registerReceiver(MainActivity.this, logBroadcastReceiver, intentFilter2, ContextCompat.RECEIVER_NOT_EXPORTED);
                InterAds(container, adsAdmob, cPads, adsFacebook, maxAds, MainActivity.this);
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Receivers are removed before the activity is destroyed, so none stay registered against
        // a finished activity.
        unregisterReceivers();
        super.onDestroy();
    }

    /**
     * Checking only notificationBroadcastReceiver covers both receivers, because they are always
     * registered together. Clearing it makes a second call do nothing, for example onDestroy after
     * a tap.
     */
    private void unregisterReceivers() {
        if (notificationBroadcastReceiver != null) {
            unregisterReceiver(notificationBroadcastReceiver);
            unregisterReceiver(logBroadcastReceiver);
            notificationBroadcastReceiver = null;
        }
    }

    /**
     * Reads the secure setting that lists enabled listeners as flattened component names separated
     * by colons, then matches on package name alone. For example, "a.b/.X:c.d/.Y" splits into two
     * entries, and it returns true if either entry's package equals this app's. An entry that
     * cannot be unflattened gives null and is skipped. A null or empty setting returns false.
     */
    private boolean isNotificationServiceEnabled(){
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Called for the test button. It calls InterAds for every ad value, including "admob", and
     * opens the test dialog straight after.
     */
    public void prompt(View view)
    {

        InterAds(container,adsAdmob,cPads,adsFacebook,maxAds,this);
        testSmartwatch();
    }
    /**
     * Builds a dialog with one text field. "Send" broadcasts the typed text, and "Cancellation"
     * just closes the dialog.
     */
    private void testSmartwatch()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Send Text To Test your SmartWatch");
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);
        builder.setPositiveButton("Send", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                Intent sendEvent = new Intent("notifier.bluetooth.notification.smartwatchs.notificationListener.manualSend");
                // setPackage limits delivery of this broadcast to components of this app. The
                // "text" extra holds whatever was typed, and it may be an empty string.
                sendEvent.setPackage(getPackageName());
                sendEvent.putExtra("text", input.getText().toString());
                sendBroadcast(sendEvent);
            }
        });
        builder.setNegativeButton("Cancellation", new DialogInterface.OnClickListener()
        {


            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });

        builder.show();
    }

    // adds
    public void bannersAds(RelativeLayout container, AdsAdmob adsAdmob, CPads cPads, AdsFacebook adsFacebook, MaxAds maxAds){
        if (App.adscontrole.equalsIgnoreCase("admob")){
            adsAdmob.bannerShow(container);
        }else if (App.adscontrole.equalsIgnoreCase("cpa")){
            cPads.bannerShow(container);
        }else if (App.adscontrole.equalsIgnoreCase("facebook")){
            adsFacebook.bannerShow(container);
        }else if (App.adscontrole.equalsIgnoreCase("max")){
            maxAds.createBannerAd(container);
        }else {
            adsFacebook.bannerShow(container);
        }

    }

    /**
     * "cpa" shows a banner rather than an interstitial. "max" and every unmatched value, including
     * "admob" when reached from prompt, show the MaxAds interstitial. For "facebook", each
     * interFlag value from 0 to 24 shows an interstitial and adds one.
     */
    public static void InterAds(RelativeLayout container, AdsAdmob adsAdmob, CPads cPads, AdsFacebook adsFacebook, MaxAds maxAds, Context context){
        if (App.adscontrole.equalsIgnoreCase("cpa")){
            cPads.bannerShow(container);
        }else if (App.adscontrole.equalsIgnoreCase("facebook")){
            // Every case does the same thing. Once interFlag reaches 25, no case matches, so no ad
            // is shown and the counter stops rising.
            switch (interFlag){
                case 0:case 5:case 10:
                case 15:case 20:
                    adsFacebook.interShow(new AdsFacebook.FinishAd() {
                        @Override
                        public void finishedAd() {

                        }
                    });
                    interFlag=interFlag+1;
                    break;
                case 1:case 6:case 11:
                case 16:case 21:
                    adsFacebook.interShow(new AdsFacebook.FinishAd() {
                        @Override
                        public void finishedAd() {

                        }
                    });
                    interFlag=interFlag+1;
                    break;
                case 2:case 7:case 12:
                case 17:case 22:
                    adsFacebook.interShow(new AdsFacebook.FinishAd() {
                        @Override
                        public void finishedAd() {

                        }
                    });
                    interFlag=interFlag+1;
                    break;
                case 3:case 8:case 13:
                case 18:case 23:
                    adsFacebook.interShow(new AdsFacebook.FinishAd() {
                        @Override
                        public void finishedAd() {

                        }
                    });
                    interFlag=interFlag+1;
                    break;
                case 4:case 9:case 14:
                case 19:case 24:
                    adsFacebook.interShow(new AdsFacebook.FinishAd() {
                        @Override
                        public void finishedAd() {

                        }
                    });
                    interFlag=interFlag+1;
                    break;
            }


        }else if (App.adscontrole.equalsIgnoreCase("max")){
            maxAds.ShowMaxInterstitielAd();
        }else {
            maxAds.ShowMaxInterstitielAd();

        }
    }

    /**
     * Turns each notification broadcast into two log lines. A missing extra is written as "null",
     * because string concatenation turns null into that text.
     */
    public class newNotificationBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String title = intent.getStringExtra("appTitle");
            String text = intent.getStringExtra("appText");
            writeLine("Title: " + title);
            writeLine("Text: " + text);

        }
    }
    public class newLogBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The "str" extra is passed to writeLine unchanged.
            String line = intent.getStringExtra("str");
            writeLine(line);
        }
    }

    /**
     * Checks four permissions and gathers the ones not yet granted into a single request. For
     * example, if only fine location is missing, the request array has one entry. It returns true
     * only when all four were already granted.
     */
    private boolean checkAndRequestPermissions() {
        int externalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int bluetooth = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN);
        int fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int internet = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (externalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (bluetooth != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_ADMIN);
        }

        if (internet != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (fineLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // Results arrive in onRequestPermissionsResult under REQUEST_ID_MULTIPLE_PERMISSIONS.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
