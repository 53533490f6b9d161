/*
 * Downloads a remote JSON configuration once when the application process starts. It copies the
 * values of the "ControleAd" object into public static fields, which activities read to pick ad
 * networks, ad unit identifiers and promotional content. onCreate builds a Volley request queue
 * and then sends a single GET, so the queue must exist before FireRemot runs. The request is
 * asynchronous, so until its response is parsed every field keeps its initializer, and any
 * activity that reads the fields early sees those defaults. A static helper also reports whether a
 * package is installed.
 */
package notifier.bluetooth.notification.smartwatchs;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.DatabaseReference;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {


	/**
	 * Created in onCreate and used only by FireRemot to send the configuration request.
	 */
	RequestQueue requestQueue ;
	DatabaseReference adsDatabase ;

    /**
     * The config fields are static so any activity can read them without a reference to the
     * Application instance; they last as long as the process and change only when a response is
     * parsed.
     */
    public static boolean bannerimage;
    public static String JsonLink ="https://config.example/adsettings/main/dbSmartwatch2.json";
	public static String adscontrole="" , banneradmob1 ="",banneradmob2 ="",banneradmob3 ="",banneradmob4="",banneradmob5="" , interadmob1 ="",interadmob2 ="",interadmob3 ="",interadmob4="" ,interadmob5="",
			bannerfacebook="YOUR_FACEBOOK_BANNER_ID" ,bannerfacebook2="YOUR_FACEBOOK_BANNER_ID" ,bannerfacebook3="YOUR_FACEBOOK_BANNER_ID" ,bannerfacebook4 ="YOUR_FACEBOOK_BANNER_ID",bannerfacebook5 ="YOUR_FACEBOOK_BANNER_ID",interfacebook="YOUR_FACEBOOK_INTERSTITIAL_ID",interfacebook2="YOUR_FACEBOOK_INTERSTITIAL_ID",interfacebook3="YOUR_FACEBOOK_INTERSTITIAL_ID",interfacebook4="YOUR_FACEBOOK_INTERSTITIAL_ID", interfacebook5="YOUR_FACEBOOK_INTERSTITIAL_ID",
			interstitelID="",bannerId="",unityid="",imglink="",urlimageclick="",interMax="YOUR_MAX_INTERSTITIAL_ID",bannerMax="YOUR_MAX_BANNER_ID" , searchOrInstal="" , keywordSearch="" , checkIsntaledApp="";

	public static int rankUnlock;
	public static String lienGifApp ="" ;
	public static String blogTitle="" , blogdescription1="" , blogdescription2="" , blogIV1 ="" ,blogIV2 ="";



	
	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before FireRemot, which adds its request to this queue.
		requestQueue = Volley.newRequestQueue(this);
		FireRemot() ;

	}

	private void FireRemot() {

		JsonObjectRequest jsonObjectRequest  = new JsonObjectRequest(Request.Method.GET, JsonLink, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// Every value comes from the nested "ControleAd" object. If that object or any
					// key below is missing or has the wrong type, a JSONException jumps to the
					// catch, so fields assigned before the failing key hold new values and the
					// rest keep their previous ones.
					JSONObject jsonObject = response.getJSONObject("ControleAd");

					adscontrole = jsonObject.getString("adscontrole") ;
					banneradmob1 = jsonObject.getString("banneradmob1") ;
					banneradmob2 = jsonObject.getString("banneradmob2") ;
					banneradmob3 = jsonObject.getString("banneradmob3") ;
					banneradmob4 = jsonObject.getString("banneradmob4") ;
					banneradmob5 = jsonObject.getString("banneradmob5") ;
					interadmob1 = jsonObject.getString("interadmob1") ;
					interadmob2 = jsonObject.getString("interadmob2") ;
					interadmob3 = jsonObject.getString("interadmob3") ;
					interadmob4 = jsonObject.getString("interadmob4") ;
					interadmob5 = jsonObject.getString("interadmob5") ;

					bannerfacebook2 = jsonObject.getString("bannerfacebook2") ;
					bannerfacebook3 = jsonObject.getString("bannerfacebook3") ;
					bannerfacebook4 = jsonObject.getString("bannerfacebook4") ;
					bannerfacebook5 = jsonObject.getString("bannerfacebook5") ;
					interfacebook2 = jsonObject.getString("interfacebook2") ;
					interfacebook3 = jsonObject.getString("interfacebook3") ;
					interfacebook4 = jsonObject.getString("interfacebook4") ;
					interfacebook5 = jsonObject.getString("interfacebook5") ;
					unityid = jsonObject.getString("unityid");
					bannerId = jsonObject.getString("bannerId");
					interstitelID = jsonObject.getString("interstitelID");
					urlimageclick = jsonObject.getString("urlimageclick");
					imglink = jsonObject.getString("imglink");

					bannerimage = jsonObject.getBoolean("bannerimage");

					searchOrInstal = jsonObject.getString("searchOrInstal");
					keywordSearch = jsonObject.getString("keywordSearch");
					checkIsntaledApp = jsonObject.getString("checkIsntaledApp");
					// rankUnlock stays 0, the int default, until this line succeeds.
					rankUnlock = jsonObject.getInt("rankUnlock");

					lienGifApp = jsonObject.getString("lienGifApp");

					blogTitle = jsonObject.getString("blogTitle") ;
					blogdescription1 = jsonObject.getString("blogdescription1") ;
					blogdescription2 = jsonObject.getString("blogdescription2") ;

					blogIV1 = jsonObject.getString("blogIV1") ;
					blogIV2 = jsonObject.getString("blogIV2") ;


				} catch (JSONException e) {
					// Parse errors are only logged; the app carries on with whatever values were
					// already set.
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			// Network and HTTP failures are ignored, which leaves every field at its initializer
			// for the rest of the process.
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});


		// With caching off, each new process fetches the file from the server instead of reusing a
		// cached copy.
		jsonObjectRequest.setShouldCache(false);
		requestQueue.add(jsonObjectRequest);
	}



	/**
	 * Treats appName as a package name: getApplicationInfo throws NameNotFoundException when no
	 * package by that name is installed, and that case maps to false.
	 */
	public static boolean isAppAvailable (Context context, String appName){
		try {
			context.getPackageManager().getApplicationInfo(appName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			// app is not available in the device
			return false;
		}
	}
	
	
}
