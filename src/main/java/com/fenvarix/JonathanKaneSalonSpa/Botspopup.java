/*
 * Shows a pushed message in a dialog and, when OK is tapped, routes by the notification's type
 * string: some types open a screen directly, some go through saved-login checks, and some run a
 * module chooser or a background task. The static fields hold this activity as context and the
 * module list that dyService builds, which the chooser's click listener reads later. dyService
 * therefore needs onCreate to have set context first. Every branch ends by finishing the popup,
 * except those that leave a dialog showing on it.
 */
package com.fenvarix.JonathanKaneSalonSpa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.fenvarix.JonathanKaneSalonSpa.appointments.AppointmentList;
import com.fenvarix.JonathanKaneSalonSpa.constants.Globals;
import com.fenvarix.JonathanKaneSalonSpa.constants.ModuleModel;
import com.fenvarix.JonathanKaneSalonSpa.customviews.CustomDialog;
import com.fenvarix.JonathanKaneSalonSpa.events.EventsList;
import com.fenvarix.JonathanKaneSalonSpa.gallery.Gallery;
import com.fenvarix.JonathanKaneSalonSpa.integration.BookLogin;
import com.fenvarix.JonathanKaneSalonSpa.integration.CustomLogin;
import com.fenvarix.JonathanKaneSalonSpa.integration.MillList;
import com.fenvarix.JonathanKaneSalonSpa.lottery.ScratchOff;
import com.fenvarix.JonathanKaneSalonSpa.loyalty.LoyaltyRegister;
import com.fenvarix.JonathanKaneSalonSpa.modules.Menu;
import com.fenvarix.JonathanKaneSalonSpa.modules.Specials;
import com.fenvarix.JonathanKaneSalonSpa.refer.ReferMain;
import com.fenvarix.JonathanKaneSalonSpa.refer.ReferMain2;
import com.fenvarix.JonathanKaneSalonSpa.reviews.ReviewDetail;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

public class Botspopup extends Activity {
	/**
	 * Set in onCreate to this activity; dyService uses it to build the chooser, start screens, and
	 * cast to Activity for the "Not found" alert.
	 */
	static Context context;
	static CharSequence[] dynCharSequenceItems;
	/**
	 * Module kind from the latest dyService call, read by the chooser's listener when the user
	 * picks, after dyService has returned.
	 */
	static String typeoo="";
/**
 * dynListItems and dynListvalues are parallel: index i holds the name and id of the same module,
 * and a chooser item index selects from both.
 */
static	List<String> dynListItems = new ArrayList<String>();
static	List<Integer> dynListvalues = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_botspopup);
		context = this;
		// Both extras come from the intent that BroadcastPushPops builds and may be null; a null
		// type makes OK only finish the popup.
		String message = getIntent().getStringExtra("message");
		String type = getIntent().getStringExtra("type");
		Globals.log(this, " getIntent().getData(): " + getIntent().getData());

		Globals.log(this, " getIntent().toString() : "+ getIntent().toString());

		alertDialog(message, type);
	}

	public void alertDialog(String message, final String type) {
		CustomDialog alertDialog=new CustomDialog(context);
		alertDialog.message(message).positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
			@Override
			public void positiveButtonClick(CustomDialog dialog) {
				setResult(RESULT_OK);
				Globals.log(this, " Botspopup :: type : " + type);
				Globals.log(this, " Botspopup :: type : " + message);
				System.out.print(type);
				Intent i = null;
				if (type != null) {
					// Type "1" opens ReviewDetail, "4" MillList, "6" ScratchOff and "13"
					// LoyaltyRegister; these are started after the branch chain by the code that
					// handles i.
					if (type.equals("1")) {
						i = new Intent(context, ReviewDetail.class);

					} else if (type.equals("2")) {
						dyService("Specials", Globals.specials);
						// A chooser or "Not found" alert shows on this activity, which stays open for it.
						if (dynListItems.size() != 1) return;
					} else if (type.equals("3")) {
						// The popup closes first, then the appointment screen is reached in one of
						// three ways.
						finish();
						Utils.log(this,"AppointmentList :: type :" +type);
						// If AppointmentList is already on top, a local broadcast whose action is
						// its canonical class name is sent instead of starting another copy.
						if(Globals.isTopActivity(context,AppointmentList.class)){
							Utils.log(this,"AppointmentList :: isTopActivity()");
							LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AppointmentList.class.getCanonicalName()));
						}else if (Globals.IS_INTEGRATION_ENABLED == 1) {
							appointmentList(context);
						} else {
							checkAppt(context);
						}
					} else if (type.equals("4")) {
						 i = new Intent(context, MillList.class);
						 i.putExtra("title", "My Confirmed Appointments");
					} else if(type.equals("Customer alert")){
						// Shows the same message again, under a "Customer Alert" title, with an OK
						// that does nothing; the return keeps the popup alive beneath it.
						new CustomDialog(context).title("Customer Alert").message(message).positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
							@Override
							public void positiveButtonClick(CustomDialog dialog) {

							}
						}).show();
						return;
					}else if (type.equals("6")) {
						i = new Intent(context, ScratchOff.class);
					} else if (type.equals("7") || type.equals("Events")) {
						dyService("Events", Globals.events);
						if (dynListItems.size() != 1) return;
					} else if (type.equals("10")) {
						// Its alert shows later on this activity, so the popup stays open.
						new Globals.GetAvailableAppts(context).execute();
						return;
					} else if (type.equals("11")) {
						finish();
						Utils.log(this,"ReferMain2 :: type :" +type);
						// Same pattern as type "3": a broadcast when ReferMain2 is on top, else
						// the integration setting picks referFriend2 or referFriend.
						if(Globals.isTopActivity(context,ReferMain2.class)){
							Utils.log(this,"ReferMain2 :: isTopActivity()");
							LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ReferMain2.class.getCanonicalName()));
						}else if (Globals.IS_INTEGRATION_ENABLED == 1) {
							referFriend2(context);
						} else {
							referFriend(context);
						}
					} else if (type.equals("12")) {
						// These branches start their own screens and leave i null, so only the
						// final finish follows.
						SpaHome.giftCards(context);
					} else if (type.equals("13")) {
						i = new Intent(context, LoyaltyRegister.class);
					} else if (type.equals("17")) {
						Globals.bookOnline(context);
					} else if (type.equals("18")) {
					}
					
					
					Globals.log(this, "notificationIntent : " + i);
					if (i != null) {
						// CLEAR_TOP with SINGLE_TOP reuses an instance already at the top instead
						// of stacking a duplicate.
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(i);
					}
				}
				// Reached after OK, even when a branch already called finish, unless a branch left a
				// dialog showing on this activity.
				finish();
			}
		}).show();

	}

	/**
	 * Picks the login screen by Globals.LOGIN_SCREEN_TYPE: 1 gives BookLogin, any other value
	 * gives CustomLogin.
	 */
	void Appts(Context ctx) {
		if (Globals.LOGIN_SCREEN_TYPE == 1) {
			ctx.startActivity(new Intent(ctx, BookLogin.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP));
		} else {
			ctx.startActivity(new Intent(ctx, CustomLogin.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}

	}

	void referFriend(Context context) {
		context.startActivity(new Intent(context, ReferMain.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	void referFriend2(Context context) {

		// LOGIN_TYPE is set to 2 before the check, so it is already in place if the login screen
		// opens.
		Globals.LOGIN_TYPE = 2;
		String slc_id = null;
		try {
			slc_id = Globals.loadPreferences(context, "slc_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A non-blank saved slc_id opens ReferMain2; a blank one sends the user to log in.
		if (slc_id.trim().length() > 0) {
			startActivity(new Intent(context, ReferMain2.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP));
		} else {
			Appts(context);
		}

	}

	void appointmentList(Context ctx) {
		// LOGIN_TYPE 6 marks this path; a saved non-blank slc_id goes on to checkAppt, otherwise
		// to login.
		Globals.LOGIN_TYPE = 6;
		String slcId = Globals.loadPreferences(ctx, "slc_id");
		if (slcId.trim().length() > 0) {
			checkAppt(ctx);
		} else {
			Appts(ctx);
		}
	}

	void checkAppt(Context ctx) {
		// The static flag is set to 1 before the screen is started.
		AppointmentList.shouldShowAlert = 1;
		startActivity(new Intent(ctx, AppointmentList.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}
	
	  // Opens the single module directly, or lets the user pick one when several exist
	  public  static void dyService(final String typeoo,List<ModuleModel> mlist){
		  // Stored in the static field because the chooser callback runs later and reads
		  // Botspopup.typeoo; the parameter shadows it inside this method.
		  Botspopup.typeoo=typeoo;
		  Globals.fromApptorMenu = true;
		  // Cleared on each call so modules from an earlier call never remain in the chooser.
		  dynListItems.clear();
		  dynListvalues.clear();
		  dynCharSequenceItems=null;
		    
		    
			// Copies each module's name and id in order: modules A (id 5) and B (id 9) give items
			// [A, B] and values [5, 9], so picking index 1 opens B with module_id 9.
			for(int ii = 0;ii<mlist.size();ii++){
				 String module_name = mlist.get(ii).getModule_name();
				 int module_id = mlist.get(ii).getModule_id();
				dynListItems.add(module_name);
				dynListvalues.add(module_id);
			}
	     
	     if(dynListItems.size()>0){
	 		
	    	dynCharSequenceItems = dynListItems.toArray(new CharSequence[dynListItems.size()]);
	    	Log.d("size",""+dynCharSequenceItems.length);
	    	if(dynCharSequenceItems.length > 1) {
		    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
				
				builder.setTitle("Choose an option to continue");
				builder.setItems(dynCharSequenceItems, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int item) {
				           		  // Service opens Menu, Gallery calls gallery, Events opens
				           		  // EventsList, Staff calls staff and Specials opens Specials; any
				           		  // other kind does nothing.
				           		  if (Botspopup.typeoo.equals("Service")) {
				       				context.startActivity(new Intent(
				       						context, Menu.class).putExtra(
				       						"title", dynListItems.get(item).toString())
				       						.putExtra("module_id",dynListvalues.get(item)));
				       			} else if (Botspopup.typeoo.equals("Gallery")) {
				       				
				       				gallery(dynListItems.get(item).toString(),context,dynListvalues.get(item));
				       			} else if (Botspopup.typeoo.equals("Events")) {
				       				context.startActivity(new Intent(
				       						context, EventsList.class).putExtra(
				       						"title", dynListItems.get(item).toString())
				       						.putExtra("module_id",dynListvalues.get(item)).putExtra("salon_id", Globals.SALON_ID));
				       			}else if (Botspopup.typeoo.equals("Staff")) {
				       				Log.d("size",""+dynListvalues.get(item));
				       				staff(context,dynListvalues.get(item),0);
				       			}else if (Botspopup.typeoo.equals("Specials")) {
				       				context.startActivity(new Intent(
				       						context,
				       						Specials.class).putExtra("title", dynListItems.get(item).toString())
				       								.putExtra("module_id", dynListvalues.get(item))
				       								.putExtra("salon_id", Globals.SALON_ID));
				       			}

				           }
				    });
				// If show throws, the error is printed and no chooser appears.
				try{
				AlertDialog alert = builder.create();
				alert.show();
				}catch(Exception e){
					e.printStackTrace();
				}

	    	}else{
	    		if (typeoo.equals("Service")) {
    				context.startActivity(new Intent(
    						context, Menu.class).putExtra(
    						"title", dynListItems.get(0).toString())
    						.putExtra("module_id",dynListvalues.get(0)));
    			} else if (typeoo.equals("Gallery")) {
    				
    				gallery(dynListItems.get(0).toString(),context,dynListvalues.get(0));
    			} else if (typeoo.equals("Events")) {
    				context.startActivity(new Intent(
    						context, EventsList.class).putExtra(
    						"title", dynListItems.get(0).toString())
    						.putExtra("module_id",dynListvalues.get(0)).putExtra("salon_id", Globals.SALON_ID));
    			}else if (typeoo.equals("Staff")) {
    				Log.d("size",""+dynListvalues.get(0));
    				staff(context,dynListvalues.get(0),0);
    			}else if (typeoo.equals("Specials")) {
    				context.startActivity(new Intent(
    						context,
    						Specials.class).putExtra("title", dynListItems.get(0).toString())
    								.putExtra("module_id", dynListvalues.get(0))
    								.putExtra("salon_id", Globals.SALON_ID));
    			}
	    	}
	     }else{
	 		
	 		// The alert title is the module kind, and the cast requires context to be an Activity.
	 		Utils.showIosAlert((Activity)context,typeoo,"Not found");
	 	}
	}
	  
	  /**
	   * Opens the gallery only when Globals.haveInternet is true; otherwise c, which must be an
	   * Activity, shows a connection alert.
	   */
	  static void gallery(String galName,Context c,int module_id){
			if(Globals.haveInternet(c)) {
				Intent i = new Intent(c, Gallery.class);
				i.putExtra("galName", galName);
				i.putExtra("fromgal", true);
				i.putExtra("module_id", module_id);
				c.startActivity(i);
			}
			else
				Utils.showIosAlert((Activity)c,"","Please check your internet connection.");
		}

			/**
			 * Opens Staff2List with a "Staff" title, an empty slc_id extra, the module id and
			 * fromTeamMenu true, but only with internet; otherwise it alerts.
			 */
			static void staff(Context c,int module_id,int slc_id){
				if(Globals.haveInternet(c)) {
				Intent i = new Intent(c, Staff2List.class);
				i.putExtra("title", "Staff");
				i.putExtra("slc_id", "");
				i.putExtra("module_id",module_id);
				i.putExtra("fromTeamMenu",true);
				c.startActivity(i);
				}
				else
					Utils.showIosAlert((Activity)c,"","Please check your internet connection.");
			}
	  

}
